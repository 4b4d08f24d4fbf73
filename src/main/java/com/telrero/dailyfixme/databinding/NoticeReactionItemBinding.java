/*
 * Base binding for the notice_reaction_item layout. It holds two text views and two bindable
 * variables, reaction and isCurrentPersonReaction. Their setters are abstract and are implemented
 * by NoticeReactionItemBindingImpl, while the getters return the stored fields. The static inflate
 * and bind overloads all go through ViewDataBinding.inflateInternal or bind. The overloads without
 * a component parameter use DataBindingUtil.getDefaultComponent().
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.NoticeEmojiReaction;

public abstract class NoticeReactionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textReaction;

  @NonNull
  public final TextView textReactionCount;

  /**
   * Written only by the subclass setter. Null until setReaction is called.
   */
  @Bindable
  protected NoticeEmojiReaction mReaction;

  @Bindable
  protected Boolean mIsCurrentPersonReaction;

  protected NoticeReactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textReaction, TextView textReactionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textReaction = textReaction;
    this.textReactionCount = textReactionCount;
  }

  public abstract void setReaction(@Nullable NoticeEmojiReaction reaction);

  @Nullable
  public NoticeEmojiReaction getReaction() {
    return mReaction;
  }

  public abstract void setIsCurrentPersonReaction(@Nullable Boolean isCurrentPersonReaction);

  @Nullable
  public Boolean getIsCurrentPersonReaction() {
    return mIsCurrentPersonReaction;
  }

  @NonNull
  public static NoticeReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.notice_reaction_item, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static NoticeReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.notice_reaction_item into root. Whether the result is attached follows
    // attachToRoot.
    return ViewDataBinding.<NoticeReactionItemBinding>inflateInternal(inflater, R.layout.notice_reaction_item, root, attachToRoot, component);
  }

  @NonNull
  public static NoticeReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.notice_reaction_item, null, false, component)
   */
  @Deprecated
  @NonNull
  public static NoticeReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attach false, so the returned binding's root is detached and the
    // caller must add it.
    return ViewDataBinding.<NoticeReactionItemBinding>inflateInternal(inflater, R.layout.notice_reaction_item, null, false, component);
  }

  public static NoticeReactionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NoticeReactionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a notice_reaction_item layout for the cast to this type to
    // hold.
    return (NoticeReactionItemBinding)bind(component, view, R.layout.notice_reaction_item);
  }
}
