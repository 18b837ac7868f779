/*
 * Abstract typed handle over the activity_address_edit layout. Final fields expose twenty-one
 * views: seven EditTexts, three TextViews, four ImageViews, five LinearLayouts, a ProgressBar and
 * an AppCompatButton, and a protected field holds the bound AddressEditViewModel. The static
 * inflate and bind factories hand the layout id to ViewDataBinding, which gets the concrete
 * ActivityAddressEditBindingImpl from the registered mapper. That subclass fills these fields and
 * implements setViewModel.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilor.R;
import com.galrilor.ui.activity.address.AddressEditViewModel;

public abstract class ActivityAddressEditBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order, which is also the constructor's parameter order.
   */
  @NonNull
  public final TextView addAddress;

  @NonNull
  public final EditText city;

  @NonNull
  public final AppCompatButton continu;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView countryCodeTv;

  @NonNull
  public final ImageView countryFlagIv;

  @NonNull
  public final LinearLayout countryLay;

  @NonNull
  public final LinearLayout flagLay;

  @NonNull
  public final ImageView homeImg;

  @NonNull
  public final LinearLayout homeLay;

  @NonNull
  public final EditText locality;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final ImageView officeImg;

  @NonNull
  public final LinearLayout officeLay;

  @NonNull
  public final ImageView otherImg;

  @NonNull
  public final LinearLayout otherLay;

  @NonNull
  public final EditText pin;

  @NonNull
  public final ProgressBar progersBar;

  @NonNull
  public final EditText state;

  @NonNull
  public final EditText streetAddress;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected AddressEditViewModel mViewModel;

  /**
   * Parameters arrive in field order, and the subclass fills each one from its bindings slot; for
   * example, city comes from slot 9. Any reordering here must be mirrored there.
   */
  protected ActivityAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addAddress, EditText city, AppCompatButton continu, TextView country,
      TextView countryCodeTv, ImageView countryFlagIv, LinearLayout countryLay,
      LinearLayout flagLay, ImageView homeImg, LinearLayout homeLay, EditText locality,
      EditText name, EditText number, ImageView officeImg, LinearLayout officeLay,
      ImageView otherImg, LinearLayout otherLay, EditText pin, ProgressBar progersBar,
      EditText state, EditText streetAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.city = city;
    this.continu = continu;
    this.country = country;
    this.countryCodeTv = countryCodeTv;
    this.countryFlagIv = countryFlagIv;
    this.countryLay = countryLay;
    this.flagLay = flagLay;
    this.homeImg = homeImg;
    this.homeLay = homeLay;
    this.locality = locality;
    this.name = name;
    this.number = number;
    this.officeImg = officeImg;
    this.officeLay = officeLay;
    this.otherImg = otherImg;
    this.otherLay = otherLay;
    this.pin = pin;
    this.progersBar = progersBar;
    this.state = state;
    this.streetAddress = streetAddress;
  }

  /**
   * Also reached through the subclass's setVariable when the runtime passes BR.viewModel.
   */
  public abstract void setViewModel(@Nullable AddressEditViewModel viewModel);

  @Nullable
  public AddressEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_address_edit under root, attaching it only when attachToRoot is true, and
    // returns the binding the mapper builds for it.
    return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is inflated detached, so the caller must add binding.getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAddressEditBinding>inflateInternal(inflater, R.layout.activity_address_edit, null, false, component);
  }

  public static ActivityAddressEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view lacks the activity_address_edit tag; the cast matches the type
    // the mapper returns for that layout.
    return (ActivityAddressEditBinding)bind(component, view, R.layout.activity_address_edit);
  }
}
