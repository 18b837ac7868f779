/*
 * Gives typed access to the views of the activity_splash layout, among them the yes and no
 * buttons, the logo and a progress bar, plus the SplashViewModel variable. The inflate and bind
 * overloads resolve the default component and delegate to ViewDataBinding. A subclass fills the
 * view fields through the protected constructor and overrides setViewModel.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilor.R;
import com.galrilor.ui.activity.splash.SplashViewModel;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatButton no;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ProgressBar progerss;

  @NonNull
  public final AppCompatButton yes;

  @NonNull
  public final LinearLayout yesNoLay;

  /**
   * Read by getViewModel and, in the subclass, at click time, so a view model set after inflation
   * still receives taps.
   */
  @Bindable
  protected SplashViewModel mViewModel;

  /**
   * Views arrive already found and cast by the subclass; _localFieldCount passes to the base class
   * unchanged.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, AppCompatButton no, ConstraintLayout parentLayout, ProgressBar progerss,
      AppCompatButton yes, LinearLayout yesNoLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.no = no;
    this.parentLayout = parentLayout;
    this.progerss = progerss;
    this.yes = yes;
    this.yesNoLay = yesNoLay;
  }

  /**
   * The subclass's version stores the view model, notifies observers of BR.viewModel and requests
   * a binding pass.
   */
  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is attached to no container.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  /**
   * For views already inflated from activity_splash, using the default component.
   */
  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding by R.layout.activity_splash, so the cast depends on the
    // view coming from that layout.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
