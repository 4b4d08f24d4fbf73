/*
 * Exposes final, typed references to the views of fragment_chat_settings_notifications and holds a
 * ChatSettingsNotificationViewModel for the layout's expressions. The views are a back button,
 * paired minus and plus buttons for start and end times, a save button, a switch, seven checked
 * icons for the weekdays, time text views with their labels, and a header with toolbar. They also
 * include the nested binding of an included loading and retry layout. The view model is set
 * through the abstract setViewModel and read back through getViewModel from the protected
 * mViewModel field. The inflate and bind factories default the component and resolve through
 * R.layout.fragment_chat_settings_notifications.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.viewmodels.ChatSettingsNotificationViewModel;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChatSettingsNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonBack;

  /**
   * The start and end minus and plus buttons are separate final fields; the constructor takes them
   * end-time pair first, then the save button, then the start-time pair, following the
   * alphabetical order of the names.
   */
  @NonNull
  public final DfmImageButton buttonEndTimeMinus;

  @NonNull
  public final DfmImageButton buttonEndTimePlus;

  @NonNull
  public final DfmRegularButton buttonSaveNotificationSchedule;

  @NonNull
  public final DfmImageButton buttonStartTimeMinus;

  @NonNull
  public final DfmImageButton buttonStartTimePlus;

  @NonNull
  public final LinearLayout fragmentChatSettingsNotifications;

  @NonNull
  public final FrameLayout headerLayout;

  /**
   * One icon field per weekday, declared alphabetically from Fri to Wed rather than in calendar
   * order; a weekday is chosen by field, not by index.
   */
  @NonNull
  public final ImageView iconCheckedFri;

  @NonNull
  public final ImageView iconCheckedMon;

  @NonNull
  public final ImageView iconCheckedSat;

  @NonNull
  public final ImageView iconCheckedSun;

  @NonNull
  public final ImageView iconCheckedThu;

  @NonNull
  public final ImageView iconCheckedTue;

  @NonNull
  public final ImageView iconCheckedWed;

  @NonNull
  public final LinearLayout layoutChatFilterContent;

  /**
   * A nested binding for the included loading and retry layout, not a plain view; its views are
   * reached through it.
   */
  @NonNull
  public final LayoutGenericLoadingRetryBinding layoutLoading;

  @NonNull
  public final TextView message;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final TextView textEndTime;

  @NonNull
  public final TextView textEndTimeLabel;

  @NonNull
  public final TextView textNotificationLabel;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textStartTimeLabel;

  @NonNull
  public final DfmToolbar toolbarHeader;

  @Bindable
  protected ChatSettingsNotificationViewModel mViewModel;

  /**
   * Takes 25 view references in the fields' alphabetical order; many share a type, such as the
   * seven ImageView icons and the TextView labels, so a swapped argument compiles but binds the
   * wrong view.
   */
  protected FragmentChatSettingsNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonBack, DfmImageButton buttonEndTimeMinus,
      DfmImageButton buttonEndTimePlus, DfmRegularButton buttonSaveNotificationSchedule,
      DfmImageButton buttonStartTimeMinus, DfmImageButton buttonStartTimePlus,
      LinearLayout fragmentChatSettingsNotifications, FrameLayout headerLayout,
      ImageView iconCheckedFri, ImageView iconCheckedMon, ImageView iconCheckedSat,
      ImageView iconCheckedSun, ImageView iconCheckedThu, ImageView iconCheckedTue,
      ImageView iconCheckedWed, LinearLayout layoutChatFilterContent,
      LayoutGenericLoadingRetryBinding layoutLoading, TextView message,
      SwitchMaterial switchNotifications, TextView textEndTime, TextView textEndTimeLabel,
      TextView textNotificationLabel, TextView textStartTime, TextView textStartTimeLabel,
      DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonEndTimeMinus = buttonEndTimeMinus;
    this.buttonEndTimePlus = buttonEndTimePlus;
    this.buttonSaveNotificationSchedule = buttonSaveNotificationSchedule;
    this.buttonStartTimeMinus = buttonStartTimeMinus;
    this.buttonStartTimePlus = buttonStartTimePlus;
    this.fragmentChatSettingsNotifications = fragmentChatSettingsNotifications;
    this.headerLayout = headerLayout;
    this.iconCheckedFri = iconCheckedFri;
    this.iconCheckedMon = iconCheckedMon;
    this.iconCheckedSat = iconCheckedSat;
    this.iconCheckedSun = iconCheckedSun;
    this.iconCheckedThu = iconCheckedThu;
    this.iconCheckedTue = iconCheckedTue;
    this.iconCheckedWed = iconCheckedWed;
    this.layoutChatFilterContent = layoutChatFilterContent;
    this.layoutLoading = layoutLoading;
    this.message = message;
    this.switchNotifications = switchNotifications;
    this.textEndTime = textEndTime;
    this.textEndTimeLabel = textEndTimeLabel;
    this.textNotificationLabel = textNotificationLabel;
    this.textStartTime = textStartTime;
    this.textStartTimeLabel = textStartTimeLabel;
    this.toolbarHeader = toolbarHeader;
  }

  /**
   * Abstract, so the concrete subclass decides how the view model is stored and how the bound
   * views are refreshed; null is accepted.
   */
  public abstract void setViewModel(@Nullable ChatSettingsNotificationViewModel viewModel);

  @Nullable
  public ChatSettingsNotificationViewModel getViewModel() {
    // Returns null until a view model has been stored.
    return mViewModel;
  }

  @NonNull
  public static FragmentChatSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot false leaves adding the inflated root to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSettingsNotificationsBinding>inflateInternal(inflater, R.layout.fragment_chat_settings_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatSettingsNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatSettingsNotificationsBinding>inflateInternal(inflater, R.layout.fragment_chat_settings_notifications, null, false, component);
  }

  public static FragmentChatSettingsNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatSettingsNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result looked up by fragment_chat_settings_notifications to this type, so the view
    // must come from that layout.
    return (FragmentChatSettingsNotificationsBinding)bind(component, view, R.layout.fragment_chat_settings_notifications);
  }
}
