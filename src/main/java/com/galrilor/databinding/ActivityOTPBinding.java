/*
 * Declares typed handles for the OTP layout: the number text, the entry field, the two timer
 * texts, the resend text and the submit button. It also offers static factories for
 * R.layout.activity_o_t_p. Factory overloads without a component fetch the default binding
 * component and forward to the deprecated ones, which call into ViewDataBinding. The subclass
 * fills the view fields through the protected constructor and implements setViewModel.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilor.R;
import com.galrilor.ui.activity.otp.OTPViewModel;

public abstract class ActivityOTPBinding extends ViewDataBinding {
  @NonNull
  public final TextView number;

  @NonNull
  public final TextView otpTimer;

  @NonNull
  public final TextView otpTimerTxt;

  @NonNull
  public final EditText otpView;

  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until set.
   */
  @Bindable
  protected OTPViewModel mViewModel;

  /**
   * Parameters are in alphabetical field order. The subclass passes bindings slots 1, 4, 3, 2, 5
   * and 6 in that order, so otpTimer gets slot 4 while otpTimerTxt gets slot 3.
   */
  protected ActivityOTPBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView number, TextView otpTimer, TextView otpTimerTxt, EditText otpView,
      TextView resendOtp, AppCompatButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.number = number;
    this.otpTimer = otpTimer;
    this.otpTimerTxt = otpTimerTxt;
    this.otpView = otpView;
    this.resendOtp = resendOtp;
    this.submit = submit;
  }

  public abstract void setViewModel(@Nullable OTPViewModel viewModel);

  @Nullable
  public OTPViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is activity_o_t_p, not activity_otp. The inflate and bind methods all use it,
    // so renaming the layout file means changing every occurrence here.
    return ViewDataBinding.<ActivityOTPBinding>inflateInternal(inflater, R.layout.activity_o_t_p, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container.
    return ViewDataBinding.<ActivityOTPBinding>inflateInternal(inflater, R.layout.activity_o_t_p, null, false, component);
  }

  public static ActivityOTPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOTPBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view of this layout; the cast narrows the library's general
    // binding type.
    return (ActivityOTPBinding)bind(component, view, R.layout.activity_o_t_p);
  }
}
