/*
 * Exposes every view of the quote_category_fragment layout as a final, typed field, so callers
 * reach the views without findViewById. The static inflate overloads build a new view tree from
 * that layout, and the bind overloads attach a binding to a tree that already exists. Each
 * overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The abstract class only holds the references:
 * QuoteCategoryFragmentBindingImpl locates the views and passes them up through the constructor,
 * so every field is set once and never changes afterwards.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

public abstract class QuoteCategoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ImageView favCheck;

  @NonNull
  public final DfmCheckThemeableButton favouriteQuote;

  @NonNull
  public final ImageView generalCheck;

  @NonNull
  public final DfmCheckThemeableButton generalQuote;

  @NonNull
  public final TextView headerPresetQuotes;

  @NonNull
  public final TextView headerQuoteCategories;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View headerUnderline;

  @NonNull
  public final View headerUnderlineBottom;

  @NonNull
  public final ConstraintLayout layoutSaveButton;

  @NonNull
  public final View loadingPlaceholder;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView premiumCheck;

  @NonNull
  public final DfmCheckThemeableButton premiumContainer;

  @NonNull
  public final DfmCheckThemeableButton qsGoPremiumButton;

  @NonNull
  public final FrameLayout qsGoPremiumButtonContainer;

  /**
   * Root ConstraintLayout of the layout; the subclass fills it from slot 0 of its bindings array,
   * the slot reserved for the root view rather than for an id-mapped child.
   */
  @NonNull
  public final ConstraintLayout quoteCategoryFragment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DfmRegularButton saveSelectionButton;

  @NonNull
  public final ImageView settingsPremiumGlowLeft;

  @NonNull
  public final ImageView settingsPremiumGlowMiddle;

  @NonNull
  public final ImageView settingsPremiumGlowRight;

  @NonNull
  public final LinearLayout specialCategoryContainer;

  @NonNull
  public final LinearLayout specialCategoryContainer2;

  /**
   * Only a subclass can call this constructor, and it passes views by position. The argument order
   * must therefore match the field list exactly: same-typed arguments, such as the three glow
   * ImageViews, would be swapped silently if they were reordered.
   */
  protected QuoteCategoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout1, ImageView favCheck,
      DfmCheckThemeableButton favouriteQuote, ImageView generalCheck,
      DfmCheckThemeableButton generalQuote, TextView headerPresetQuotes,
      TextView headerQuoteCategories, TextView headerTitle, View headerUnderline,
      View headerUnderlineBottom, ConstraintLayout layoutSaveButton, View loadingPlaceholder,
      NestedScrollView nestedScrollView, ImageView premiumCheck,
      DfmCheckThemeableButton premiumContainer, DfmCheckThemeableButton qsGoPremiumButton,
      FrameLayout qsGoPremiumButtonContainer, ConstraintLayout quoteCategoryFragment,
      RecyclerView recyclerView, DfmRegularButton saveSelectionButton,
      ImageView settingsPremiumGlowLeft, ImageView settingsPremiumGlowMiddle,
      ImageView settingsPremiumGlowRight, LinearLayout specialCategoryContainer,
      LinearLayout specialCategoryContainer2) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
    // passes 0 for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.constraintLayout1 = constraintLayout1;
    this.favCheck = favCheck;
    this.favouriteQuote = favouriteQuote;
    this.generalCheck = generalCheck;
    this.generalQuote = generalQuote;
    this.headerPresetQuotes = headerPresetQuotes;
    this.headerQuoteCategories = headerQuoteCategories;
    this.headerTitle = headerTitle;
    this.headerUnderline = headerUnderline;
    this.headerUnderlineBottom = headerUnderlineBottom;
    this.layoutSaveButton = layoutSaveButton;
    this.loadingPlaceholder = loadingPlaceholder;
    this.nestedScrollView = nestedScrollView;
    this.premiumCheck = premiumCheck;
    this.premiumContainer = premiumContainer;
    this.qsGoPremiumButton = qsGoPremiumButton;
    this.qsGoPremiumButtonContainer = qsGoPremiumButtonContainer;
    this.quoteCategoryFragment = quoteCategoryFragment;
    this.recyclerView = recyclerView;
    this.saveSelectionButton = saveSelectionButton;
    this.settingsPremiumGlowLeft = settingsPremiumGlowLeft;
    this.settingsPremiumGlowMiddle = settingsPremiumGlowMiddle;
    this.settingsPremiumGlowRight = settingsPremiumGlowRight;
    this.specialCategoryContainer = specialCategoryContainer;
    this.specialCategoryContainer2 = specialCategoryContainer2;
  }

  @NonNull
  public static QuoteCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true the inflated tree is added to
    // root; with false, root is used only to resolve the layout parameters of the layout's root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuoteCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.quote_category_fragment through DataBindingUtil and
    // returns the binding created for it, typed as this class.
    return ViewDataBinding.<QuoteCategoryFragmentBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.quote_category_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is inflated detached (null root, attachToRoot false), so layout
    // parameters on the XML root are not applied until the caller adds the view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuoteCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuoteCategoryFragmentBinding>inflateInternal(inflater, com.telrero.dailyfixme.R.layout.quote_category_fragment, null, false, component);
  }

  /**
   * For a view tree that was inflated elsewhere; it forwards with the default component.
   */
  public static QuoteCategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteCategoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to decide which binding class is created for view,
    // and the result is cast to this type.
    return (QuoteCategoryFragmentBinding)bind(component, view, com.telrero.dailyfixme.R.layout.quote_category_fragment);
  }
}
