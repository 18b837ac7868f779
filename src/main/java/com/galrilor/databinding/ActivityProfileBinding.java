/*
 * Holds typed references to the views of the activity_profile layout and to the ProfileViewModel
 * bound to it, so callers reach each widget without looking it up. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal, and bind wraps a view tree that was already
 * inflated. Each overload that takes no component fills in DataBindingUtil.getDefaultComponent()
 * and then delegates to its Object-typed variant. A subclass supplies the view references through
 * the protected constructor and implements setViewModel, while getViewModel here reads the shared
 * mViewModel field.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilor.R;
import com.galrilor.ui.fragments.profile.ProfileViewModel;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout countryChooserLayout;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final ImageView countryFlagIv;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailImg;

  @NonNull
  public final AppCompatButton emailSubmit;

  @NonNull
  public final TextView emailVerifyTxt;

  @NonNull
  public final ImageView femaleImg;

  @NonNull
  public final LinearLayout femaleLay;

  @NonNull
  public final LinearLayout flagLay;

  @NonNull
  public final EditText fname;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final EditText lname;

  @NonNull
  public final ImageView maleImg;

  @NonNull
  public final LinearLayout maleLay;

  @NonNull
  public final LinearLayout mobileLay;

  @NonNull
  public final EditText number;

  @NonNull
  public final ImageView othersImg;

  @NonNull
  public final LinearLayout othersLay;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final AppCompatButton phoneSubmit;

  @NonNull
  public final TextView phoneVerifyTxt;

  @NonNull
  public final RelativeLayout submit;

  /**
   * Typed only as View, so anything inside the toolbar needs its own lookup or cast.
   */
  @NonNull
  public final View toolbar1;

  /**
   * Written only by the subclass's setViewModel and null until then; getViewModel returns it as
   * is.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Receives each view already found and cast by the subclass; _localFieldCount is the number of
   * observed fields the base class tracks, and it is passed on unchanged.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countryChooserLayout, TextView countryCodeTv, ImageView countryFlagIv,
      EditText email, ImageView emailImg, AppCompatButton emailSubmit, TextView emailVerifyTxt,
      ImageView femaleImg, LinearLayout femaleLay, LinearLayout flagLay, EditText fname,
      RelativeLayout llTop, EditText lname, ImageView maleImg, LinearLayout maleLay,
      LinearLayout mobileLay, EditText number, ImageView othersImg, LinearLayout othersLay,
      ImageView phoneImg, AppCompatButton phoneSubmit, TextView phoneVerifyTxt,
      RelativeLayout submit, View toolbar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryChooserLayout = countryChooserLayout;
    this.countryCodeTv = countryCodeTv;
    this.countryFlagIv = countryFlagIv;
    this.email = email;
    this.emailImg = emailImg;
    this.emailSubmit = emailSubmit;
    this.emailVerifyTxt = emailVerifyTxt;
    this.femaleImg = femaleImg;
    this.femaleLay = femaleLay;
    this.flagLay = flagLay;
    this.fname = fname;
    this.llTop = llTop;
    this.lname = lname;
    this.maleImg = maleImg;
    this.maleLay = maleLay;
    this.mobileLay = mobileLay;
    this.number = number;
    this.othersImg = othersImg;
    this.othersLay = othersLay;
    this.phoneImg = phoneImg;
    this.phoneSubmit = phoneSubmit;
    this.phoneVerifyTxt = phoneVerifyTxt;
    this.submit = submit;
    this.toolbar1 = toolbar1;
  }

  /**
   * Abstract so the subclass decides whether a new view model marks dirty flags or schedules a
   * binding pass.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_profile and returns the binding attached to the new views; the
    // type argument fixes the result type without a cast.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_profile, for example an activity's content
   * view, using the default component.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds the binding by R.layout.activity_profile, so the cast holds only for
    // views that came from that layout.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
