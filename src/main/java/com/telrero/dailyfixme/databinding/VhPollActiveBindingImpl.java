/*
 * Fills the VhPollActiveBinding fields from the vh_poll_active layout and tracks rebinding with
 * one long of dirty flags. The constructor maps every id in sViewsWithIds to a slot of an array,
 * casts each slot to its field type and hands them to the superclass. It then tags the root and
 * requests a first rebind. The layout binds no variables or observable fields, so rebinding only
 * sets, tests and clears the flags. Every flag access holds the instance lock.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class VhPollActiveBindingImpl extends VhPollActiveBinding {

  @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pollCard, 1);
    sViewsWithIds.put(R.id.poll_image, 2);
    sViewsWithIds.put(R.id.company_logo, 3);
    sViewsWithIds.put(R.id.linearLayout_timer, 4);
    sViewsWithIds.put(R.id.counter_day_layout, 5);
    sViewsWithIds.put(R.id.pollInDay, 6);
    sViewsWithIds.put(R.id.counter_hours_layout, 7);
    sViewsWithIds.put(R.id.pollInHour, 8);
    sViewsWithIds.put(R.id.counter_min_layout, 9);
    sViewsWithIds.put(R.id.pollInMinute, 10);
    sViewsWithIds.put(R.id.counter_sec_layout, 11);
    sViewsWithIds.put(R.id.pollInSecond, 12);
    sViewsWithIds.put(R.id.pollCardDetail, 13);
    sViewsWithIds.put(R.id.pollDescription, 14);
    sViewsWithIds.put(R.id.nd_header_underline, 15);
    sViewsWithIds.put(R.id.vote_count_layout, 16);
    sViewsWithIds.put(R.id.vote_icon, 17);
    sViewsWithIds.put(R.id.vote_count, 18);
    sViewsWithIds.put(R.id.endDate, 19);
    sViewsWithIds.put(R.id.nd_header_underline_bottom, 20);
    sViewsWithIds.put(R.id.submittedCardView, 21);
    sViewsWithIds.put(R.id.options_available, 22);
    sViewsWithIds.put(R.id.viewPollButton, 23);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public VhPollActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the array length: slot 0 plus the 23 ids in sViewsWithIds. Adding a view means growing
    // both this count and the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private VhPollActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 registers no observable fields, which is why onFieldChange never
    // reacts. Each cast reads the slot set in the static table. For example, R.id.company_logo was
    // put at 3, so bindings[3] becomes companyLogo.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (eightbitlab.com.blurview.BlurView) bindings[5]
        , (eightbitlab.com.blurview.BlurView) bindings[7]
        , (eightbitlab.com.blurview.BlurView) bindings[9]
        , (eightbitlab.com.blurview.BlurView) bindings[11]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[21]
        , (com.google.android.material.card.MaterialCardView) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[17]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root ConstraintLayout held in mboundView0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind or lookup on that view finds the
    // existing binding.
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones. It narrows the flags to
    // 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Trace: after this write hasPendingBindings returns true. Once requestRebind leads to
        // executeBindings, the flags are 0 and it returns false again.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock as the writes, so a rebind clearing the flags is seen
        // consistently.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable fields exist here, so nothing is stored. The method returns true for every
    // variableId.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (local field count 0), so no change ever marks the
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, executing bindings only resets the flags to 0. No view
        // is updated.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
