/*
 * A two-thumb slider for picking a sub-range between an absolute minimum and maximum, which
 * reports every change to an OnRangeSeekbarChangeListener. Values map linearly onto a bar inset by
 * the thumb radius at both ends, so a thumb at either end is still drawn in full. A touch down
 * picks the nearer thumb, and later moves drag it. The two thumbs can meet but never cross.
 * Setting either bound discards the selection, selects the full range and notifies the listener.
 */
package com.galrilor.utils.seekbar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrilor.utils.seekbar.interface1.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    /**
     * Marks which thumb the current touch drags; with NONE, moveThumb ignores the touch.
     */
    private static final int NONE = 0;
    private static final int MIN = 1;
    private static final int MAX = 2;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes scaled by screen density from 10 dp and 4 dp; at density 3 the radius is 30 px
     * and the bar 12 px tall.
     */
    private final float thumbRadius;
    private final float barHeight;

    /**
     * Until a bound is set, the range is 0 to 100 and all of it is selected.
     */
    private float absoluteMin = 0f;
    private float absoluteMax = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private int pressedThumb = NONE;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        barPaint.setColor(Color.parseColor("#C5C5C5"));
        rangePaint.setColor(Color.parseColor("#E53935"));
        thumbPaint.setColor(Color.parseColor("#E53935"));
    }

    public CrystalRangeSeekbar setMinValue(float minValue) {
        absoluteMin = minValue;
        resetRange();
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        absoluteMax = maxValue;
        resetRange();
        return this;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * When the maximum is below the minimum, the upper value is raised to the minimum, so both
     * thumbs hold one value; e.g. min 50 and max 20 select 50 to 50.
     */
    private void resetRange() {
        selectedMin = absoluteMin;
        selectedMax = Math.max(absoluteMin, absoluteMax);
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one thumb diameter plus vertical padding, and width takes the space the
        // parent offers.
        int desiredHeight = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Maps a value linearly onto the bar; with range 0 to 100 and a bar from 30 to 330 px, value
     * 25 lands at 105. A span of zero or less puts every value at the left end instead of dividing
     * by it.
     */
    private float valueToX(float value) {
        float span = absoluteMax - absoluteMin;
        float fraction = span <= 0 ? 0f : (value - absoluteMin) / span;
        return barLeft() + fraction * (barRight() - barLeft());
    }

    /**
     * Inverse of valueToX, clamped so that a touch past either end reads as that bound. Before
     * layout the width is not positive, and every x then maps to the minimum.
     */
    private float xToValue(float x) {
        float width = barRight() - barLeft();
        float fraction = width <= 0 ? 0f : (x - barLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        return absoluteMin + fraction * (absoluteMax - absoluteMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        // The full grey bar goes down first, then the coloured segment between the thumbs, then
        // both thumbs on top.
        canvas.drawRect(barLeft(), cy - barHeight / 2, barRight(), cy + barHeight / 2, barPaint);
        canvas.drawRect(minX, cy - barHeight / 2, maxX, cy + barHeight / 2, rangePaint);
        canvas.drawCircle(minX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, cy, thumbRadius, thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes no touches, so they pass on to other views.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // A tie goes to the minimum thumb only when the touch is left of it. When the
                // thumbs overlap, a touch to the left drags the minimum, and a touch at or to the
                // right drags the maximum, so overlapping thumbs can still be pulled apart either
                // way.
                if (toMin < toMax || (toMin == toMax && x < valueToX(selectedMin))) {
                    pressedThumb = MIN;
                } else {
                    pressedThumb = MAX;
                }
                // Keeps a scrolling parent from taking over the drag until up or cancel releases
                // it, and the chosen thumb jumps to the touch at once.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                pressedThumb = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            // Cancel releases the thumb without moving it to the last x.
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (pressedThumb == MIN) {
            // Each thumb is clamped by the other; e.g. dragging the minimum to 80 while the
            // maximum sits at 60 leaves both at 60.
            selectedMin = Math.min(value, selectedMax);
        } else if (pressedThumb == MAX) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            return;
        }
        // The listener is called on every handled move, even when the value is unchanged.
        notifyListener();
        invalidate();
    }
}
