/*
 * Gives typed access to the views of the fun_facts_category_fragment layout. Every inflate and
 * bind overload ends in ViewDataBinding, which builds the binding for
 * R.layout.fun_facts_category_fragment and returns it cast to this type. The short overloads fill
 * in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take an
 * explicit component. Each view field is final and set once in the protected constructor, so after
 * inflate or bind returns a caller reads views straight off the result, such as
 * binding.recyclerView.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class FunFactsCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView allCategories;

  @NonNull
  public final ImageView allCategoriesCheck;

  @NonNull
  public final MaterialCardView allCategoriesContainer;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ImageView favouriteIcon;

  @NonNull
  public final TextView favourites;

  @NonNull
  public final ImageView favouritesCheck;

  @NonNull
  public final MaterialCardView favouritesContainer;

  @NonNull
  public final ConstraintLayout funFactsCategoryFragment;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout specialCategoryContainer;

  /**
   * A subclass passes the views it found in this exact parameter order. Several parameters share a
   * type, such as the three ImageViews, so swapping two of them would still compile but wire the
   * wrong widget to a field. _localFieldCount tells ViewDataBinding how many observable fields it
   * has to track.
   */
  protected FunFactsCategoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allCategories, ImageView allCategoriesCheck,
      MaterialCardView allCategoriesContainer, DfmImageButton closeButton, ImageView favouriteIcon,
      TextView favourites, ImageView favouritesCheck, MaterialCardView favouritesContainer,
      ConstraintLayout funFactsCategoryFragment, TextView headerTitle, RecyclerView recyclerView,
      LinearLayout specialCategoryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCategories = allCategories;
    this.allCategoriesCheck = allCategoriesCheck;
    this.allCategoriesContainer = allCategoriesContainer;
    this.closeButton = closeButton;
    this.favouriteIcon = favouriteIcon;
    this.favourites = favourites;
    this.favouritesCheck = favouritesCheck;
    this.favouritesContainer = favouritesContainer;
    this.funFactsCategoryFragment = funFactsCategoryFragment;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
    this.specialCategoryContainer = specialCategoryContainer;
  }

  @NonNull
  public static FunFactsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the inflater still uses root to build the
    // top-level view's layout params but does not add the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunFactsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding ViewDataBinding creates. The component may be null and
    // is passed through unchanged.
    return ViewDataBinding.<FunFactsCategoryFragmentBinding>inflateInternal(inflater, R.layout.fun_facts_category_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FunFactsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached. The caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunFactsCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the top-level view's parent-dependent layout attributes are not
    // turned into layout params here.
    return ViewDataBinding.<FunFactsCategoryFragmentBinding>inflateInternal(inflater, R.layout.fun_facts_category_fragment, null, false, component);
  }

  public static FunFactsCategoryFragmentBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one. The view is expected to
    // come from fun_facts_category_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FunFactsCategoryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id matching this binding type, and the bind call is looked up
    // against the same id.
    return (FunFactsCategoryFragmentBinding)bind(component, view, R.layout.fun_facts_category_fragment);
  }
}
