/*
 * Exposes the two views of the vh_goal_article layout, a GoalArticleCard named articleCard and a
 * TextView, as final fields. Instances come from inflating that layout or from bind on an existing
 * view of it. The no-component overloads pass DataBindingUtil's default component to the overloads
 * that take one, and those call ViewDataBinding with R.layout.vh_goal_article.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.GoalArticleCard;

public abstract class VhGoalArticleBinding extends ViewDataBinding {
  @NonNull
  public final GoalArticleCard articleCard;

  @NonNull
  public final TextView textView;

  /**
   * Stores the two views handed in by a subclass after passing component, root and local field
   * count upward.
   */
  protected VhGoalArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GoalArticleCard articleCard, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleCard = articleCard;
    this.textView = textView;
  }

  @NonNull
  public static VhGoalArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true the inflated tree is
    // added to root.
    return ViewDataBinding.<VhGoalArticleBinding>inflateInternal(inflater, R.layout.vh_goal_article, root, attachToRoot, component);
  }

  @NonNull
  public static VhGoalArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhGoalArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to resolve layout parameters against.
    return ViewDataBinding.<VhGoalArticleBinding>inflateInternal(inflater, R.layout.vh_goal_article, null, false, component);
  }

  public static VhGoalArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhGoalArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view must come from vh_goal_article.
    return (VhGoalArticleBinding)bind(component, view, R.layout.vh_goal_article);
  }
}
