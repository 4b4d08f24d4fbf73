/*
 * Exposes the views of include_perk_cell as final fields of one binding object: title, description
 * and availability labels, a divider, a RecyclerView and a view-all button. Code that needs the
 * cell either inflates it fresh or wraps an existing view through bind. Every inflate path ends in
 * inflateInternal with the include_perk_cell id. Overloads lacking a component first look up
 * DataBindingUtil.getDefaultComponent(). The RecyclerView is only held here; this class sets no
 * adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

@SuppressWarnings("unchecked")
public abstract class IncludePerkCellBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView perkAvailable;

  @NonNull
  public final TextView perkDesc;

  @NonNull
  public final RecyclerView perkRecycler;

  @NonNull
  public final TextView perkTitle;

  /**
   * Typed as the app's DfmRegularButton, so the subclass can only hand in that widget here, not a
   * plain Button.
   */
  @NonNull
  public final DfmRegularButton viewAll;

  /**
   * Arguments arrive in the same order the fields are declared. perkAvailable, perkDesc and
   * perkTitle are all TextViews, so a shuffled call still compiles but points the fields at the
   * wrong labels.
   */
  protected IncludePerkCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView perkAvailable, TextView perkDesc, RecyclerView perkRecycler,
      TextView perkTitle, DfmRegularButton viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.perkAvailable = perkAvailable;
    this.perkDesc = perkDesc;
    this.perkRecycler = perkRecycler;
    this.perkTitle = perkTitle;
    this.viewAll = viewAll;
  }

  @NonNull
  public static IncludePerkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes through to the four-argument form, which is the
    // one that actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePerkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePerkCellBinding>inflateInternal(inflater, R.layout.include_perk_cell, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePerkCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePerkCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the cell comes back detached and without parent
    // layout parameters.
    return ViewDataBinding.<IncludePerkCellBinding>inflateInternal(inflater, R.layout.include_perk_cell, null, false, component);
  }

  public static IncludePerkCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePerkCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_perk_cell, since that id decides the binding type behind the
    // cast.
    return (IncludePerkCellBinding)bind(component, view, R.layout.include_perk_cell);
  }
}
