/*
 * Locates the views of activity_profile once, by id, and hands them to the abstract binding's
 * constructor. sViewsWithIds maps each id to a slot in the array that mapBindings fills, with slot
 * 0 holding the root, and the private constructor casts each slot to its field's type. No binding
 * step reads the view model, so setViewModel only stores it and executeBindings just clears the
 * dirty flags that invalidateAll sets.
 */
package com.galrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrilor.BR;
import com.galrilor.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar1, 1);
        sViewsWithIds.put(R.id.fname, 2);
        sViewsWithIds.put(R.id.lname, 3);
        sViewsWithIds.put(R.id.email, 4);
        sViewsWithIds.put(R.id.email_img, 5);
        sViewsWithIds.put(R.id.email_verify_txt, 6);
        sViewsWithIds.put(R.id.email_submit, 7);
        sViewsWithIds.put(R.id.mobile_lay, 8);
        sViewsWithIds.put(R.id.countryChooserLayout, 9);
        sViewsWithIds.put(R.id.flag_lay, 10);
        sViewsWithIds.put(R.id.countryFlagIv, 11);
        sViewsWithIds.put(R.id.countryCodeTv, 12);
        sViewsWithIds.put(R.id.number, 13);
        sViewsWithIds.put(R.id.phone_img, 14);
        sViewsWithIds.put(R.id.phone_verify_txt, 15);
        sViewsWithIds.put(R.id.phone_submit, 16);
        sViewsWithIds.put(R.id.male_lay, 17);
        sViewsWithIds.put(R.id.male_img, 18);
        sViewsWithIds.put(R.id.female_lay, 19);
        sViewsWithIds.put(R.id.female_img, 20);
        sViewsWithIds.put(R.id.others_lay, 21);
        sViewsWithIds.put(R.id.others_img, 22);
        sViewsWithIds.put(R.id.submit, 23);
    }

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root plus the 23 views mapped by id; it must grow if an entry
        // is added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable object is tracked, which is also why
        // onFieldChange returns false; slot 0, the root RelativeLayout, becomes llTop.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.view.View) bindings[1]
            );
        // Clears the tag that mapBindings used to recognise the root, once mapping is done.
        this.llTop.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag for bindings that depend on no variable; assigning it replaces
                // the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a requested pass has not run yet, including the all-ones
            // value held before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller learns this layout has no such variable; a
        // non-ProfileViewModel object under this id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.galrilor.ui.fragments.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrilor.ui.fragments.profile.ProfileViewModel ViewModel) {
        // Stores the reference without setting a flag or requesting a pass, since executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever invalidates this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, clearing the flags is the whole pass, and hasPendingBindings
            // reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
