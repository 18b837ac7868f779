/*
 * Declares the binding for the more-categories screen: a progress bar and a recycler view reached
 * by id, a nullable view model slot, and static entry points. These inflate
 * more_categories_fragment or wrap a view already inflated from it. Overloads without a component
 * pass the default binding component to the deprecated ones, and the concrete subclass supplies
 * the views through the protected constructor.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.R;
import com.galrilor.ui.fragments.more_cat.MoreCategoriesViewModel;

public abstract class MoreCategoriesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until the subclass's setViewModel stores a value. getViewModel returns it unchanged.
   */
  @Bindable
  protected MoreCategoriesViewModel mViewModel;

  /**
   * Views are stored in parameter order, so the subclass must pass the progress bar first and the
   * recycler view second.
   */
  protected MoreCategoriesFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable MoreCategoriesViewModel viewModel);

  @Nullable
  public MoreCategoriesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MoreCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static MoreCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding class registered for more_categories_fragment is cast to this type.
    return ViewDataBinding.<MoreCategoriesFragmentBinding>inflateInternal(inflater, R.layout.more_categories_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MoreCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MoreCategoriesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreCategoriesFragmentBinding>inflateInternal(inflater, R.layout.more_categories_fragment, null, false, component);
  }

  public static MoreCategoriesFragmentBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MoreCategoriesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked, so view must come from more_categories_fragment.
    return (MoreCategoriesFragmentBinding)bind(component, view, R.layout.more_categories_fragment);
  }
}
