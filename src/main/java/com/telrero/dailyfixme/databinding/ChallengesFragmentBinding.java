/*
 * Gives typed access to the views of the challenges_fragment layout, either by inflating that
 * layout or by attaching to a view tree that is already inflated. The inflate and bind overloads
 * without a component argument pass DataBindingUtil's default component on to their deprecated
 * counterparts. Those counterparts do the work through ViewDataBinding, using this layout's
 * resource id. The class declares no bindable variables, so an instance only holds view references
 * and pushes no data into its views.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Each view field is final and is set once in the constructor, so a held instance points at the
 * same views for its whole life.
 */
public abstract class ChallengesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView challengeGoalLbl;

  @NonNull
  public final ImageView challengeImage;

  @NonNull
  public final TextView challengeScore;

  @NonNull
  public final ConstraintLayout challengesFragment;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final View view;

  /**
   * challengeGoalLbl and challengeScore are both TextView parameters, so swapping them in a call
   * would still compile but wire each field to the other label. _localFieldCount goes to
   * ViewDataBinding as the number of observed fields it must track.
   */
  protected ChallengesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView challengeGoalLbl, ImageView challengeImage, TextView challengeScore,
      ConstraintLayout challengesFragment, DfmImageButton closeButton, ProgressBar progressBar,
      RecyclerView recyclerView, DfmToolbar toolbar, View view) {
    // The base constructor runs first, as Java requires, before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.challengeGoalLbl = challengeGoalLbl;
    this.challengeImage = challengeImage;
    this.challengeScore = challengeScore;
    this.challengesFragment = challengesFragment;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.view = view;
  }

  @NonNull
  public static ChallengesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.challenges_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ChallengesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChallengesFragmentBinding>inflateInternal(inflater, R.layout.challenges_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChallengesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the returned root has no container layout parameters
    // until the caller places it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.challenges_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ChallengesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChallengesFragmentBinding>inflateInternal(inflater, R.layout.challenges_fragment, null, false, component);
  }

  public static ChallengesFragmentBinding bind(@NonNull View view) {
    // Attaches to views inflated elsewhere instead of creating new ones, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ChallengesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the layout up by R.layout.challenges_fragment and the result is cast to
    // this type.
    return (ChallengesFragmentBinding)bind(component, view, R.layout.challenges_fragment);
  }
}
