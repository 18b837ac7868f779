/*
 * Connects the checkout layout's views to ActivityCheckOutBinding. The static table gives each of
 * eighteen named views an array index, the public constructor has the library fill a nineteen-slot
 * array from the inflated root, and the private constructor casts each slot to the type its
 * superclass parameter expects. After tagging the root it calls invalidateAll, which sets the
 * dirty flag and schedules a rebind; executeBindings later just clears that flag, since it updates
 * no view. setVariable accepts only the viewModel id and stores the reference.
 */
package com.galrilor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrilor.BR;
import com.galrilor.R;

public class ActivityCheckOutBindingImpl extends ActivityCheckOutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes run from 1 to 18 in layout order; index 0 is kept for the root LinearLayout,
        // which is read as mboundView0 below.
        sViewsWithIds.put(R.id.main_lay, 1);
        sViewsWithIds.put(R.id.select_address, 2);
        sViewsWithIds.put(R.id.address_lay, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.street_address, 5);
        sViewsWithIds.put(R.id.locality, 6);
        sViewsWithIds.put(R.id.city, 7);
        sViewsWithIds.put(R.id.pin, 8);
        sViewsWithIds.put(R.id.editaddress_lay, 9);
        sViewsWithIds.put(R.id.changeaddress_lay, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.bag_total_tv, 12);
        sViewsWithIds.put(R.id.shipping_amont_tv, 13);
        sViewsWithIds.put(R.id.yousaved_iv, 14);
        sViewsWithIds.put(R.id.total_amont_tv, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.pay_lay, 17);
        sViewsWithIds.put(R.id.pay_now, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCheckOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the highest index, 18, plus one slot for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCheckOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's alphabetical parameter order, so the indexes look
        // shuffled. For example, addressLay gets slot 3 and bagTotalTv gets slot 12, matching
        // their entries in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Returns false for any other variable id, so the caller can tell the value was not taken;
        // a viewModel value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.galrilor.ui.activity.checkout.CheckOutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrilor.ui.activity.checkout.CheckOutViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings reads no view model field.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
