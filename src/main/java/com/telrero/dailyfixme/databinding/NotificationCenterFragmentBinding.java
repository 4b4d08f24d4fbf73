/*
 * Declares the view holder for the notification center screen: it keeps a public final reference
 * to each view that has an id in the notification_center_fragment layout and offers static
 * factories to get one. The inflate overloads inflate that layout, and bind wraps a view that is
 * already inflated. Every overload ends in ViewDataBinding.inflateInternal or bind, with
 * R.layout.notification_center_fragment as the layout. The concrete subclass finds the views and
 * passes them to the protected constructor, which assigns each field exactly once.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

@SuppressWarnings("unchecked")
public abstract class NotificationCenterFragmentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The views that can be reached fall into groups: toolbar and header views, a warning shown when
   * notifications are disabled, and repeated card, label and switch triples, one triple per
   * notification category. The screen also has a save button, a retry layout with its button, and
   * a loading indicator.
   */
  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final MaterialCardView cardChecklists;

  @NonNull
  public final MaterialCardView cardSurveysAndPolls;

  @NonNull
  public final TextView chat;

  @NonNull
  public final MaterialCardView chatCard;

  @NonNull
  public final SwitchCompat chatSwitch;

  @NonNull
  public final AppBarLayout collapsibleAppBar;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final MaterialCardView dailyFactsCard;

  @NonNull
  public final SwitchCompat factSwitch;

  @NonNull
  public final TextView facts;

  @NonNull
  public final TextView goal;

  @NonNull
  public final MaterialCardView goalCard;

  @NonNull
  public final SwitchCompat goalSwitch;

  @NonNull
  public final TextView habit;

  @NonNull
  public final MaterialCardView habitCard;

  @NonNull
  public final SwitchCompat habitSwitch;

  @NonNull
  public final MaterialCardView latestMeCard;

  @NonNull
  public final TextView latestNews;

  /**
   * The name is kept exactly as it appears in the layout id; it is the switch in the latestMeCard
   * triple.
   */
  @NonNull
  public final SwitchCompat latestwitch;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView mood;

  @NonNull
  public final MaterialCardView moodCard;

  @NonNull
  public final SwitchCompat moodSwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView noticeBoard;

  @NonNull
  public final MaterialCardView noticeBoardCard;

  @NonNull
  public final SwitchCompat noticeBoardSwitch;

  /**
   * The root ConstraintLayout of the layout, and the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout notificationCenterFragment;

  @NonNull
  public final TextView notificationDisabledWarning;

  @NonNull
  public final LinearLayout notificationDisabledWarningContainer;

  @NonNull
  public final ConstraintLayout notificationHeader;

  @NonNull
  public final TextView notificationPlaceholderDescription;

  @NonNull
  public final MaterialCardView premiumQuoteReminderCard;

  @NonNull
  public final TextView premiumQuoteReminders;

  @NonNull
  public final SwitchCompat premiumQuoteSwitch;

  @NonNull
  public final MaterialCardView quoteReminderCard;

  @NonNull
  public final TextView quoteReminders;

  @NonNull
  public final SwitchCompat quoteSwitch;

  @NonNull
  public final DfmButton retryButton;

  @NonNull
  public final ConstraintLayout retryLayout;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final SwitchCompat switchChecklists;

  @NonNull
  public final SwitchCompat switchSurveysAndPolls;

  @NonNull
  public final TextView textChecklists;

  @NonNull
  public final TextView textSurveysAndPolls;

  @NonNull
  public final DfmToolbar toolbar;

  /**
   * Parameters come in alphabetical order of field name, not in layout order. A subclass must pass
   * each cast view at the matching position; two views of the same type passed in swapped
   * positions would compile and silently bind the wrong views. _localFieldCount is the number of
   * observable fields tracked, and it is 0 here.
   */
  protected NotificationCenterFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton cancelButton, MaterialCardView cardChecklists,
      MaterialCardView cardSurveysAndPolls, TextView chat, MaterialCardView chatCard,
      SwitchCompat chatSwitch, AppBarLayout collapsibleAppBar, CoordinatorLayout contentLayout,
      ConstraintLayout contentView, MaterialCardView dailyFactsCard, SwitchCompat factSwitch,
      TextView facts, TextView goal, MaterialCardView goalCard, SwitchCompat goalSwitch,
      TextView habit, MaterialCardView habitCard, SwitchCompat habitSwitch,
      MaterialCardView latestMeCard, TextView latestNews, SwitchCompat latestwitch,
      ProgressBar loadingIndicator, TextView mood, MaterialCardView moodCard,
      SwitchCompat moodSwitch, NestedScrollView nestedScrollView, TextView noticeBoard,
      MaterialCardView noticeBoardCard, SwitchCompat noticeBoardSwitch,
      ConstraintLayout notificationCenterFragment, TextView notificationDisabledWarning,
      LinearLayout notificationDisabledWarningContainer, ConstraintLayout notificationHeader,
      TextView notificationPlaceholderDescription, MaterialCardView premiumQuoteReminderCard,
      TextView premiumQuoteReminders, SwitchCompat premiumQuoteSwitch,
      MaterialCardView quoteReminderCard, TextView quoteReminders, SwitchCompat quoteSwitch,
      DfmButton retryButton, ConstraintLayout retryLayout, MaterialButton save,
      SwitchCompat switchChecklists, SwitchCompat switchSurveysAndPolls, TextView textChecklists,
      TextView textSurveysAndPolls, DfmToolbar toolbar) {
    // The superclass must be set up before any field is assigned, because Java requires the super
    // call to come first and the base class keeps the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cardChecklists = cardChecklists;
    this.cardSurveysAndPolls = cardSurveysAndPolls;
    this.chat = chat;
    this.chatCard = chatCard;
    this.chatSwitch = chatSwitch;
    this.collapsibleAppBar = collapsibleAppBar;
    this.contentLayout = contentLayout;
    this.contentView = contentView;
    this.dailyFactsCard = dailyFactsCard;
    this.factSwitch = factSwitch;
    this.facts = facts;
    this.goal = goal;
    this.goalCard = goalCard;
    this.goalSwitch = goalSwitch;
    this.habit = habit;
    this.habitCard = habitCard;
    this.habitSwitch = habitSwitch;
    this.latestMeCard = latestMeCard;
    this.latestNews = latestNews;
    this.latestwitch = latestwitch;
    this.loadingIndicator = loadingIndicator;
    this.mood = mood;
    this.moodCard = moodCard;
    this.moodSwitch = moodSwitch;
    this.nestedScrollView = nestedScrollView;
    this.noticeBoard = noticeBoard;
    this.noticeBoardCard = noticeBoardCard;
    this.noticeBoardSwitch = noticeBoardSwitch;
    this.notificationCenterFragment = notificationCenterFragment;
    this.notificationDisabledWarning = notificationDisabledWarning;
    this.notificationDisabledWarningContainer = notificationDisabledWarningContainer;
    this.notificationHeader = notificationHeader;
    this.notificationPlaceholderDescription = notificationPlaceholderDescription;
    this.premiumQuoteReminderCard = premiumQuoteReminderCard;
    this.premiumQuoteReminders = premiumQuoteReminders;
    this.premiumQuoteSwitch = premiumQuoteSwitch;
    this.quoteReminderCard = quoteReminderCard;
    this.quoteReminders = quoteReminders;
    this.quoteSwitch = quoteSwitch;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.save = save;
    this.switchChecklists = switchChecklists;
    this.switchSurveysAndPolls = switchSurveysAndPolls;
    this.textChecklists = textChecklists;
    this.textSurveysAndPolls = textSurveysAndPolls;
    this.toolbar = toolbar;
  }

  /**
   * Uses the process-wide default DataBindingComponent. As with LayoutInflater, root supplies the
   * layout params, and attachToRoot decides whether the inflated view is also added to root.
   */
  @NonNull
  public static NotificationCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only sets the return type; the object that comes back is whatever binding
    // the library creates for this layout id.
    return ViewDataBinding.<NotificationCenterFragmentBinding>inflateInternal(inflater, R.layout.notification_center_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NotificationCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Matches the overload above, with the parent fixed to null and attachToRoot to false.
    return ViewDataBinding.<NotificationCenterFragmentBinding>inflateInternal(inflater, R.layout.notification_center_fragment, null, false, component);
  }

  /**
   * For a view hierarchy that already exists; the view should be the root of a
   * notification_center_fragment layout, for example one inflated without data binding.
   */
  public static NotificationCenterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationCenterFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding; the layout
    // id tells the library which binding class to create.
    return (NotificationCenterFragmentBinding)bind(component, view, R.layout.notification_center_fragment);
  }
}
