/*
 * Declares the typed view fields for the survey home layout and the static ways to obtain them.
 * Each field is final and is set once by the protected constructor, which a subclass calls with
 * views already found in the layout. The inflate overloads create a new view tree from
 * R.layout.survey_home_fragment, and the bind overloads wrap an existing one. All of them go
 * through ViewDataBinding, using the default binding component unless one is given.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class SurveyHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ConstraintLayout emptySurvey;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final MaterialCardView noticeCard;

  @NonNull
  public final DfmCheckThemeableButton pollBoard;

  @NonNull
  public final ConstraintLayout pollsFixedHeader;

  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final DfmCheckThemeableButton surveyBoard;

  @NonNull
  public final ConstraintLayout surveyBodyLayout;

  @NonNull
  public final ConstraintLayout surveyHomeFragment;

  @NonNull
  public final RecyclerView surveyRecycler;

  @NonNull
  public final NestedScrollView surveyScrollView;

  @NonNull
  public final TextView surveySubTitle;

  @NonNull
  public final TextView surveyTitle;

  @NonNull
  public final DfmToolbar toolbar;

  protected SurveyHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout collapsibleAppbar, CoordinatorLayout contentLayout, TextView emptyDescription,
      ConstraintLayout emptySurvey, TextView emptyTitle, LinearLayout loading,
      MaterialCardView noticeCard, DfmCheckThemeableButton pollBoard,
      ConstraintLayout pollsFixedHeader, DfmButton retryButton, ConstraintLayout retryLayout,
      DfmCheckThemeableButton surveyBoard, ConstraintLayout surveyBodyLayout,
      ConstraintLayout surveyHomeFragment, RecyclerView surveyRecycler,
      NestedScrollView surveyScrollView, TextView surveySubTitle, TextView surveyTitle,
      DfmToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsibleAppbar = collapsibleAppbar;
    this.contentLayout = contentLayout;
    this.emptyDescription = emptyDescription;
    this.emptySurvey = emptySurvey;
    this.emptyTitle = emptyTitle;
    this.loading = loading;
    this.noticeCard = noticeCard;
    this.pollBoard = pollBoard;
    this.pollsFixedHeader = pollsFixedHeader;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.surveyBoard = surveyBoard;
    this.surveyBodyLayout = surveyBodyLayout;
    this.surveyHomeFragment = surveyHomeFragment;
    this.surveyRecycler = surveyRecycler;
    this.surveyScrollView = surveyScrollView;
    this.surveySubTitle = surveySubTitle;
    this.surveyTitle = surveyTitle;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default component and inflates without a parent, through the overload below.
   */
  @NonNull
  public static SurveyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SurveyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root view is not added anywhere and gets
    // no parent layout params.
    return ViewDataBinding.<SurveyHomeFragmentBinding>inflateInternal(inflater, R.layout.survey_home_fragment, null, false, component);
  }

  @NonNull
  public static SurveyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; when attachToRoot is true the inflated tree is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SurveyHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyHomeFragmentBinding>inflateInternal(inflater, R.layout.survey_home_fragment, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from survey_home_fragment instead of creating a new tree.
   */
  public static SurveyHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding type is built; the result is then cast to this abstract
    // type.
    return (SurveyHomeFragmentBinding)bind(component, view, R.layout.survey_home_fragment);
  }
}
