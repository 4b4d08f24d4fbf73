/*
 * Exposes the views of the fun_facts_fragment layout as final, typed fields, so a caller reads
 * them off one object after inflating or binding. The static inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() where none is given and pass R.layout.fun_facts_fragment
 * to ViewDataBinding, which creates the concrete binding. The fields mix standard widgets, the
 * app's DfmImageButton and DfmRegularButton, and three LottieAnimationView instances. All 15 are
 * assigned once in the protected constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

public abstract class FunFactsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout factContainerPlaceholder;

  @NonNull
  public final DfmRegularButton factsCategories;

  @NonNull
  public final DfmImageButton favouriteIcon;

  @NonNull
  public final FrameLayout funFactsFadeLayer;

  @NonNull
  public final ConstraintLayout funFactsFragment;

  @NonNull
  public final TextView headerTitle;

  /**
   * Typed only as View, so anything more specific than View methods needs a cast by the caller.
   */
  @NonNull
  public final View loadingPlaceholder;

  @NonNull
  public final TextView noSavedFavourites;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * savedAnim, swipeDown and swipeUp are LottieAnimationView, so the code using this binding
   * controls their playback through that class's API.
   */
  @NonNull
  public final LottieAnimationView savedAnim;

  @NonNull
  public final DfmImageButton shareButton;

  @NonNull
  public final LottieAnimationView swipeDown;

  @NonNull
  public final LottieAnimationView swipeUp;

  /**
   * The views must arrive in this parameter order. Three of the parameters are DfmImageButton and
   * three are LottieAnimationView, so a misordered call still compiles but binds, say, swipeUp to
   * the swipeDown field.
   */
  protected FunFactsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton closeButton, ConstraintLayout contentContainer,
      LinearLayout factContainerPlaceholder, DfmRegularButton factsCategories,
      DfmImageButton favouriteIcon, FrameLayout funFactsFadeLayer,
      ConstraintLayout funFactsFragment, TextView headerTitle, View loadingPlaceholder,
      TextView noSavedFavourites, RecyclerView recyclerView, LottieAnimationView savedAnim,
      DfmImageButton shareButton, LottieAnimationView swipeDown, LottieAnimationView swipeUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.factContainerPlaceholder = factContainerPlaceholder;
    this.factsCategories = factsCategories;
    this.favouriteIcon = favouriteIcon;
    this.funFactsFadeLayer = funFactsFadeLayer;
    this.funFactsFragment = funFactsFragment;
    this.headerTitle = headerTitle;
    this.loadingPlaceholder = loadingPlaceholder;
    this.noSavedFavourites = noSavedFavourites;
    this.recyclerView = recyclerView;
    this.savedAnim = savedAnim;
    this.shareButton = shareButton;
    this.swipeDown = swipeDown;
    this.swipeUp = swipeUp;
  }

  @NonNull
  public static FunFactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the top-level view layout params from root
    // without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunFactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what ties this binding type to fun_facts_fragment.
    return ViewDataBinding.<FunFactsFragmentBinding>inflateInternal(inflater, R.layout.fun_facts_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FunFactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The returned root view is detached and must be added to a container
    // by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FunFactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean no parent layout params are built for the top-level view.
    return ViewDataBinding.<FunFactsFragmentBinding>inflateInternal(inflater, R.layout.fun_facts_fragment, null, false, component);
  }

  public static FunFactsFragmentBinding bind(@NonNull View view) {
    // Creates the binding around an existing view tree instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FunFactsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fun_facts_fragment.
    return (FunFactsFragmentBinding)bind(component, view, R.layout.fun_facts_fragment);
  }
}
