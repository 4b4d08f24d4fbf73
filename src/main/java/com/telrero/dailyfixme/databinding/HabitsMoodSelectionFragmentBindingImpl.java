/*
 * Binds a fragment screen layout that declares no variables, so its job is to hold view references
 * and manage fifteen included child bindings. The children are seven weekly habit items, seven
 * emotion items and one create-habit card. The private constructor hands the 49 mapped views to
 * the superclass, marks each child as contained, clears layout tags, tags the root and then calls
 * invalidateAll. After that, refresh work runs through mDirtyFlags, which has one bit per child
 * plus one bit for the whole binding. A child change sets its bit through onFieldChange, and
 * executeBindings clears all bits and then runs each child's bindings in a fixed order.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmButton;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Concrete binding whose superclass supplies the public view and child-binding fields that the
 * private constructor fills.
 */
public class HabitsMoodSelectionFragmentBindingImpl extends HabitsMoodSelectionFragmentBinding  {

    /**
     * Describes which slots hold included layouts, so mapBindings can create child bindings for
     * them instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 49 because every bound view uses one slot in the bindings array, from index 0 to
        // 48.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(49);
        // Slot 1 is weeklyConstraintLayout, and its seven weekly items go into slots 5 to 11, so
        // bindings[5] becomes the mon binding and bindings[11] becomes sun.
        sIncludes.setIncludes(1, 
            new String[] {"vh_weekly_habit_item", "vh_weekly_habit_item", "vh_weekly_habit_item", "vh_weekly_habit_item", "vh_weekly_habit_item", "vh_weekly_habit_item", "vh_weekly_habit_item"},
            new int[] {5, 6, 7, 8, 9, 10, 11},
            new int[] {com.telrero.dailyfixme.R.layout.vh_weekly_habit_item, com.telrero.dailyfixme.R.layout.vh_weekly_habit_item,
                com.telrero.dailyfixme.R.layout.vh_weekly_habit_item, com.telrero.dailyfixme.R.layout.vh_weekly_habit_item,
                com.telrero.dailyfixme.R.layout.vh_weekly_habit_item, com.telrero.dailyfixme.R.layout.vh_weekly_habit_item,
                com.telrero.dailyfixme.R.layout.vh_weekly_habit_item});
        // Slot 2 is the moodSelection LinearLayout, and its seven emotion items go into slots 12
        // to 18, from happy at 12 to awake at 18.
        sIncludes.setIncludes(2, 
            new String[] {"vh_emotion_habit_item", "vh_emotion_habit_item", "vh_emotion_habit_item", "vh_emotion_habit_item", "vh_emotion_habit_item", "vh_emotion_habit_item", "vh_emotion_habit_item"},
            new int[] {12, 13, 14, 15, 16, 17, 18},
            new int[] {com.telrero.dailyfixme.R.layout.vh_emotion_habit_item, com.telrero.dailyfixme.R.layout.vh_emotion_habit_item,
                com.telrero.dailyfixme.R.layout.vh_emotion_habit_item, com.telrero.dailyfixme.R.layout.vh_emotion_habit_item,
                com.telrero.dailyfixme.R.layout.vh_emotion_habit_item, com.telrero.dailyfixme.R.layout.vh_emotion_habit_item,
                com.telrero.dailyfixme.R.layout.vh_emotion_habit_item});
        // Slot 3 is createLayout, and its single create card goes into slot 19.
        sIncludes.setIncludes(3, 
            new String[] {"vh_habit_create_card"},
            new int[] {19},
            new int[] {com.telrero.dailyfixme.R.layout.vh_habit_create_card});
        // Views that have an android:id but no binding expression are found by id and placed in
        // slots 20 to 48. Each number here must stay in step with the casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 20);
        sViewsWithIds.put(R.id.collapsible_appbar, 21);
        sViewsWithIds.put(R.id.goals_fixed_header, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.habits_plus_button, 24);
        sViewsWithIds.put(R.id.habits_stat_achivement_button, 25);
        sViewsWithIds.put(R.id.notice_card, 26);
        sViewsWithIds.put(R.id.goal_habits_board, 27);
        sViewsWithIds.put(R.id.goal_board, 28);
        sViewsWithIds.put(R.id.habitsScrollView, 29);
        sViewsWithIds.put(R.id.habits_body_layout, 30);
        sViewsWithIds.put(R.id.moodTv, 31);
        sViewsWithIds.put(R.id.view_button, 32);
        sViewsWithIds.put(R.id.date_cardview, 33);
        sViewsWithIds.put(R.id.icon_back, 34);
        sViewsWithIds.put(R.id.date, 35);
        sViewsWithIds.put(R.id.icon_forward, 36);
        sViewsWithIds.put(R.id.howFeelingLbl, 37);
        sViewsWithIds.put(R.id.emoji_cardview, 38);
        sViewsWithIds.put(R.id.moodSelectionLoadingIndicator, 39);
        sViewsWithIds.put(R.id.active_title, 40);
        sViewsWithIds.put(R.id.viewAllActiveHabit, 41);
        sViewsWithIds.put(R.id.activeRecycler, 42);
        sViewsWithIds.put(R.id.preset_title, 43);
        sViewsWithIds.put(R.id.viewAllPresetHabit, 44);
        sViewsWithIds.put(R.id.presetHabitRecycler, 45);
        sViewsWithIds.put(R.id.no_habits_preset, 46);
        sViewsWithIds.put(R.id.retry_layout, 47);
        sViewsWithIds.put(R.id.retry_button, 48);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view tree and fills an Object array of 49 entries, indexed by the
     * slot numbers set up in the static block.
     */
    public HabitsMoodSelectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and passes each entry to the superclass constructor, cast to
     * its view or binding type.
     */
    private HabitsMoodSelectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the count of observed local fields, one per child binding, which matches
        // onFieldChange cases 0 to 14. The casts are matched by position, so reordering them would
        // assign views to the wrong fields, for example bindings[42] must stay first.
        super(bindingComponent, root, 15
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[18]
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[20]
            , (com.telrero.dailyfixme.databinding.VhHabitCreateCardBinding) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[9]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[28]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[25]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[12]
            , (android.widget.TextView) bindings[37]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[34]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[36]
            , (android.widget.LinearLayout) bindings[4]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[15]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[10]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[17]
            , (com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) bindings[13]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[11]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[8]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[23]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[6]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[41]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[44]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[32]
            , (com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Links each child to this binding, so a rebind request from a child goes through this
        // parent binding.
        setContainedBinding(this.awake);
        setContainedBinding(this.createHabit);
        // Clears the tag that mapBindings used to locate this view, leaving the view tag free for
        // other use.
        this.createLayout.setTag(null);
        setContainedBinding(this.crying);
        setContainedBinding(this.fri);
        setContainedBinding(this.happy);
        this.loadingHabit.setTag(null);
        // Slot 0 is the root ConstraintLayout, which has no public field and is kept only in this
        // private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.mon);
        this.moodSelection.setTag(null);
        setContainedBinding(this.poker);
        setContainedBinding(this.sad);
        setContainedBinding(this.sat);
        setContainedBinding(this.sleepy);
        setContainedBinding(this.smiling);
        setContainedBinding(this.sun);
        setContainedBinding(this.thur);
        setContainedBinding(this.tue);
        setContainedBinding(this.wed);
        this.weeklyConstraintLayout.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // again from the view.
        setRootTag(root);
        // Schedules the first bind, so all children execute once even though nothing has changed
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 15, the flag the mapping marks null, which stands for this binding
                // as a whole. The assignment replaces any child bits rather than adding to them.
                mDirtyFlags = 0x8000L;
        }
        // Each child is invalidated as well, so a full refresh reaches every included layout
        // before requestRebind schedules the pass.
        mon.invalidateAll();
        tue.invalidateAll();
        wed.invalidateAll();
        thur.invalidateAll();
        fri.invalidateAll();
        sat.invalidateAll();
        sun.invalidateAll();
        happy.invalidateAll();
        smiling.invalidateAll();
        poker.invalidateAll();
        sad.invalidateAll();
        crying.invalidateAll();
        sleepy.invalidateAll();
        awake.invalidateAll();
        createHabit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set in this binding's own flags means work is pending, so the children are
            // not checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are then checked in a fixed order, and the first child with pending work
        // returns true.
        if (mon.hasPendingBindings()) {
            return true;
        }
        if (tue.hasPendingBindings()) {
            return true;
        }
        if (wed.hasPendingBindings()) {
            return true;
        }
        if (thur.hasPendingBindings()) {
            return true;
        }
        if (fri.hasPendingBindings()) {
            return true;
        }
        if (sat.hasPendingBindings()) {
            return true;
        }
        if (sun.hasPendingBindings()) {
            return true;
        }
        if (happy.hasPendingBindings()) {
            return true;
        }
        if (smiling.hasPendingBindings()) {
            return true;
        }
        if (poker.hasPendingBindings()) {
            return true;
        }
        if (sad.hasPendingBindings()) {
            return true;
        }
        if (crying.hasPendingBindings()) {
            return true;
        }
        if (sleepy.hasPendingBindings()) {
            return true;
        }
        if (awake.hasPendingBindings()) {
            return true;
        }
        if (createHabit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the value is ignored and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner as this binding, so their lifecycle-aware observers
        // follow the fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mon.setLifecycleOwner(lifecycleOwner);
        tue.setLifecycleOwner(lifecycleOwner);
        wed.setLifecycleOwner(lifecycleOwner);
        thur.setLifecycleOwner(lifecycleOwner);
        fri.setLifecycleOwner(lifecycleOwner);
        sat.setLifecycleOwner(lifecycleOwner);
        sun.setLifecycleOwner(lifecycleOwner);
        happy.setLifecycleOwner(lifecycleOwner);
        smiling.setLifecycleOwner(lifecycleOwner);
        poker.setLifecycleOwner(lifecycleOwner);
        sad.setLifecycleOwner(lifecycleOwner);
        crying.setLifecycleOwner(lifecycleOwner);
        sleepy.setLifecycleOwner(lifecycleOwner);
        awake.setLifecycleOwner(lifecycleOwner);
        createHabit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child that raised the change, using the order in the flag
        // mapping: 0 is sat, 1 is happy, and so on up to 14 for createHabit. An id outside 0 to 14
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSat((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 1 :
                return onChangeHappy((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 2 :
                return onChangeCrying((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 3 :
                return onChangeSmiling((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 4 :
                return onChangeSun((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 5 :
                return onChangeAwake((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 6 :
                return onChangeThur((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 7 :
                return onChangeFri((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 8 :
                return onChangeTue((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 9 :
                return onChangeSleepy((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 10 :
                return onChangeMon((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 11 :
                return onChangeWed((com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding) object, fieldId);
            case 12 :
                return onChangePoker((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 13 :
                return onChangeSad((com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding) object, fieldId);
            case 14 :
                return onChangeCreateHabit((com.telrero.dailyfixme.databinding.VhHabitCreateCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSat(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Sat, int fieldId) {
        // fieldId 0 means the whole child object changed. It sets this child's bit (0x1 for sat)
        // and returns true so a rebind is requested. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHappy(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Happy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrying(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Crying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmiling(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Smiling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSun(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Sun, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAwake(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Awake, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThur(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Thur, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFri(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Fri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTue(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Tue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSleepy(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Sleepy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMon(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Mon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWed(com.telrero.dailyfixme.databinding.VhWeeklyHabitItemBinding Wed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePoker(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Poker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSad(com.telrero.dailyfixme.databinding.VhEmotionHabitItemBinding Sad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreateHabit(com.telrero.dailyfixme.databinding.VhHabitCreateCardBinding CreateHabit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the children run, so a change raised while they execute
        // sets a new bit instead of being lost. No flag is tested here, because every pass simply
        // runs all fifteen children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings now, in the same order used by
        // invalidateAll.
        executeBindingsOn(this.mon);
        executeBindingsOn(this.tue);
        executeBindingsOn(this.wed);
        executeBindingsOn(this.thur);
        executeBindingsOn(this.fri);
        executeBindingsOn(this.sat);
        executeBindingsOn(this.sun);
        executeBindingsOn(this.happy);
        executeBindingsOn(this.smiling);
        executeBindingsOn(this.poker);
        executeBindingsOn(this.sad);
        executeBindingsOn(this.crying);
        executeBindingsOn(this.sleepy);
        executeBindingsOn(this.awake);
        executeBindingsOn(this.createHabit);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sat
        flag 1 (0x2L): happy
        flag 2 (0x4L): crying
        flag 3 (0x8L): smiling
        flag 4 (0x10L): sun
        flag 5 (0x20L): awake
        flag 6 (0x40L): thur
        flag 7 (0x80L): fri
        flag 8 (0x100L): tue
        flag 9 (0x200L): sleepy
        flag 10 (0x400L): mon
        flag 11 (0x800L): wed
        flag 12 (0x1000L): poker
        flag 13 (0x2000L): sad
        flag 14 (0x4000L): createHabit
        flag 15 (0x8000L): null
    flag mapping end*/
}
