/*
 * Concrete binding for mood_tracker_fragment: a static table assigns each view a slot in a
 * 39-entry array, mapBindings fills that array from the root view, and the private constructor
 * casts each slot into the typed fields of the parent class. The layout has no variables or
 * expressions of its own, so all dirty tracking concerns the three included mood-item bindings.
 * Construction ends with invalidateAll, which marks everything dirty and requests a rebind;
 * executeBindings later clears the flags and runs each included binding. Invalidation,
 * pending-state checks and the lifecycle owner are all forwarded to the three included bindings.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class MoodTrackerFragmentBindingImpl extends MoodTrackerFragmentBinding {

    /**
     * Records, per parent slot, which layout is included there and which array slot its binding
     * goes to.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 slots in all: 0 to 4 are the root and tagged containers, 5 to 7 the included
        // bindings, and 8 to 38 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // Example: slot 1 is averageLayout, and the include_mood_item inside it becomes the
        // binding at slot 5, which the constructor passes as includeAverageLayout.
        sIncludes.setIncludes(1, 
            new String[] {"include_mood_item"},
            new int[] {5},
            new int[] {com.telrero.dailyfixme.R.layout.include_mood_item});
        sIncludes.setIncludes(2, 
            new String[] {"include_mood_item"},
            new int[] {6},
            new int[] {com.telrero.dailyfixme.R.layout.include_mood_item});
        sIncludes.setIncludes(3, 
            new String[] {"include_mood_item"},
            new int[] {7},
            new int[] {com.telrero.dailyfixme.R.layout.include_mood_item});
        // Views found by their resource id rather than a tag; each id is stored at its slot, for
        // example R.id.toolbar at 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.collapsible_appbar, 9);
        sViewsWithIds.put(R.id.goals_fixed_header, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.close_button, 12);
        sViewsWithIds.put(R.id.mood_tracker, 13);
        sViewsWithIds.put(R.id.content_container, 14);
        sViewsWithIds.put(R.id.mood_category, 15);
        sViewsWithIds.put(R.id.calendarTextView, 16);
        sViewsWithIds.put(R.id.monthYearTextVIew, 17);
        sViewsWithIds.put(R.id.icon_back, 18);
        sViewsWithIds.put(R.id.icon_forward, 19);
        sViewsWithIds.put(R.id.recyclerCalendarView, 20);
        sViewsWithIds.put(R.id.moodTextView, 21);
        sViewsWithIds.put(R.id.viewCard, 22);
        sViewsWithIds.put(R.id.spinner, 23);
        sViewsWithIds.put(R.id.filter, 24);
        sViewsWithIds.put(R.id.pastMonthStatsLbl, 25);
        sViewsWithIds.put(R.id.dividerView, 26);
        sViewsWithIds.put(R.id.moodStatsRecycler, 27);
        sViewsWithIds.put(R.id.emptyMoodStats, 28);
        sViewsWithIds.put(R.id.loading_indicator, 29);
        sViewsWithIds.put(R.id.dividerView2, 30);
        sViewsWithIds.put(R.id.dailyMoodReminderLabel, 31);
        sViewsWithIds.put(R.id.reminder, 32);
        sViewsWithIds.put(R.id.reminderCardView, 33);
        sViewsWithIds.put(R.id.reminderInput, 34);
        sViewsWithIds.put(R.id.textView6, 35);
        sViewsWithIds.put(R.id.reminderSwitch, 36);
        sViewsWithIds.put(R.id.retry_layout, 37);
        sViewsWithIds.put(R.id.retry_button, 38);
    }

    /**
     * mapBindings walks root once and returns the filled 39-entry array, which the private
     * constructor then unpacks.
     */
    public MoodTrackerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private MoodTrackerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2 in onFieldChange; slot 0 is the
        // root ConstraintLayout, passed as moodTrackerFragment, and every cast must follow the
        // superclass parameter order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[18]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[19]
            , (com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) bindings[5]
            , (com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) bindings[6]
            , (com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (android.widget.EditText) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.Spinner) bindings[23]
            , (android.widget.TextView) bindings[35]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            );
        // Slots 0 to 4 were located through their view tags while mapping; the tags are cleared
        // now that the views are held in fields.
        this.averageLayout.setTag(null);
        this.frequentLayout.setTag(null);
        // Registers each included binding as a child so its rebinds are scheduled through this
        // binding.
        setContainedBinding(this.includeAverageLayout);
        setContainedBinding(this.includeFrequentLayout);
        setContainedBinding(this.includeLeastFrequent);
        this.leastfrequentLayout.setTag(null);
        this.loadingMoodTracker.setTag(null);
        this.moodTrackerFragment.setTag(null);
        // Stores this binding on the root view so a later bind on the same root finds it.
        setRootTag(root);
        // Forces the first bind pass: before this, no view state has been applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeAverageLayout.invalidateAll();
        includeFrequentLayout.invalidateAll();
        includeLeastFrequent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAverageLayout.hasPendingBindings()) {
            return true;
        }
        if (includeFrequentLayout.hasPendingBindings()) {
            return true;
        }
        if (includeLeastFrequent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAverageLayout.setLifecycleOwner(lifecycleOwner);
        includeFrequentLayout.setLifecycleOwner(lifecycleOwner);
        includeLeastFrequent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAverageLayout((com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLeastFrequent((com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) object, fieldId);
            case 2 :
                return onChangeIncludeFrequentLayout((com.telrero.dailyfixme.databinding.IncludeMoodItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts; it sets bit 0 (0x1) and asks for a rebind, while other field ids
     * return false and change nothing.
     */
    private boolean onChangeIncludeAverageLayout(com.telrero.dailyfixme.databinding.IncludeMoodItemBinding IncludeAverageLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2) for the least-frequent include, under the same fieldId 0 rule.
     */
    private boolean onChangeIncludeLeastFrequent(com.telrero.dailyfixme.databinding.IncludeMoodItemBinding IncludeLeastFrequent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4) for the frequent include, under the same fieldId 0 rule.
     */
    private boolean onChangeIncludeFrequentLayout(com.telrero.dailyfixme.databinding.IncludeMoodItemBinding IncludeFrequentLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeAverageLayout);
        executeBindingsOn(includeFrequentLayout);
        executeBindingsOn(includeLeastFrequent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeAverageLayout
        flag 1 (0x2L): includeLeastFrequent
        flag 2 (0x4L): includeFrequentLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
