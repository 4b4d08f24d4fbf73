/*
 * Declares the bindings for the voice_setting_item layout: three typed views plus two bindable
 * variables, a Voice and a VoiceItem. The getters return the stored fields directly while the
 * setters are abstract, so storing a value and refreshing the views is left to a subclass. Factory
 * methods inflate the layout or bind an existing view through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.telrero.dailyfixme.databinding;

import android.speech.tts.Voice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.VoiceItem;

public abstract class VoiceSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonPlayStop;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ConstraintLayout layoutVoice;

  /**
   * Written only by the subclass setter and read back by getDefaultVoice; null until a value is
   * set.
   */
  @Bindable
  protected Voice mDefaultVoice;

  /**
   * Holds the row's VoiceItem under the same rules as mDefaultVoice: set by the subclass, null
   * until then.
   */
  @Bindable
  protected VoiceItem mVoice;

  protected VoiceSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonPlayStop, ImageView imgType, ConstraintLayout layoutVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPlayStop = buttonPlayStop;
    this.imgType = imgType;
    this.layoutVoice = layoutVoice;
  }

  /**
   * An implementation must store the value in mDefaultVoice as well as schedule a rebind, since
   * getDefaultVoice reads only the field.
   */
  public abstract void setDefaultVoice(@Nullable Voice defaultVoice);

  /**
   * Returns the last value stored by the setter, or null if none was ever set.
   */
  @Nullable
  public Voice getDefaultVoice() {
    return mDefaultVoice;
  }

  /**
   * Same contract as setDefaultVoice, applied to mVoice and getVoice.
   */
  public abstract void setVoice(@Nullable VoiceItem voice);

  @Nullable
  public VoiceItem getVoice() {
    return mVoice;
  }

  @NonNull
  public static VoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VoiceSettingItemBinding>inflateInternal(inflater, R.layout.voice_setting_item, root, attachToRoot, component);
  }

  @NonNull
  public static VoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return ViewDataBinding.<VoiceSettingItemBinding>inflateInternal(inflater, R.layout.voice_setting_item, null, false, component);
  }

  public static VoiceSettingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoiceSettingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from voice_setting_item, since that id is passed to the base
    // bind and the result is cast to this type.
    return (VoiceSettingItemBinding)bind(component, view, R.layout.voice_setting_item);
  }
}
