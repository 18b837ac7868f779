/*
 * Gives typed access to the product list layout's empty-state LinearLayout, ProgressBar,
 * RecyclerView and SimpleSearchView, plus a PoductListViewViewModel reference. Instances come from
 * the inflate overloads, or from bind on a view that is already inflated. Both paths end in
 * ViewDataBinding static helpers called with the product list layout id, and the constructor fills
 * the final view fields once.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.activity.product_list.PoductListViewViewModel;
import com.galrilor.utils.simplesearchview.SimpleSearchView;

public abstract class ActivityProductListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SimpleSearchView searchView;

  /**
   * Set through the abstract setViewModel and read back by getViewModel. It stays null until
   * something is stored.
   */
  @Bindable
  protected PoductListViewViewModel mViewModel;

  /**
   * Copies each resolved view into the field of the same name. The four view types all differ, so
   * a swapped argument in a subclass call would not compile.
   */
  protected ActivityProductListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyLay, ProgressBar progressBar, RecyclerView recyclerView,
      SimpleSearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLay = emptyLay;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  public abstract void setViewModel(@Nullable PoductListViewViewModel viewModel);

  @Nullable
  public PoductListViewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component and defers to the four-argument overload. root
   * supplies layout parameters, and the view is only attached to it when attachToRoot is true.
   */
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the product list layout through inflateInternal, which returns the binding already
    // typed by the generic argument.
    return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, R.layout.activity_product_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the root view.
   */
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductListBinding>inflateInternal(inflater, R.layout.activity_product_list, null, false, component);
  }

  /**
   * For a view already inflated from the product list layout; delegates with the default
   * component.
   */
  public static ActivityProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProductListBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the product list layout id and narrows
    // its result to this type.
    return (ActivityProductListBinding)bind(component, view, R.layout.activity_product_list);
  }
}
