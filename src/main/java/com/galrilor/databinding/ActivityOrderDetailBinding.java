/*
 * Declares typed handles for the order detail layout, plus static factories for
 * R.layout.activity_order_detail. The handles cover the order id, date and status, the delivery
 * address texts, the payment and totals texts, the action containers, a list and a progress bar.
 * Factory overloads without a component look up the default binding component and forward to the
 * deprecated Object-typed overloads, which call into ViewDataBinding. The concrete subclass passes
 * every view through the protected constructor and implements setViewModel, while getViewModel
 * returns whatever that setter last stored.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.activity.order.detail.OrderDetailViewModel;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLay;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView city;

  @NonNull
  public final LinearLayout continue1;

  @NonNull
  public final LinearLayout llRaiseTicket;

  @NonNull
  public final TextView locality;

  @NonNull
  public final NestedScrollView mainLay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final LinearLayout payLay;

  @NonNull
  public final TextView payName;

  @NonNull
  public final TextView pin;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shippingAmont;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView streetAddress;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalAmont1;

  /**
   * Null until the subclass's setViewModel stores a view model; getViewModel returns it unchanged.
   */
  @Bindable
  protected OrderDetailViewModel mViewModel;

  /**
   * Twenty-one views arrive in alphabetical field order, not layout order. For example, addressLay
   * comes from slot 9 and cancelOrder from slot 7 of the subclass's bindings array, so the two
   * lists have to stay in step when a view is added.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLay, TextView cancelOrder, TextView city, LinearLayout continue1,
      LinearLayout llRaiseTicket, TextView locality, NestedScrollView mainLay, TextView name,
      TextView orderDate, TextView orderId, LinearLayout payLay, TextView payName, TextView pin,
      ProgressBar progressBar, RecyclerView recyclerView, TextView shippingAmont, TextView status,
      ImageView statusImg, TextView streetAddress, TextView total, TextView totalAmont1) {
    // The superclass keeps the observed field count; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLay = addressLay;
    this.cancelOrder = cancelOrder;
    this.city = city;
    this.continue1 = continue1;
    this.llRaiseTicket = llRaiseTicket;
    this.locality = locality;
    this.mainLay = mainLay;
    this.name = name;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.payLay = payLay;
    this.payName = payName;
    this.pin = pin;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shippingAmont = shippingAmont;
    this.status = status;
    this.statusImg = statusImg;
    this.streetAddress = streetAddress;
    this.total = total;
    this.totalAmont1 = totalAmont1;
  }

  public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

  @Nullable
  public OrderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_order_detail under root, attaching it only when attachToRoot is
    // true, and returns the binding the library built for it.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding for the layout id; the cast narrows it to this type.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
