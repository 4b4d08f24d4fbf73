/*
 * Declares typed references to fifteen views of the R.layout.vh_poll_completed layout and provides
 * the static factories that inflate or attach a binding for it. The factories without a component
 * argument add DataBindingUtil.getDefaultComponent() and forward to @Deprecated overloads. Those
 * overloads call ViewDataBinding with this layout id. Several field names match
 * VhPollActiveBinding, but the two classes only share ViewDataBinding as a parent, so code filling
 * both must handle each type separately.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

@SuppressWarnings("unused")
public abstract class VhPollCompletedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final MaterialCardView completedPollCard;

  @NonNull
  public final TextView endDate;

  /**
   * Typed as plain View, so only View methods are available on the two underline fields without a
   * cast.
   */
  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final View ndHeaderUnderlineBottom;

  @NonNull
  public final MaterialCardView pollCardDetail;

  @NonNull
  public final TextView pollDescription;

  @NonNull
  public final ImageView pollImage;

  @NonNull
  public final MaterialCardView topVoteCardView;

  @NonNull
  public final TextView topVoteLbl;

  /**
   * The only RecyclerView among these bindings. Nothing in this class sets an adapter or layout
   * manager, so the caller has to before any rows appear.
   */
  @NonNull
  public final RecyclerView topVoteRecyclerView;

  @NonNull
  public final MaterialCardView viewPollButton;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final LinearLayout voteCountLayout;

  @NonNull
  public final ImageView voteIcon;

  /**
   * Views arrive in alphabetical field order, from companyLogo to voteIcon. completedPollCard,
   * pollCardDetail, topVoteCardView and viewPollButton share the MaterialCardView type, so
   * misordering them would still compile.
   */
  protected VhPollCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView companyLogo, MaterialCardView completedPollCard, TextView endDate, View ndHeaderUnderline,
      View ndHeaderUnderlineBottom, MaterialCardView pollCardDetail, TextView pollDescription,
      ImageView pollImage, MaterialCardView topVoteCardView, TextView topVoteLbl,
      RecyclerView topVoteRecyclerView, MaterialCardView viewPollButton, TextView voteCount,
      LinearLayout voteCountLayout, ImageView voteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyLogo = companyLogo;
    this.completedPollCard = completedPollCard;
    this.endDate = endDate;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.ndHeaderUnderlineBottom = ndHeaderUnderlineBottom;
    this.pollCardDetail = pollCardDetail;
    this.pollDescription = pollDescription;
    this.pollImage = pollImage;
    this.topVoteCardView = topVoteCardView;
    this.topVoteLbl = topVoteLbl;
    this.topVoteRecyclerView = topVoteRecyclerView;
    this.viewPollButton = viewPollButton;
    this.voteCount = voteCount;
    this.voteCountLayout = voteCountLayout;
    this.voteIcon = voteIcon;
  }

  @NonNull
  public static VhPollCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent). That call then reaches inflateInternal with R.layout.vh_poll_completed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to inflation. With true and a non-null root, the new
    // view is added to root.
    return ViewDataBinding.<VhPollCompletedBinding>inflateInternal(inflater, R.layout.vh_poll_completed, root, attachToRoot, component);
  }

  @NonNull
  public static VhPollCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhPollCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view with no parent layout
    // params.
    return ViewDataBinding.<VhPollCompletedBinding>inflateInternal(inflater, R.layout.vh_poll_completed, null, false, component);
  }

  public static VhPollCompletedBinding bind(@NonNull View view) {
    // Works on a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhPollCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the three-argument bind inherited from ViewDataBinding. The cast throws
    // ClassCastException if a different non-null binding type is returned.
    return (VhPollCompletedBinding)bind(component, view, R.layout.vh_poll_completed);
  }
}
