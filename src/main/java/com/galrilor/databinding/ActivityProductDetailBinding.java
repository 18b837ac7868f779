/*
 * Gives typed access to the id-bearing views of the product detail layout and to a
 * ProductDetailViewModel reference. Callers get an instance from one of the inflate overloads, or
 * from bind on a view that is already inflated. Each path ends in a ViewDataBinding static helper
 * that is called with the detail layout id and returns the concrete binding. The constructor fills
 * the public final view fields once. The view model sits in mViewModel, is written through the
 * abstract setViewModel and is read back by getViewModel.
 */
package com.galrilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galrilor.ui.activity.detail.ProductDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addToCart;

  @NonNull
  public final RecyclerView attrRv;

  @NonNull
  public final LinearLayout bottomAddLay;

  @NonNull
  public final LinearLayout buyNow;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final TextView descriptionTxt1;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final LinearLayout llChoose1;

  @NonNull
  public final TextView mrp;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  /**
   * progersBar and progressBar are two separate ProgressBar references, each filled from its own
   * constructor argument.
   */
  @NonNull
  public final ProgressBar progersBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView relatedPro;

  @NonNull
  public final RecyclerView relatedRv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView specRv;

  @NonNull
  public final LinearLayout specification;

  @NonNull
  public final TextView specificationTxt;

  @NonNull
  public final TextView tvAddCart;

  /**
   * Changed only through setViewModel, which this class leaves abstract. getViewModel returns
   * whatever was stored last, or null before any call.
   */
  @Bindable
  protected ProductDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views arrive
   * already resolved, so the body only copies them. Callers must pass them in this parameter
   * order, because several share a type (for example six LinearLayouts) and a swap would compile
   * silently.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToCart, RecyclerView attrRv, LinearLayout bottomAddLay, LinearLayout buyNow,
      LinearLayout description, TextView descriptionTxt, TextView descriptionTxt1,
      AppBarLayout htabAppbar, RecyclerView imageRv, LinearLayout llChoose1, TextView mrp,
      TextView price, ImageView productImage, TextView productTitle, ProgressBar progersBar,
      ProgressBar progressBar, TextView relatedPro, RecyclerView relatedRv,
      NestedScrollView scrollView, RecyclerView specRv, LinearLayout specification,
      TextView specificationTxt, TextView tvAddCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCart = addToCart;
    this.attrRv = attrRv;
    this.bottomAddLay = bottomAddLay;
    this.buyNow = buyNow;
    this.description = description;
    this.descriptionTxt = descriptionTxt;
    this.descriptionTxt1 = descriptionTxt1;
    this.htabAppbar = htabAppbar;
    this.imageRv = imageRv;
    this.llChoose1 = llChoose1;
    this.mrp = mrp;
    this.price = price;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.progersBar = progersBar;
    this.progressBar = progressBar;
    this.relatedPro = relatedPro;
    this.relatedRv = relatedRv;
    this.scrollView = scrollView;
    this.specRv = specRv;
    this.specification = specification;
    this.specificationTxt = specificationTxt;
    this.tvAddCart = tvAddCart;
  }

  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

  @Nullable
  public ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the default component from DataBindingUtil and defers to the four-argument overload.
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the detail layout and builds its binding. The generic type argument
    // lets the result be returned without a cast.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the detail layout, using the default component.
   */
  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected static bind with the detail layout id, then narrows
    // the ViewDataBinding it returns to this type.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
