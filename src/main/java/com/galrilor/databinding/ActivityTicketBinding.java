/*
 * Exposes typed references to the views of activity_ticket, including a RecyclerView, a progress
 * bar and a pay_now button, together with the TicketViewModel variable. Callers obtain it through
 * inflate, which creates the layout via ViewDataBinding.inflateInternal, or through bind on an
 * existing view tree. Overloads without a component use DataBindingUtil.getDefaultComponent(). A
 * subclass passes the found views to the protected constructor and decides what setViewModel does.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.activity.tickets.TicketViewModel;

public abstract class ActivityTicketBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final AppCompatButton payNow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectAddress;

  @NonNull
  public final RelativeLayout submit;

  /**
   * Typed only as View, so views inside it need their own lookup or cast.
   */
  @NonNull
  public final View tool;

  /**
   * Null until setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected TicketViewModel mViewModel;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount goes to the base class
   * unchanged.
   */
  protected ActivityTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLay, AppCompatButton payNow, ProgressBar progressBar,
      RecyclerView recyclerView, LinearLayout selectAddress, RelativeLayout submit, View tool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLay = emptyLay;
    this.payNow = payNow;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectAddress = selectAddress;
    this.submit = submit;
    this.tool = tool;
  }

  /**
   * Implemented by the subclass, which decides whether a new view model leads to a binding pass.
   */
  public abstract void setViewModel(@Nullable TicketViewModel viewModel);

  @Nullable
  public TicketViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding created for R.layout.activity_ticket; the component may be null.
    return ViewDataBinding.<ActivityTicketBinding>inflateInternal(inflater, R.layout.activity_ticket, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the new root is attached to nothing.
   */
  @NonNull
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketBinding>inflateInternal(inflater, R.layout.activity_ticket, null, false, component);
  }

  /**
   * Wraps views already inflated from activity_ticket, using the default component.
   */
  public static ActivityTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches on R.layout.activity_ticket, and the cast relies on the view coming
    // from that layout.
    return (ActivityTicketBinding)bind(component, view, R.layout.activity_ticket);
  }
}
