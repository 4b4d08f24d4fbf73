/*
 * Holds typed references to the views of the include_edit_team_members layout: a title and a
 * status TextView, two MaterialCardViews, an ImageView, a plain View and a RecyclerView. Callers
 * do not look these views up by id. Instances come only through the static inflate or bind
 * methods, which hand off to ViewDataBinding, and the library then fills the final fields through
 * the protected constructor. The shorter overloads add DataBindingUtil's default component and
 * forward to the deprecated overloads that take an explicit one.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;

public abstract class IncludeEditTeamMembersBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final MaterialCardView circularCardView;

  @NonNull
  public final RecyclerView editMemberRecycler;

  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView teamStatusTitle;

  @NonNull
  public final MaterialCardView viewCard;

  /**
   * The parameters are listed in field-name order, not in layout order. A subclass must pass the
   * views in exactly this order, or the wrong view ends up in a field of the same type, for
   * example categoryTitle and teamStatusTitle, which are both TextViews.
   */
  protected IncludeEditTeamMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryTitle, MaterialCardView circularCardView, RecyclerView editMemberRecycler,
      View ndHeaderUnderline, ImageView plusIcon, TextView teamStatusTitle,
      MaterialCardView viewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTitle = categoryTitle;
    this.circularCardView = circularCardView;
    this.editMemberRecycler = editMemberRecycler;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.plusIcon = plusIcon;
    this.teamStatusTitle = teamStatusTitle;
    this.viewCard = viewCard;
  }

  @NonNull
  public static IncludeEditTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's root and attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEditTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root as it is built. When it is
    // false, root only sizes the layout parameters.
    return ViewDataBinding.<IncludeEditTeamMembersBinding>inflateInternal(inflater, R.layout.include_edit_team_members, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeEditTeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeEditTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent and no layout parameters until
    // the caller adds it to a container.
    return ViewDataBinding.<IncludeEditTeamMembersBinding>inflateInternal(inflater, R.layout.include_edit_team_members, null, false, component);
  }

  public static IncludeEditTeamMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEditTeamMembersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only when the view was inflated from include_edit_team_members, because
    // that layout id is what the lookup uses.
    return (IncludeEditTeamMembersBinding)bind(component, view, R.layout.include_edit_team_members);
  }
}
