/*
 * Concrete binding for activity_address_edit. One mapBindings pass collects the root and
 * twenty-one views with ids into an array, and the private constructor casts each slot into the
 * parent's fields. A dirty-flag long guarded by the instance lock tracks pending work. The layout
 * binds no expressions, so executeBindings just clears the flags.
 */
package com.galrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrilor.BR;
import com.galrilor.R;

public class ActivityAddressEditBindingImpl extends ActivityAddressEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the ids take slots 1 through 21 in the order listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_address, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.flag_lay, 3);
        sViewsWithIds.put(R.id.countryFlagIv, 4);
        sViewsWithIds.put(R.id.countryCodeTv, 5);
        sViewsWithIds.put(R.id.number, 6);
        sViewsWithIds.put(R.id.street_address, 7);
        sViewsWithIds.put(R.id.locality, 8);
        sViewsWithIds.put(R.id.city, 9);
        sViewsWithIds.put(R.id.state, 10);
        sViewsWithIds.put(R.id.pin, 11);
        sViewsWithIds.put(R.id.country_lay, 12);
        sViewsWithIds.put(R.id.country, 13);
        sViewsWithIds.put(R.id.home_lay, 14);
        sViewsWithIds.put(R.id.home_img, 15);
        sViewsWithIds.put(R.id.office_lay, 16);
        sViewsWithIds.put(R.id.office_img, 17);
        sViewsWithIds.put(R.id.other_lay, 18);
        sViewsWithIds.put(R.id.other_img, 19);
        sViewsWithIds.put(R.id.progers_bar, 20);
        sViewsWithIds.put(R.id.continu, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the twenty-one ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityAddressEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the parent's alphabetical parameter order. For example, R.id.city was
        // given slot 9, so bindings[9] is cast to EditText and becomes city, while continu comes
        // from slot 21 as an AppCompatButton.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // BR.viewModel is the only id this binding accepts; any other id leaves the model
        // unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.galrilor.ui.activity.address.AddressEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrilor.ui.activity.address.AddressEditViewModel ViewModel) {
        // Stores the model without notifying or requesting a rebind, because no expression reads
        // it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so clearing the flags is all that makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
