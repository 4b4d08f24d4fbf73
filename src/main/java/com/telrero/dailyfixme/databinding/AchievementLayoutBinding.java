/*
 * Exposes the five views of the achievement_layout layout as final, non-null fields: three
 * TextViews, an ImageView and the ConstraintLayout in achievementFragment. The inflate overloads
 * create a fresh tree from R.layout.achievement_layout, while the bind overloads attach to a tree
 * that has already been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions, so every entry point reaches
 * either inflateInternal or bind with the same layout id. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class AchievementLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView achievementCongratualtionTitle;

  @NonNull
  public final TextView achievementDesc;

  @NonNull
  public final ConstraintLayout achievementFragment;

  @NonNull
  public final TextView achievementTitle;

  @NonNull
  public final ImageView challengeImage;

  /**
   * The argument order must match the field order. achievementCongratualtionTitle, achievementDesc
   * and achievementTitle are all TextViews, so a mix-up among them would not be caught by the
   * compiler.
   */
  protected AchievementLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView achievementCongratualtionTitle, TextView achievementDesc,
      ConstraintLayout achievementFragment, TextView achievementTitle, ImageView challengeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementCongratualtionTitle = achievementCongratualtionTitle;
    this.achievementDesc = achievementDesc;
    this.achievementFragment = achievementFragment;
    this.achievementTitle = achievementTitle;
    this.challengeImage = challengeImage;
  }

  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a component set later through
    // DataBindingUtil applies to bindings created after that point.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AchievementLayoutBinding>inflateInternal(inflater, R.layout.achievement_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent and is not attached; the caller decides where getRoot()
    // is placed.
    return ViewDataBinding.<AchievementLayoutBinding>inflateInternal(inflater, R.layout.achievement_layout, null, false, component);
  }

  public static AchievementLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AchievementLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an achievement_layout tree for the cast to produce a usable
    // binding. No new views are created.
    return (AchievementLayoutBinding)bind(component, view, R.layout.achievement_layout);
  }
}
