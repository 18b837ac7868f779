/*
 * Declares the profile screen's binding: eight final view fields reached by id, a nullable view
 * model slot, and static entry points. These either inflate the profile layout or wrap a view
 * already inflated from it. Overloads without a component pass the default binding component to
 * their deprecated Object-typed twins, which hand the layout id to the binding base class. The
 * concrete subclass fills the fields through the protected constructor.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.fragments.profile.ProfileFragmentViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLogout;

  @NonNull
  public final TextView editorlogin;

  @NonNull
  public final TextView email;

  @NonNull
  public final RecyclerView itemRv;

  @NonNull
  public final RecyclerView itemdetailRv;

  @NonNull
  public final TextView logTxt;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout profileLay;

  /**
   * Stays null until the subclass's setViewModel stores a value, which getViewModel then returns
   * unchanged.
   */
  @Bindable
  protected ProfileFragmentViewModel mViewModel;

  /**
   * Views arrive already cast and are stored in parameter order, so the subclass must pass them in
   * exactly this order. For example, a TextView given second lands in editorlogin.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLogout, TextView editorlogin, TextView email, RecyclerView itemRv,
      RecyclerView itemdetailRv, TextView logTxt, TextView phone, LinearLayout profileLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLogout = cvLogout;
    this.editorlogin = editorlogin;
    this.email = email;
    this.itemRv = itemRv;
    this.itemdetailRv = itemdetailRv;
    this.logTxt = logTxt;
    this.phone = phone;
    this.profileLay = profileLay;
  }

  public abstract void setViewModel(@Nullable ProfileFragmentViewModel viewModel);

  @Nullable
  public ProfileFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_profile and casts the binding that is registered for that layout id to
    // this type.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so view must come from fragment_profile for the result to be usable
    // as this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
