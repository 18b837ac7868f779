/*
 * Gives typed references to the views of activity_ticket_detail, including a message EditText, a
 * NestedScrollView, a RecyclerView, several TextViews and a status image, plus the
 * TicketDetailViewModel variable. inflate creates the layout via ViewDataBinding.inflateInternal,
 * and bind wraps an existing view tree. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the Object-typed variants. A subclass
 * supplies the views through the protected constructor and implements setViewModel, while
 * getViewModel reads the shared field.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.galrilor.ui.activity.tickets.ticketdetail.TicketDetailViewModel;

public abstract class ActivityTicketDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout continue1;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final LinearLayout llSendTicket;

  @NonNull
  public final NestedScrollView mainLay;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImg;

  /**
   * Typed only as View, so views inside it need their own lookup or cast.
   */
  @NonNull
  public final View tool;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvSubject;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected TicketDetailViewModel mViewModel;

  /**
   * Each view arrives already found and cast by the subclass; _localFieldCount passes to the base
   * class unchanged.
   */
  protected ActivityTicketDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout continue1, EditText edMessage, LinearLayout llSendTicket,
      NestedScrollView mainLay, TextView orderDate, TextView orderId, ProgressBar progressBar,
      RecyclerView recyclerView, TextView status, ImageView statusImg, View tool, TextView total,
      TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continue1 = continue1;
    this.edMessage = edMessage;
    this.llSendTicket = llSendTicket;
    this.mainLay = mainLay;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.status = status;
    this.statusImg = statusImg;
    this.tool = tool;
    this.total = total;
    this.tvSubject = tvSubject;
  }

  /**
   * Abstract so the subclass decides whether a new view model marks flags or schedules a pass.
   */
  public abstract void setViewModel(@Nullable TicketDetailViewModel viewModel);

  @Nullable
  public TicketDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ticket_detail and returns its binding; the component may be null.
    return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the result unattached.
   */
  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachToRoot, matching the one-argument overload above.
    return ViewDataBinding.<ActivityTicketDetailBinding>inflateInternal(inflater, R.layout.activity_ticket_detail, null, false, component);
  }

  /**
   * For views already inflated from activity_ticket_detail, using the default component.
   */
  public static ActivityTicketDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTicketDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by R.layout.activity_ticket_detail, so the cast holds
    // only for views from that layout.
    return (ActivityTicketDetailBinding)bind(component, view, R.layout.activity_ticket_detail);
  }
}
