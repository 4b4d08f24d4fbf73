/*
 * Declares typed references to the 23 views of the R.layout.vh_poll_active layout and provides the
 * static inflate and bind factories for it. VhPollActiveBindingImpl in the same package extends
 * this class. It locates each view by index in an array of found views and passes them all to the
 * constructor here. The short factory overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to @Deprecated overloads that name the layout id. The resulting binding is returned as
 * this abstract type.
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

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unused")
public abstract class VhPollActiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView companyLogo;

  /**
   * The four counter containers use BlurView from the eightbitlab blurview library rather than a
   * platform view. Code touching them needs that library's API.
   */
  @NonNull
  public final BlurView counterDayLayout;

  @NonNull
  public final BlurView counterHoursLayout;

  @NonNull
  public final BlurView counterMinLayout;

  @NonNull
  public final BlurView counterSecLayout;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout linearLayoutTimer;

  /**
   * Typed as plain View, so only View methods are available on these two fields without a cast.
   */
  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final View ndHeaderUnderlineBottom;

  @NonNull
  public final TextView optionsAvailable;

  @NonNull
  public final MaterialCardView pollCard;

  /**
   * pollCard, pollCardDetail, submittedCardView and viewPollButton are all MaterialCardView. The
   * type alone does not tell them apart, only the field name does.
   */
  @NonNull
  public final MaterialCardView pollCardDetail;

  @NonNull
  public final TextView pollDescription;

  @NonNull
  public final ImageView pollImage;

  @NonNull
  public final TextView pollInDay;

  @NonNull
  public final TextView pollInHour;

  @NonNull
  public final TextView pollInMinute;

  @NonNull
  public final TextView pollInSecond;

  @NonNull
  public final MaterialCardView submittedCardView;

  @NonNull
  public final MaterialCardView viewPollButton;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final LinearLayout voteCountLayout;

  @NonNull
  public final ImageView voteIcon;

  /**
   * The 23 views arrive in alphabetical field order, not layout order. VhPollActiveBindingImpl
   * must pass them in exactly this sequence: companyLogo from its slot 3, counterDayLayout from
   * slot 5, and so on. Several arguments share a type, so a misordered call can still compile and
   * bind the wrong view.
   */
  protected VhPollActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView companyLogo, BlurView counterDayLayout, BlurView counterHoursLayout,
      BlurView counterMinLayout, BlurView counterSecLayout, TextView endDate,
      LinearLayout linearLayoutTimer, View ndHeaderUnderline, View ndHeaderUnderlineBottom,
      TextView optionsAvailable, MaterialCardView pollCard, MaterialCardView pollCardDetail,
      TextView pollDescription, ImageView pollImage, TextView pollInDay, TextView pollInHour,
      TextView pollInMinute, TextView pollInSecond, MaterialCardView submittedCardView,
      MaterialCardView viewPollButton, TextView voteCount, LinearLayout voteCountLayout,
      ImageView voteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogo = companyLogo;
    this.counterDayLayout = counterDayLayout;
    this.counterHoursLayout = counterHoursLayout;
    this.counterMinLayout = counterMinLayout;
    this.counterSecLayout = counterSecLayout;
    this.endDate = endDate;
    this.linearLayoutTimer = linearLayoutTimer;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.ndHeaderUnderlineBottom = ndHeaderUnderlineBottom;
    this.optionsAvailable = optionsAvailable;
    this.pollCard = pollCard;
    this.pollCardDetail = pollCardDetail;
    this.pollDescription = pollDescription;
    this.pollImage = pollImage;
    this.pollInDay = pollInDay;
    this.pollInHour = pollInHour;
    this.pollInMinute = pollInMinute;
    this.pollInSecond = pollInSecond;
    this.submittedCardView = submittedCardView;
    this.viewPollButton = viewPollButton;
    this.voteCount = voteCount;
    this.voteCountLayout = voteCountLayout;
    this.voteIcon = voteIcon;
  }

  @NonNull
  public static VhPollActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both layout-specific inflate overloads end in inflateInternal with R.layout.vh_poll_active.
    // They differ only in whether a parent and attach flag are supplied.
    return ViewDataBinding.<VhPollActiveBinding>inflateInternal(inflater, R.layout.vh_poll_active, root, attachToRoot, component);
  }

  @NonNull
  public static VhPollActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<VhPollActiveBinding>inflateInternal(inflater, R.layout.vh_poll_active, null, false, component);
  }

  public static VhPollActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPollActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the three-argument bind inherited from ViewDataBinding. The result is cast to
    // this abstract type.
    return (VhPollActiveBinding)bind(component, view, R.layout.vh_poll_active);
  }
}
