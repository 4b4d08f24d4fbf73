/*
 * Binds the habit stats and achievements screen's view tree to typed fields and keeps its two
 * included habit-card bindings in step with it. The public constructor walks the root once through
 * mapBindings into a 58-slot array, using the static include and id tables at the end, and the
 * private constructor hands each slot to the superclass. The binding has no variables of its own,
 * so its only bindable state is the dirty bits in mDirtyFlags: one per included card and one for
 * the screen itself. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle that local state and then forward to the weekly and daily card bindings.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class FragmentHabitStatsAndAchievementsBindingImpl extends FragmentHabitStatsAndAchievementsBinding {

    public FragmentHabitStatsAndAchievementsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs the slot count, 58, one past the highest slot (57) used in the tables.
        // It fills each slot with a View, except the include slots 6 and 7, which receive the
        // included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private FragmentHabitStatsAndAchievementsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two ids, 0 and 1, that onFieldChange
        // handles. The casts must follow the superclass constructor's parameter order, so moving a
        // line hands a view to the wrong field or fails with ClassCastException.
        super(bindingComponent, root, 2
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[42]
            , (com.google.android.material.card.MaterialCardView) bindings[46]
            , (com.google.android.material.card.MaterialCardView) bindings[54]
            , (com.google.android.material.card.MaterialCardView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (com.telrero.dailyfixme.databinding.IncludeBestDailyHabitBinding) bindings[7]
            , (com.telrero.dailyfixme.databinding.IncludeBestWeeklyHabitBinding) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (android.view.View) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[10]
            , (android.view.View) bindings[33]
            );
        // Slots 0 to 4 have no entry in sViewsWithIds, and the five views cleared here are found
        // by their tags instead. Once mapBindings has placed them, the tag has done its job and is
        // reset to null.
        this.contentLayout.setTag(null);
        this.fragmentHabitStatsAndAchievements.setTag(null);
        // Marks the included card bindings as contained in this one, so their rebind requests are
        // run through this binding rather than on their own.
        setContainedBinding(this.habitCardDailyLayout);
        setContainedBinding(this.habitCardWeeklyLayout);
        this.habitDailyLinearlayout.setTag(null);
        this.habitWeeklyLinearlayout.setTag(null);
        this.loadingPlaceholder.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind. Without it, the included cards would stay unbound until some
        // later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2, the screen's own bit, and then invalidates both cards. The
                // next pass therefore rebinds everything even though flags 0 and 1 are clear.
                mDirtyFlags = 0x4L;
        }
        habitCardWeeklyLayout.invalidateAll();
        habitCardDailyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (habitCardWeeklyLayout.hasPendingBindings()) {
            return true;
        }
        if (habitCardDailyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives both cards the same owner, so any lifecycle-aware data inside them follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        habitCardWeeklyLayout.setLifecycleOwner(lifecycleOwner);
        habitCardDailyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field 0 to the weekly card and on field 1 to the daily card.
        // Any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeHabitCardWeeklyLayout((com.telrero.dailyfixme.databinding.IncludeBestWeeklyHabitBinding) object, fieldId);
            case 1 :
                return onChangeHabitCardDailyLayout((com.telrero.dailyfixme.databinding.IncludeBestDailyHabitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHabitCardWeeklyLayout(com.telrero.dailyfixme.databinding.IncludeBestWeeklyHabitBinding HabitCardWeeklyLayout, int fieldId) {
        // Only a BR._all notification, meaning the whole included binding changed, sets flag 0
        // (0x1) and returns true so a rebind follows. A change to a single field returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHabitCardDailyLayout(com.telrero.dailyfixme.databinding.IncludeBestDailyHabitBinding HabitCardDailyLayout, int fieldId) {
        // Same as the weekly handler, but sets flag 1 (0x2).
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the cards are bound. A change that
            // arrives while the cards are binding therefore sets its bit again and stays pending.
            mDirtyFlags = 0;
        }
        // Each card runs its own pending bindings. This screen binds no expressions itself, so
        // these two calls are the whole pass.
        executeBindingsOn(habitCardWeeklyLayout);
        executeBindingsOn(habitCardDailyLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is held here, so the value is ignored and true is returned for any id.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): habitCardWeeklyLayout
        flag 1 (0x2L): habitCardDailyLayout
        flag 2 (0x4L): null
    flag mapping end*/
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 58 slots as mapBindings. Each setIncludes entry gives the slot of the
        // parent view, the include's tag name, the slot for the resulting binding and its layout.
        // For example, the include inside slot 2 becomes the weekly card binding in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(58);
        sIncludes.setIncludes(2, 
            new String[] {"include_best_weekly_habit"},
            new int[] {6},
            new int[] {R.layout.include_best_weekly_habit});
        // Likewise, the include inside slot 3 becomes the daily card binding in slot 7, which is
        // the slot cast to IncludeBestDailyHabitBinding in the constructor.
        sIncludes.setIncludes(3, 
            new String[] {"include_best_daily_habit"},
            new int[] {7},
            new int[] {R.layout.include_best_daily_habit});
        // Maps view ids to slots for views found by id. For example, R.id.close_button goes to
        // slot 11, the first view passed to the superclass, cast to DfmImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.retry_placeholder, 5);
        sViewsWithIds.put(R.id.collapsible_appbar, 8);
        sViewsWithIds.put(R.id.goals_fixed_header, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.close_button, 11);
        sViewsWithIds.put(R.id.notice_card, 12);
        sViewsWithIds.put(R.id.goal_habits_board, 13);
        sViewsWithIds.put(R.id.goal_board, 14);
        sViewsWithIds.put(R.id.stats_achievements, 15);
        sViewsWithIds.put(R.id.content_container, 16);
        sViewsWithIds.put(R.id.habit_created_image, 17);
        sViewsWithIds.put(R.id.habit_created, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.habit_streak_image, 20);
        sViewsWithIds.put(R.id.habit_streaks, 21);
        sViewsWithIds.put(R.id.textView3, 22);
        sViewsWithIds.put(R.id.habit_missed_image, 23);
        sViewsWithIds.put(R.id.habit_missed, 24);
        sViewsWithIds.put(R.id.textView4, 25);
        sViewsWithIds.put(R.id.habit_missed_week_image, 26);
        sViewsWithIds.put(R.id.habit_week_missed, 27);
        sViewsWithIds.put(R.id.textView7, 28);
        sViewsWithIds.put(R.id.habit_completion_image, 29);
        sViewsWithIds.put(R.id.habit_completion, 30);
        sViewsWithIds.put(R.id.textView8, 31);
        sViewsWithIds.put(R.id.textView5, 32);
        sViewsWithIds.put(R.id.view, 33);
        // Slots 34 to 57 form six groups of four ids: a card, then two text views and an image.
        // For example, slot 34 is cast to MaterialCardView, 35 and 36 to TextView, and 37 to
        // ImageView.
        sViewsWithIds.put(R.id.cv_create_habit, 34);
        sViewsWithIds.put(R.id.habit_create, 35);
        sViewsWithIds.put(R.id.habit_create_score, 36);
        sViewsWithIds.put(R.id.habit_create_image, 37);
        sViewsWithIds.put(R.id.cv_habit_achieve, 38);
        sViewsWithIds.put(R.id.habit_achieve, 39);
        sViewsWithIds.put(R.id.habit_achieve_score, 40);
        sViewsWithIds.put(R.id.habit_achieve_image, 41);
        sViewsWithIds.put(R.id.cv_habit_achieve_weekly, 42);
        sViewsWithIds.put(R.id.habit_achieve_weekly, 43);
        sViewsWithIds.put(R.id.habit_achieve_weekly_score, 44);
        sViewsWithIds.put(R.id.habit_achieve_weekly_image, 45);
        sViewsWithIds.put(R.id.cv_habit_daily_streak, 46);
        sViewsWithIds.put(R.id.habit_daily_streak, 47);
        sViewsWithIds.put(R.id.habit_daily_streak_score, 48);
        sViewsWithIds.put(R.id.habit_daily_streak_image, 49);
        sViewsWithIds.put(R.id.cv_habit_weekly_streak, 50);
        sViewsWithIds.put(R.id.habit_weekly_streak, 51);
        sViewsWithIds.put(R.id.habit_weekly_streak_score, 52);
        sViewsWithIds.put(R.id.habit_weekly_streak_image, 53);
        sViewsWithIds.put(R.id.cv_habit_share, 54);
        sViewsWithIds.put(R.id.habit_share, 55);
        sViewsWithIds.put(R.id.habit_share_score, 56);
        sViewsWithIds.put(R.id.habit_share_image, 57);
    }
}
