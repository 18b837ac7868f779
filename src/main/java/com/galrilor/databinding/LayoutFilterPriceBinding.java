/*
 * Declares the binding for the price filter layout. It exposes no view fields and no variables,
 * only static entry points. Each inflate overload without a component passes the default binding
 * component to its deprecated twin, which inflates layout_filter_price through the base class.
 * bind wraps a view already inflated from that layout.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilor.R;

public abstract class LayoutFilterPriceBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight to the base class, and the subclass passes 0.
   */
  protected LayoutFilterPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The instance returned is the binding class registered for layout_filter_price, cast to this
    // type.
    return ViewDataBinding.<LayoutFilterPriceBinding>inflateInternal(inflater, R.layout.layout_filter_price, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutFilterPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<LayoutFilterPriceBinding>inflateInternal(inflater, R.layout.layout_filter_price, null, false, component);
  }

  public static LayoutFilterPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutFilterPriceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so view must come from layout_filter_price.
    return (LayoutFilterPriceBinding)bind(component, view, R.layout.layout_filter_price);
  }
}
