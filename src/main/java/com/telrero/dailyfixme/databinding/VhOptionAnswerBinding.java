/*
 * Gives typed access to the views of the vh_option_answer layout: a card, an edit text, a title
 * text view and a remove icon, each held in a final field that the constructor sets once. An
 * instance comes from the static inflate overloads or from bind on a view already inflated from
 * this layout. The data binding library builds the concrete class and supplies the located views.
 * Overloads without a component argument pass the library's default component.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class VhOptionAnswerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView answerCv;

  /**
   * The edit text is exposed directly, so callers read its text and attach their own listeners
   * through this reference.
   */
  @NonNull
  public final EditText optionEditText;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ImageView removeOption;

  /**
   * The views are assigned by position, so argument order must match what the library's concrete
   * class passes; two views of the same type swapped here would bind the wrong ones.
   */
  protected VhOptionAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView answerCv, EditText optionEditText, TextView optionTitle,
      ImageView removeOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCv = answerCv;
    this.optionEditText = optionEditText;
    this.optionTitle = optionTitle;
    this.removeOption = removeOption;
  }

  @NonNull
  public static VhOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<VhOptionAnswerBinding>inflateInternal(inflater, R.layout.vh_option_answer, root, attachToRoot, component);
  }

  @NonNull
  public static VhOptionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhOptionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root gets no container layout parameters and is not attached anywhere.
    return ViewDataBinding.<VhOptionAnswerBinding>inflateInternal(inflater, R.layout.vh_option_answer, null, false, component);
  }

  public static VhOptionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhOptionAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a vh_option_answer layout; the cast relies on the library
    // returning the binding registered for that layout id.
    return (VhOptionAnswerBinding)bind(component, view, R.layout.vh_option_answer);
  }
}
