/*
 * Binds the checklists screen to a ChecklistViewModel. It shows a title built from the model's
 * view filter and switches between a list container and an empty-state layout depending on whether
 * the model's checklist list is empty. The constructor maps the inflated tree into a 21-slot
 * array, passes the typed views to the superclass and schedules the first bind. setViewModel or
 * setVariable stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * 0x2. executeBindings then takes and clears the dirty bits under the lock, reads the model once
 * and writes two texts and two visibilities.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

/**
 * No model field is observed, because the local field count is 0 and onFieldChange always returns
 * false. The views are refreshed from the model only after setViewModel or invalidateAll sets a
 * dirty bit in mDirtyFlags, which is shared with the binding pass and accessed under a lock on
 * this.
 */
public class FragmentChecklistsBindingImpl extends FragmentChecklistsBinding  {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array that mapBindings fills. Slots 0 to 4 are
        // absent because those views are found through the tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must equal the index the private constructor casts, so slot 5 becomes the
        // header layout and slot 20 the retry button. Changing one side alone hands the wrong view
        // to a field or fails the cast.
        sViewsWithIds.put(R.id.layout_checklist_header, 5);
        sViewsWithIds.put(R.id.toolbar_header, 6);
        sViewsWithIds.put(R.id.button_add_checklist, 7);
        sViewsWithIds.put(R.id.layout_checklist_toggle, 8);
        sViewsWithIds.put(R.id.button_active, 9);
        sViewsWithIds.put(R.id.button_completed, 10);
        sViewsWithIds.put(R.id.header_underline, 11);
        sViewsWithIds.put(R.id.recycler_view_checklists, 12);
        sViewsWithIds.put(R.id.card_add_checklist, 13);
        sViewsWithIds.put(R.id.layout_button_content, 14);
        sViewsWithIds.put(R.id.lottie_task, 15);
        sViewsWithIds.put(R.id.text_create_new_checklist, 16);
        sViewsWithIds.put(R.id.button_create_checklist, 17);
        sViewsWithIds.put(R.id.layout_loading, 18);
        sViewsWithIds.put(R.id.progress_loading, 19);
        sViewsWithIds.put(R.id.button_retry, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentChecklistsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot used, 20, so every index cast in the private
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches the absence of observed fields. The argument order must
        // follow the superclass constructor's parameter order, since each cast decides which view
        // lands in which field.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[6]
            );
        // Clears the tag on each of the five views located by tag (slots 0 to 4), mboundView2
        // included.
        this.fragmentChecklists.setTag(null);
        this.layoutNoChecklistForFilter.setTag(null);
        // Slot 2 has no field in the superclass, so it is kept here because its visibility is
        // bound in executeBindings.
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textChecklistTitle.setTag(null);
        this.textChecklistTitleNoRecords.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings, so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-everything bit; executeBindings tests the mask 0x3, so this
                // bit alone recomputes every bound value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until executeBindings zeroes the bits.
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
        // Only variable id 32 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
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
        // The model is stored before the bit is set, so a bind triggered by the rebind request
        // reads the new model. A null model is allowed and binds the defaults described in
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits in one locked step means a setter running during this
            // pass sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.telrero.dailyfixme.models.Checklist> viewModelChecklists = null;
        com.telrero.dailyfixme.viewmodels.ChecklistViewModel viewModel = mViewModel;
        com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter viewModelViewFilter = null;
        java.lang.String viewModelViewFilterEqualsActiveTextChecklistTitle = null;
        boolean viewModelChecklistsIsEmpty = false;
        java.lang.String viewModelViewFilterEqualsActiveTextChecklistTitleNoRecords = null;
        int viewModelChecklistsIsEmptyViewVISIBLEViewGONE = 0;
        int viewModelChecklistsIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelViewFilterEqualsActive = false;

        // Runs when the model changed (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the filter and the list stay null. The null filter is not
                // ACTIVE, so the completed title is built, and the null list leaves isEmpty false,
                // so the list container shows.
                if (viewModel != null) {
                    // read viewModel.viewFilter
                    viewModelViewFilter = viewModel.getViewFilter();
                    // read viewModel.checklists
                    viewModelChecklists = viewModel.getChecklists();
                }


                // read viewModel.viewFilter == ChecklistViewFilter.ACTIVE
                viewModelViewFilterEqualsActive = (viewModelViewFilter) == (com.telrero.dailyfixme.scenes.checklists.ChecklistViewFilter.ACTIVE);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelViewFilterEqualsActive) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // A null list counts as non-empty; isEmpty is only called on a non-null list.
                if (viewModelChecklists != null) {
                    // read viewModel.checklists.isEmpty()
                    viewModelChecklistsIsEmpty = viewModelChecklists.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelChecklistsIsEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read (viewModel.viewFilter == ChecklistViewFilter.ACTIVE) ? (textChecklistTitle.getResources().getString(R.string.checklists_title_template, textChecklistTitle.getResources().getString(R.string.active))) : (textChecklistTitle.getResources().getString(R.string.checklists_title_template, textChecklistTitle.getResources().getString(R.string.completed)))
                viewModelViewFilterEqualsActiveTextChecklistTitle = ((viewModelViewFilterEqualsActive) ? (textChecklistTitle.getResources().getString(R.string.checklists_title_template, textChecklistTitle.getResources().getString(R.string.active))) : (textChecklistTitle.getResources().getString(R.string.checklists_title_template, textChecklistTitle.getResources().getString(R.string.completed))));
                // read (viewModel.viewFilter == ChecklistViewFilter.ACTIVE) ? (textChecklistTitleNoRecords.getResources().getString(R.string.checklists_title_template, textChecklistTitleNoRecords.getResources().getString(R.string.active))) : (textChecklistTitleNoRecords.getResources().getString(R.string.checklists_title_template, textChecklistTitleNoRecords.getResources().getString(R.string.completed)))
                viewModelViewFilterEqualsActiveTextChecklistTitleNoRecords = ((viewModelViewFilterEqualsActive) ? (textChecklistTitleNoRecords.getResources().getString(R.string.checklists_title_template, textChecklistTitleNoRecords.getResources().getString(R.string.active))) : (textChecklistTitleNoRecords.getResources().getString(R.string.checklists_title_template, textChecklistTitleNoRecords.getResources().getString(R.string.completed))));


                // read viewModel.checklists.isEmpty() ? View.VISIBLE : View.GONE
                viewModelChecklistsIsEmptyViewVISIBLEViewGONE = ((viewModelChecklistsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.checklists.isEmpty() ? View.GONE : View.VISIBLE
                viewModelChecklistsIsEmptyViewGONEViewVISIBLE = ((viewModelChecklistsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The two containers always get opposite visibilities. An empty list gives
            // layoutNoChecklistForFilter VISIBLE and mboundView2 GONE, and a non-empty or null
            // list gives the reverse.
            this.layoutNoChecklistForFilter.setVisibility(viewModelChecklistsIsEmptyViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelChecklistsIsEmptyViewGONEViewVISIBLE);
            // Both titles fill checklists_title_template with the string active when the filter
            // equals ACTIVE and with completed for any other filter, null included. Each view
            // reads the strings from its own Resources.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textChecklistTitle, viewModelViewFilterEqualsActiveTextChecklistTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textChecklistTitleNoRecords, viewModelViewFilterEqualsActiveTextChecklistTitleNoRecords);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
