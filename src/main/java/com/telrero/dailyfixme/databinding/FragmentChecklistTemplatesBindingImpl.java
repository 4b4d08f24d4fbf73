/*
 * Locates the views of fragment_checklist_templates once, passes them to the abstract parent's
 * constructor, and tracks pending rebinds in a single dirty-flag word. sViewsWithIds maps each
 * view id to a slot in the array that mapBindings fills, and the constructor casts each slot to
 * the type of its field. No view reads the view model, so executeBindings only clears the flags
 * and setViewModel only stores the value.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class FragmentChecklistTemplatesBindingImpl extends FragmentChecklistTemplatesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because it holds the root view itself. The 16 ids here plus the
        // root make up the 17 slots requested below. For example, button_close maps to 3, so
        // bindings[3] is cast to DfmImageButton and becomes buttonClose.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.toolbar_header, 2);
        sViewsWithIds.put(R.id.button_close, 3);
        sViewsWithIds.put(R.id.card_add_checklist, 4);
        sViewsWithIds.put(R.id.layout_button_content, 5);
        sViewsWithIds.put(R.id.lottie_task, 6);
        sViewsWithIds.put(R.id.text_create_new_checklist, 7);
        sViewsWithIds.put(R.id.button_create_checklist, 8);
        sViewsWithIds.put(R.id.text_checklist_title, 9);
        sViewsWithIds.put(R.id.button_view_all_templates, 10);
        sViewsWithIds.put(R.id.header_underline, 11);
        sViewsWithIds.put(R.id.recycler_templates, 12);
        sViewsWithIds.put(R.id.layout_loading, 13);
        sViewsWithIds.put(R.id.progress_loading, 14);
        sViewsWithIds.put(R.id.button_retry, 15);
        sViewsWithIds.put(R.id.layout_no_template, 16);
    }

    public FragmentChecklistTemplatesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and returns an array whose slots follow
        // sViewsWithIds. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[15]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[2]
            );
        // Clears the tag that marked the root during inflation. setRootTag then records this
        // binding on the view, so a later bind call on that view finds it.
        this.fragmentChecklistTemplates.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so executeBindings runs before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value. Any non-zero value makes hasPendingBindings
                // report true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 32 is accepted and forwarded to setViewModel; any other id returns
        // false, telling the caller the variable is not part of this layout. Passing an object
        // that is not a ChecklistViewModel throws ClassCastException at the cast.
        if (32 == variableId) {
            setViewModel((com.telrero.dailyfixme.viewmodels.ChecklistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telrero.dailyfixme.viewmodels.ChecklistViewModel ViewModel) {
        // Stores the value without touching mDirtyFlags or calling requestRebind, since
        // executeBindings reads no variables.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from variables, so a rebind only clears the flags, under the same
            // lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
