/*
 * Binds the directory screen: a header holding a title and a filter button, a search field inside
 * a card and frame, a FrameLayout holding the list, an empty-state text, a loading layout and a
 * retry layout with its button. The constructor maps fourteen views in one pass, gives all of them
 * to the base class (the root as directoryFragment), clears the root tag and schedules a rebind.
 * As the layout binds nothing, rebinding only resets mDirtyFlags.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

/**
 * The layout declares no variables, so this binding only wires up its views and has no values
 * to push.
 */
public class DirectoryFragmentBindingImpl extends DirectoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.directory_header_layout, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.filter_directory, 3);
        sViewsWithIds.put(R.id.search_directory_layout, 4);
        sViewsWithIds.put(R.id.search_directory_card, 5);
        sViewsWithIds.put(R.id.search_end_icon, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.frameLayout, 8);
        sViewsWithIds.put(R.id.directory_recycler_view, 9);
        sViewsWithIds.put(R.id.empty_directory, 10);
        sViewsWithIds.put(R.id.loading_directory, 11);
        sViewsWithIds.put(R.id.retry_layout, 12);
        sViewsWithIds.put(R.id.retry_button, 13);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public DirectoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 and the thirteen ids at 1 to 13; the count has to exceed
        // the highest slot used in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DirectoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several slots share a type, such as the FrameLayouts at 4 and 8, the LinearLayouts at 1
        // and 11 and the ConstraintLayouts at 0 and 12, so swapping two of them would still cast
        // without error but hand the wrong view to the matching field; search_end_icon (slot 6) is
        // a TextInputLayout and search (slot 7) the TextInputEditText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root comes from the base-class field set in super, so it is only reachable after
        // that call.
        this.directoryFragment.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the binding has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing is ever reported as changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting to 0 under the lock ends the pending state that invalidateAll started.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
