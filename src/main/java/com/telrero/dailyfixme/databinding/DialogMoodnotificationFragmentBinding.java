/*
 * Exposes the views of the mood reminder dialog layout (a loader animation, a text line, a card,
 * the reminder input, a switch and two buttons) as public final fields. The static inflate
 * variants end in inflateInternal with R.layout.dialog_moodnotification_fragment, and the bind
 * variants end in the parent's bind with that id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores views that a
 * subclass has already located.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class DialogMoodnotificationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loaderInside;
    @NonNull
    public final android.widget.TextView playbackAndListToQuotes;
    @NonNull
    public final com.google.android.material.card.MaterialCardView reminderCardView;
    @NonNull
    public final android.widget.EditText reminderInput;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat reminderSwitch;
    @NonNull
    public final com.google.android.material.button.MaterialButton setLater;
    @NonNull
    public final com.google.android.material.button.MaterialButton setReminder;
    @NonNull
    public final android.widget.TextView textView6;
    /**
     * Parameters are in alphabetical field order; a subclass must pass its slots in this sequence,
     * because the two buttons share a type and would silently swap.
     */
    protected DialogMoodnotificationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView loaderInside
        , android.widget.TextView playbackAndListToQuotes
        , com.google.android.material.card.MaterialCardView reminderCardView
        , android.widget.EditText reminderInput
        , androidx.appcompat.widget.SwitchCompat reminderSwitch
        , com.google.android.material.button.MaterialButton setLater
        , com.google.android.material.button.MaterialButton setReminder
        , android.widget.TextView textView6
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loaderInside = loaderInside;
        this.playbackAndListToQuotes = playbackAndListToQuotes;
        this.reminderCardView = reminderCardView;
        this.reminderInput = reminderInput;
        this.reminderSwitch = reminderSwitch;
        this.setLater = setLater;
        this.setReminder = setReminder;
        this.textView6 = textView6;
    }
    @NonNull
    public static DialogMoodnotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogMoodnotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<DialogMoodnotificationFragmentBinding>inflateInternal(inflater, R.layout.dialog_moodnotification_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static DialogMoodnotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogMoodnotificationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root view itself.
        return ViewDataBinding.<DialogMoodnotificationFragmentBinding>inflateInternal(inflater, R.layout.dialog_moodnotification_fragment, null, false, component);
    }
    public static DialogMoodnotificationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMoodnotificationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the parent's untyped result to this class for a view from this layout.
        return (DialogMoodnotificationFragmentBinding)bind(component, view, R.layout.dialog_moodnotification_fragment);
    }
}
