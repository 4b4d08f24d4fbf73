/*
 * Holds typed references to the thirteen views of the vh_survey_active layout, covering the title,
 * end, question, type, anonymous and submit parts, and lets callers inflate or bind that layout.
 * Each inflate or bind call without a component adds DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload passes R.layout.vh_survey_active to
 * inflateInternal or bind. The views reach the final fields only through the protected
 * constructor, which a concrete subclass calls with views it has already cast.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhSurveyActiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView anonymousImg;

  @NonNull
  public final TextView anonymousTxt;

  @NonNull
  public final MaterialCardView anonymouseCardView;

  @NonNull
  public final MaterialCardView pollCard;

  @NonNull
  public final MaterialCardView questionCardView;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final TextView questionLbl;

  @NonNull
  public final LinearLayout questionSurveyWrapper;

  @NonNull
  public final MaterialButton submitSurvey;

  @NonNull
  public final TextView surveyEnd;

  @NonNull
  public final ImageView surveyLegend;

  @NonNull
  public final TextView surveyTitle;

  @NonNull
  public final TextView surveyTypeLbl;

  /**
   * The thirteen view parameters follow the sorted order of the field names, which puts
   * anonymousTxt ahead of anonymouseCardView because uppercase letters sort first. Callers pass
   * them by position, so the order must stay in step with the subclass's argument list.
   */
  protected VhSurveyActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView anonymousImg, TextView anonymousTxt, MaterialCardView anonymouseCardView,
      MaterialCardView pollCard, MaterialCardView questionCardView, TextView questionCount,
      TextView questionLbl, LinearLayout questionSurveyWrapper, MaterialButton submitSurvey,
      TextView surveyEnd, ImageView surveyLegend, TextView surveyTitle, TextView surveyTypeLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anonymousImg = anonymousImg;
    this.anonymousTxt = anonymousTxt;
    this.anonymouseCardView = anonymouseCardView;
    this.pollCard = pollCard;
    this.questionCardView = questionCardView;
    this.questionCount = questionCount;
    this.questionLbl = questionLbl;
    this.questionSurveyWrapper = questionSurveyWrapper;
    this.submitSurvey = submitSurvey;
    this.surveyEnd = surveyEnd;
    this.surveyLegend = surveyLegend;
    this.surveyTitle = surveyTitle;
    this.surveyTypeLbl = surveyTypeLbl;
  }

  @NonNull
  public static VhSurveyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adding the default component is the only work here before the four-argument overload
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhSurveyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.vh_survey_active under root and attaches the view only
    // when attachToRoot is true.
    return ViewDataBinding.<VhSurveyActiveBinding>inflateInternal(inflater, R.layout.vh_survey_active, root, attachToRoot, component);
  }

  @NonNull
  public static VhSurveyActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhSurveyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the card is created standalone.
    return ViewDataBinding.<VhSurveyActiveBinding>inflateInternal(inflater, R.layout.vh_survey_active, null, false, component);
  }

  public static VhSurveyActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhSurveyActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against vh_survey_active and casts it to this type.
    return (VhSurveyActiveBinding)bind(component, view, R.layout.vh_survey_active);
  }
}
