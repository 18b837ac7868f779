/*
 * Binds activity_splash: mapBindings collects its six views, the yes and no buttons get click
 * listeners on the first binding pass, and taps go through _internalCallbackOnClick to the current
 * SplashViewModel. Two dirty bits drive this: 0x1 is set when a view model is assigned and 0x2 by
 * invalidateAll, but executeBindings acts only on 0x2, because the handlers read mViewModel when
 * tapped rather than when bound. Replacing the view model therefore needs no new listeners, and a
 * tap before any view model is set does nothing.
 */
package com.galrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrilor.BR;
import com.galrilor.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding implements com.galrilor.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.yes_no_lay, 4);
        sViewsWithIds.put(R.id.progerss, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listeners are created once in the constructor and reused by every pass, so a rebind
     * allocates none.
     */
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two buttons and the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes yes and slot 2 becomes no, matching the listeners: yes gets mCallback1
        // and no gets mCallback2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags that were used to locate these views, once they are mapped.
        this.no.setTag(null);
        this.parentLayout.setTag(null);
        this.yes.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galrilor.generated.callback.OnClickListener(this, 1);
        // The numbers match the cases in _internalCallbackOnClick: 1 leads to onYesClick and 2 to
        // onNoClick.
        mCallback2 = new com.galrilor.generated.callback.OnClickListener(this, 2);
        // Must come after the callbacks are created, because the pass it schedules installs them
        // on the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings tests before installing listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galrilor.ui.activity.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrilor.ui.activity.splash.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 when a view model is set before the first pass has run.
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners on the viewModel property hear about the
        // new value.
        notifyPropertyChanged(BR.viewModel);
        // Schedules a pass; if only 0x1 is set, that pass changes no views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made while views are updated
            // marks a fresh pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read but applied to no view; the click handlers fetch mViewModel themselves.
        com.galrilor.ui.activity.splash.SplashViewModel viewModel = mViewModel;
        // True on the first pass and after each invalidateAll; a view model change alone, 0x1,
        // skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.no.setOnClickListener(mCallback2);
            this.yes.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A tap on yes arrives as sourceId 1 and calls onYesClick on whatever view model is set at
        // that moment; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                com.galrilor.ui.activity.splash.SplashViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the tap is ignored instead of raising a
                // NullPointerException.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onYesClick();
                }
                break;
            }
            case 2: {
                com.galrilor.ui.activity.splash.SplashViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
