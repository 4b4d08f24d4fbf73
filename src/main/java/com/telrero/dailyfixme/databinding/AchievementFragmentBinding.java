/*
 * Provides typed, final fields for the views in the achievement_fragment layout, so callers reach
 * each view directly instead of looking it up by id. The static inflate overloads build a new view
 * tree from R.layout.achievement_fragment, and the bind overloads wrap a tree that already exists.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, so both paths end in the same inflateInternal or bind call. The
 * fields are set once, by the protected constructor, which a concrete subclass calls with the
 * views it has located.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class AchievementFragmentBinding extends ViewDataBinding {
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

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final DfmRegularButton shareGoal;

  @NonNull
  public final NestedScrollView statsAchievements;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final TextView tvShare;

  /**
   * Subclasses must pass the views in exactly this order, and each one is stored unchanged. Four
   * of the parameters are TextViews, so swapping two of them would compile and silently put a view
   * in the wrong field.
   */
  protected AchievementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView achievementCongratualtionTitle, TextView achievementDesc,
      ConstraintLayout achievementFragment, TextView achievementTitle, ImageView challengeImage,
      DfmImageButton closeButton, DfmRegularButton shareGoal, NestedScrollView statsAchievements,
      DfmToolbar toolbar, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementCongratualtionTitle = achievementCongratualtionTitle;
    this.achievementDesc = achievementDesc;
    this.achievementFragment = achievementFragment;
    this.achievementTitle = achievementTitle;
    this.challengeImage = challengeImage;
    this.closeButton = closeButton;
    this.shareGoal = shareGoal;
    this.statsAchievements = statsAchievements;
    this.toolbar = toolbar;
    this.tvShare = tvShare;
  }

  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false and root is non-null, root only supplies layout parameters; the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AchievementFragmentBinding>inflateInternal(inflater, R.layout.achievement_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AchievementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the new root gets no parent layout parameters and is not
    // attached anywhere, so the caller must add getRoot() to its own container.
    return ViewDataBinding.<AchievementFragmentBinding>inflateInternal(inflater, R.layout.achievement_fragment, null, false, component);
  }

  public static AchievementFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AchievementFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an achievement_fragment layout. The returned
    // binding's fields point into that existing tree rather than into newly inflated views.
    return (AchievementFragmentBinding)bind(component, view, R.layout.achievement_fragment);
  }
}
