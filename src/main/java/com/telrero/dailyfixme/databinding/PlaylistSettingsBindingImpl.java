/*
 * Concrete binding for playlist_settings that finds its sixteen identified views plus the root
 * through a static id-to-slot table, hands them to the parent constructor and then keeps only a
 * pending-pass flag. With no variables or observed fields, executeBindings just clears that flag.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class PlaylistSettingsBindingImpl extends PlaylistSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 16 are assigned in order here; the casts in the private constructor read the same
    // indexes, so both places must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.nestedScrollView, 3);
    sViewsWithIds.put(R.id.content_container, 4);
    sViewsWithIds.put(R.id.playlistDescription, 5);
    sViewsWithIds.put(R.id.companyName, 6);
    sViewsWithIds.put(R.id.addNewPlaylist, 7);
    sViewsWithIds.put(R.id.addNewPlaylistLbl, 8);
    sViewsWithIds.put(R.id.capReachedLbl, 9);
    sViewsWithIds.put(R.id.company_playlist_recycler_view, 10);
    sViewsWithIds.put(R.id.playlistList, 11);
    sViewsWithIds.put(R.id.playlist_recycler_view, 12);
    sViewsWithIds.put(R.id.constraintLayout, 13);
    sViewsWithIds.put(R.id.dividerView, 14);
    sViewsWithIds.put(R.id.save, 15);
    sViewsWithIds.put(R.id.loading, 16);
  }

  public PlaylistSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array length: slot 0 for the root plus the sixteen mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private PlaylistSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent constructor's parameter order, not slot order; for example
    // addNewPlaylist comes first but reads slot 7, and playlistSettings reads slot 0, the root.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[14]
        , (android.widget.ProgressBar) bindings[16]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[15]
        , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[1]
        );
    // Clears the root's plain tag before setRootTag records this binding on the root.
    this.playlistSettings.setTag(null);
    setRootTag(root);
    // Leaves one pending pass, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value means a pass is pending.
        mDirtyFlags = 0x1L;
    }
    // Schedules a later executeBindings rather than running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Read under the lock so the 64-bit flag is never seen partly written.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports success for every variable id, since no variables are handled.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered (count 0), so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; there are no expressions to write into views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
