/*
 * A search bar inflated into a FrameLayout that stays hidden until its menu item is tapped. It
 * then shows itself with a circular reveal and focuses the text field with the keyboard up. Typing
 * updates the clear and voice buttons and forwards the text to an OnQueryTextListener, and any
 * editor action submits. Voice search starts the speech recognizer from the hosting Activity. The
 * host must pass its activity results to onSearchActivityResult so that the first recognized
 * phrase becomes the submitted query. The back button clears any text, drops focus and the
 * keyboard, and hides the bar.
 */
package com.galrilor.utils.simplesearchview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Point;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.galrilor.R;
import com.galrilor.utils.simplesearchview.utils.DimensUtils;

import java.util.ArrayList;

public class SimpleSearchView extends FrameLayout {

    /**
     * onSearchActivityResult claims only results carrying this request code.
     */
    public static final int REQUEST_VOICE_SEARCH = 735;

    private final EditText searchEditText;
    private final ImageButton clearButton;
    private final ImageButton voiceButton;
    /**
     * Checked once at construction by asking whether any installed activity handles the speech
     * intent; a later change is not seen.
     */
    private final boolean voiceAvailable;
    private OnQueryTextListener onQueryTextListener;
    private Point revealAnimationCenter;
    /**
     * True only while setQuery writes to the field; it keeps programmatic text away from
     * onQueryAfterTextChange.
     */
    private boolean settingQuery;

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        searchEditText = findViewById(R.id.searchEditText);
        clearButton = findViewById(R.id.searchClearButton);
        voiceButton = findViewById(R.id.searchVoiceButton);
        ImageButton backButton = findViewById(R.id.searchBackButton);
        voiceAvailable = !context.getPackageManager().queryIntentActivities(voiceIntent(), 0).isEmpty();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for typed and programmatic text alike, so onQueryTextChange also fires for
                // clears and voice results.
                updateButtons();
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingQuery && onQueryTextListener != null) {
                    onQueryTextListener.onQueryAfterTextChange(s.toString());
                }
            }
        });
        // Every editor action id submits, and returning true consumes it.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        clearButton.setOnClickListener(v -> clearSearch());
        backButton.setOnClickListener(v -> closeSearch());
        voiceButton.setOnClickListener(v -> startVoiceSearch());

        updateButtons();
        // The bar starts hidden; showSearch makes it visible.
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.onQueryTextListener = listener;
    }

    /**
     * A tap on the given item opens the search bar, and returning true consumes the tap.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public Point getRevealAnimationCenter() {
        // Computed once and cached: 26 dp in from the right edge, centred vertically. Before
        // layout it falls back to the screen width and a 56 dp height, and the cache keeps those
        // values. E.g. width 1080 px at density 3 gives x 1002.
        if (revealAnimationCenter == null) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = getHeight() > 0 ? getHeight() : DimensUtils.convertDpToPx(56, getContext());
            revealAnimationCenter = new Point(width - DimensUtils.convertDpToPx(26, getContext()), height / 2);
        }
        return revealAnimationCenter;
    }

    public boolean onSearchActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns false for other codes so the host can handle them. For its own code it returns
        // true even when the result is cancelled or empty.
        if (requestCode != REQUEST_VOICE_SEARCH) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && !matches.isEmpty()) {
                // Only the first match is used, matching the one result the intent asks for.
                setQuery(matches.get(0));
                submitQuery();
            }
        }
        return true;
    }

    private void showSearch() {
        setVisibility(VISIBLE);
        // The reveal needs an attached, laid-out view; otherwise the bar simply appears. The end
        // radius is the view's diagonal, so the circle covers the view from any centre; e.g. 1080
        // by 168 px gives about 1093.
        if (isAttachedToWindow() && isHardwareAccelerated() && getWidth() > 0) {
            Point center = getRevealAnimationCenter();
            ViewAnimationUtils.createCircularReveal(this, center.x, center.y, 0,
                    (float) Math.hypot(getWidth(), getHeight())).setDuration(250).start();
        }
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void closeSearch() {
        // Clears only when there is text, so onQueryTextCleared fires only when text is removed.
        if (searchEditText.length() > 0) {
            clearSearch();
        }
        hideKeyboard();
        searchEditText.clearFocus();
        setVisibility(GONE);
    }

    private void clearSearch() {
        setQuery("");
        if (onQueryTextListener != null) {
            onQueryTextListener.onQueryTextCleared();
        }
    }

    private void setQuery(String query) {
        // The flag brackets setText so afterTextChanged sees it set; the cursor then moves to the
        // end of the new text.
        settingQuery = true;
        searchEditText.setText(query);
        searchEditText.setSelection(searchEditText.length());
        settingQuery = false;
    }

    private void submitQuery() {
        String query = searchEditText.getText().toString();
        // When the listener returns true, the keyboard and focus stay. With no listener, or a
        // false result, both are dropped.
        if (onQueryTextListener == null || !onQueryTextListener.onQueryTextSubmit(query)) {
            hideKeyboard();
            searchEditText.clearFocus();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    private void updateButtons() {
        boolean empty = searchEditText.length() == 0;
        clearButton.setVisibility(empty ? GONE : VISIBLE);
        // Clear shows only when there is text; voice shows only on an empty field when a
        // recognizer exists.
        voiceButton.setVisibility(empty && voiceAvailable ? VISIBLE : GONE);
    }

    private Intent voiceIntent() {
        // Free-form model with one result; the same intent serves both the availability check and
        // the launch.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }

    private void startVoiceSearch() {
        Context context = getContext();
        // Unwraps wrapper contexts until an Activity turns up, because starting for a result needs
        // one; with none found, the tap does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(voiceIntent(), REQUEST_VOICE_SEARCH);
        }
    }

    /**
     * Only onQueryTextSubmit's return value is used, to decide whether the keyboard is hidden; the
     * other three results are ignored.
     */
    public interface OnQueryTextListener {

        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);

        boolean onQueryAfterTextChange(String newText);

        boolean onQueryTextCleared();
    }
}
