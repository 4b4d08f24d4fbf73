/*
 * Implements the preset-goal binding by mapping the layout's eight binding slots into the base
 * class fields and then managing only the nested goal-card binding. The layout has no variables of
 * its own, so every rebind just clears this binding's dirty bits and runs the pending bindings of
 * the included layout. Changes in the nested binding reach this class through onFieldChange as
 * local field 0 and set bit 0x1. Invalidation, lifecycle owner and pending-binding checks are all
 * passed on to the nested binding so that both stay in step.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class VhGoalPresetGoalBindingImpl extends VhGoalPresetGoalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks the nested binding as changed and 0x2 marks a full rebind; the initial -1 sets
   * every bit until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  static {
    // Eight slots cover the root (0), the linear layout (1), the included binding (2) and the five
    // id views (3 to 7).
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include sits inside slot 1 and its binding is stored at slot 2, inflated from
    // include_view_goal.
    sIncludes.setIncludes(1, 
      new String[] {"include_view_goal"},
      new int[] {2},
      new int[] {R.layout.include_view_goal});
    // Views found by id map to the fixed slots that the private constructor casts, for example
    // goal_card to slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.preset_suggested_title, 3);
    sViewsWithIds.put(R.id.goal_card, 4);
    sViewsWithIds.put(R.id.preset_category, 5);
    sViewsWithIds.put(R.id.preset_title, 6);
    sViewsWithIds.put(R.id.preset_desc, 7);
  }

  public VhGoalPresetGoalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view and fills the eight-slot array; a slot or type mismatch
    // would surface as a ClassCastException in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VhGoalPresetGoalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the one observed slot used by the nested binding.
    super(bindingComponent, root, 1
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    // Registering the nested binding makes its changes arrive through onFieldChange with
    // localFieldId 0.
    setContainedBinding(this.includeViewCard);
    // Clearing the tags that mapBindings used to find slots 1 and 0 leaves these views free for
    // other tag use.
    this.linearLayout.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The final invalidateAll schedules the first bind, so the nested layout is bound even if the
    // caller never changes anything.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit is set before requestRebind so the scheduled executeBindings sees
        // pending work.
        mDirtyFlags = 2L;
    }
    includeViewCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks this binding's bits first and then the nested binding's, so a change in either
        // one makes it report true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeViewCard.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // With no variables in this class, any id is accepted, nothing is stored and true is reported.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeViewCard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Any other local field id is unknown here and reports no change.
        return onChangeIncludeViewCard((com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeViewCard(IncludeViewGoalBinding IncludeViewCard, int fieldId) {
    // Only a change to the whole nested binding counts; if the flags were still 0x2, they become
    // 0x3, and any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the nested bindings run, so a change raised during
      // that run sets a fresh bit that triggers another pass.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includeViewCard);
  }
  /* flag mapping
      flag 0 (0x1L): includeViewCard
      flag 1 (0x2L): null
    flag mapping end*/
}
