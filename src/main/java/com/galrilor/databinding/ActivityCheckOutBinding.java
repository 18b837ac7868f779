/*
 * Declares typed view handles for the checkout layout and the static entry points that create or
 * attach a binding for it. The inflate and bind overloads without a component argument fetch the
 * default binding component and forward to the deprecated overloads, which call the library with
 * R.layout.activity_check_out. The concrete subclass supplies the views through the protected
 * constructor and implements setViewModel; each view field is final and assigned once there.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.activity.checkout.CheckOutViewModel;

public abstract class ActivityCheckOutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final TextView bagTotalTv;

  @NonNull
  public final LinearLayout changeaddressLay;

  @NonNull
  public final TextView city;

  @NonNull
  public final LinearLayout editaddressLay;

  @NonNull
  public final TextView locality;

  @NonNull
  public final NestedScrollView mainLay;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout payLay;

  @NonNull
  public final AppCompatButton payNow;

  @NonNull
  public final TextView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAddress;

  @NonNull
  public final TextView shippingAmontTv;

  @NonNull
  public final TextView streetAddress;

  @NonNull
  public final TextView totalAmontTv;

  @NonNull
  public final TextView yousavedIv;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected CheckOutViewModel mViewModel;

  /**
   * Arguments arrive in alphabetical field order, not layout order. The subclass casts each slot
   * of its bindings array to match, so reordering parameters here needs the same change there.
   */
  protected ActivityCheckOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLay, TextView bagTotalTv, LinearLayout changeaddressLay, TextView city,
      LinearLayout editaddressLay, TextView locality, NestedScrollView mainLay, TextView name,
      LinearLayout payLay, AppCompatButton payNow, TextView pin, ProgressBar progressBar,
      RecyclerView recyclerView, LinearLayout selectAddress, TextView shippingAmontTv,
      TextView streetAddress, TextView totalAmontTv, TextView yousavedIv) {
    // _localFieldCount is the number of observed fields the superclass tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLay = addressLay;
    this.bagTotalTv = bagTotalTv;
    this.changeaddressLay = changeaddressLay;
    this.city = city;
    this.editaddressLay = editaddressLay;
    this.locality = locality;
    this.mainLay = mainLay;
    this.name = name;
    this.payLay = payLay;
    this.payNow = payNow;
    this.pin = pin;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectAddress = selectAddress;
    this.shippingAmontTv = shippingAmontTv;
    this.streetAddress = streetAddress;
    this.totalAmontTv = totalAmontTv;
    this.yousavedIv = yousavedIv;
  }

  /**
   * Implemented by the subclass; the annotation allows a null argument.
   */
  public abstract void setViewModel(@Nullable CheckOutViewModel viewModel);

  @Nullable
  public CheckOutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_check_out, adding it to root only when attachToRoot is true, and
    // returns the binding the library creates for that layout.
    return ViewDataBinding.<ActivityCheckOutBinding>inflateInternal(inflater, R.layout.activity_check_out, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckOutBinding>inflateInternal(inflater, R.layout.activity_check_out, null, false, component);
  }

  public static ActivityCheckOutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCheckOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding for the layout id; the cast narrows it to this type.
    return (ActivityCheckOutBinding)bind(component, view, R.layout.activity_check_out);
  }
}
