/*
 * Declares the typed view holder for the poll detail layout and the static ways to obtain one.
 * Every inflate overload ends in the library's inflateInternal with the poll_detail_fragment
 * layout id. Every bind overload ends in the library's bind with that same id. Either way the
 * library builds the subclass registered for that layout, such as PollDetailFragmentBindingImpl,
 * which locates the views and passes them to the protected constructor. The constructor stores
 * each view once in a public final field that callers read directly.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

import eightbitlab.com.blurview.BlurView;

public abstract class PollDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final DfmImageButton closeButton;

  @NonNull
  public final ImageView companyLogo;

  /**
   * Both confetti and winningResult are Lottie animation views; this class only holds them and
   * never loads or plays an animation.
   */
  @NonNull
  public final LottieAnimationView confetti;

  /**
   * Four BlurView containers wrap the countdown. In the subclass's slot table each one sits
   * directly before its TextView: counterDayLayout before pollInDay, then hours, minutes and
   * seconds.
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
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton editPoll;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout linearLayoutTimer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final View lowerHalfView;

  @NonNull
  public final View ndHeaderBottomUnderlineBottom;

  @NonNull
  public final View ndHeaderUnderlineBottom;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView pollDescription;

  @NonNull
  public final ConstraintLayout pollDetailCard;

  @NonNull
  public final TextView pollEnded;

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
  public final MaterialCardView pollLogo;

  @NonNull
  public final ConstraintLayout pollWrapper;

  /**
   * recyclerView and topVotePercentView are two separate RecyclerViews, so an adapter meant for
   * one must be attached through the matching field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton retractVote;

  @NonNull
  public final MaterialButton submitVote;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final MaterialCardView topVoteCardView;

  @NonNull
  public final TextView topVoteLbl;

  @NonNull
  public final RecyclerView topVotePercentView;

  @NonNull
  public final View upperHalfView;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final LinearLayout voteCountLayout;

  @NonNull
  public final ImageView voteIcon;

  @NonNull
  public final LottieAnimationView winningResult;

  /**
   * Subclasses must pass views in exactly this parameter order. Many parameters share a type
   * (several TextViews, Views and ConstraintLayouts), so swapping two of them still compiles but
   * binds the wrong views.
   */
  protected PollDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomView, ConstraintLayout buttons, DfmImageButton closeButton,
      ImageView companyLogo, LottieAnimationView confetti, BlurView counterDayLayout,
      BlurView counterHoursLayout, BlurView counterMinLayout, BlurView counterSecLayout,
      MaterialButton deleteButton, MaterialButton editPoll, TextView endDate,
      LinearLayout linearLayoutTimer, ProgressBar loading, View lowerHalfView,
      View ndHeaderBottomUnderlineBottom, View ndHeaderUnderlineBottom,
      NestedScrollView nestedScrollView, TextView pollDescription,
      ConstraintLayout pollDetailCard, TextView pollEnded, ImageView pollImage, TextView pollInDay,
      TextView pollInHour, TextView pollInMinute, TextView pollInSecond, MaterialCardView pollLogo,
      ConstraintLayout pollWrapper, RecyclerView recyclerView, MaterialButton retractVote,
      MaterialButton submitVote, DfmToolbar toolbar, MaterialCardView topVoteCardView,
      TextView topVoteLbl, RecyclerView topVotePercentView, View upperHalfView, View verticalLine,
      TextView voteCount, LinearLayout voteCountLayout, ImageView voteIcon,
      LottieAnimationView winningResult) {
    // The superclass receives the local field count it needs to size its observer tracking before
    // any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is its only assignment and the reference never
    // changes for the life of the binding.
    this.bottomView = bottomView;
    this.buttons = buttons;
    this.closeButton = closeButton;
    this.companyLogo = companyLogo;
    this.confetti = confetti;
    this.counterDayLayout = counterDayLayout;
    this.counterHoursLayout = counterHoursLayout;
    this.counterMinLayout = counterMinLayout;
    this.counterSecLayout = counterSecLayout;
    this.deleteButton = deleteButton;
    this.editPoll = editPoll;
    this.endDate = endDate;
    this.linearLayoutTimer = linearLayoutTimer;
    this.loading = loading;
    this.lowerHalfView = lowerHalfView;
    this.ndHeaderBottomUnderlineBottom = ndHeaderBottomUnderlineBottom;
    this.ndHeaderUnderlineBottom = ndHeaderUnderlineBottom;
    this.nestedScrollView = nestedScrollView;
    this.pollDescription = pollDescription;
    this.pollDetailCard = pollDetailCard;
    this.pollEnded = pollEnded;
    this.pollImage = pollImage;
    this.pollInDay = pollInDay;
    this.pollInHour = pollInHour;
    this.pollInMinute = pollInMinute;
    this.pollInSecond = pollInSecond;
    this.pollLogo = pollLogo;
    this.pollWrapper = pollWrapper;
    this.recyclerView = recyclerView;
    this.retractVote = retractVote;
    this.submitVote = submitVote;
    this.toolbar = toolbar;
    this.topVoteCardView = topVoteCardView;
    this.topVoteLbl = topVoteLbl;
    this.topVotePercentView = topVotePercentView;
    this.upperHalfView = upperHalfView;
    this.verticalLine = verticalLine;
    this.voteCount = voteCount;
    this.voteCountLayout = voteCountLayout;
    this.voteIcon = voteIcon;
    this.winningResult = winningResult;
  }

  @NonNull
  public static PollDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil, so callers that have none
    // still reach the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PollDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated root. With attachToRoot true the view is
    // also added to root. The layout id selects which binding class the library builds.
    return ViewDataBinding.<PollDetailFragmentBinding>inflateInternal(inflater, R.layout.poll_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PollDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent to pass, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PollDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, leaving the caller to add the returned root to
    // a container.
    return ViewDataBinding.<PollDetailFragmentBinding>inflateInternal(inflater, R.layout.poll_detail_fragment, null, false, component);
  }

  /**
   * Expects the root view of an already-inflated poll_detail_fragment layout, not a child inside
   * it.
   */
  public static PollDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PollDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a plain ViewDataBinding. The cast holds because this layout id is mapped
    // to a subclass of this type.
    return (PollDetailFragmentBinding)bind(component, view, R.layout.poll_detail_fragment);
  }
}
