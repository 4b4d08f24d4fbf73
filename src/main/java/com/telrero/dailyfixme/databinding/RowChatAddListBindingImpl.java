/*
 * Binds a chat list row whose MaterialCardView root holds a profile area, name, sender and status
 * texts, an indicator and a checkbox. The constructor maps eleven views in one walk and hands
 * every one, root included, to the parent, so no view fields live here. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the instance
 * lock, since the row binds no data.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class RowChatAddListBindingImpl extends RowChatAddListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This row includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow this put order; for example, custom_checkbox is slot 10 and
        // profile_name slot 5.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.container_profile, 2);
        sViewsWithIds.put(R.id.user_profile_container, 3);
        sViewsWithIds.put(R.id.user_profile, 4);
        sViewsWithIds.put(R.id.profile_name, 5);
        sViewsWithIds.put(R.id.indicator_container, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.sender, 8);
        sViewsWithIds.put(R.id.text_current_admin_or_requesting_to_leave, 9);
        sViewsWithIds.put(R.id.custom_checkbox, 10);
    }
    // views

    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RowChatAddListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: root slot 0 plus ten ids; adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RowChatAddListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order: root slot 0 first, then 1, 2, 10, 7, 6, 5, 8, 9, 4,
        // 3. So the CheckBox from slot 10 is the fourth argument, and each cast must fit the view
        // at its slot.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.CheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        // Clears the tag on the parent's chatListContainer view after mapping; the root was handed
        // to the parent with the other views.
        this.chatListContainer.setTag(null);
        // Records this binding on the root so it can be recovered from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-bits value declared at the end is already set before this body runs and
                // is replaced here by the single flag 0x1.
                mDirtyFlags = 0x1L;
        }
        // Requests a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending from invalidateAll until executeBindings zeroes the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports success for any id without storing a value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field id reaches this switch, so it never returns
        // true.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and resets the flags in one locked step; there are no expressions, so no view
            // changes follow.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
