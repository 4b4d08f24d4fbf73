/*
 * Exposes every view of the create-habit, goal and team-goal layout as a public final field and
 * offers static entry points that either inflate that layout or bind a view already inflated from
 * it. Each inflate variant ends in inflateInternal with
 * R.layout.create_habit_goal_teamgoal_fragment, and each bind variant ends in the parent's bind
 * with the same layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The constructor is protected and receives views that are
 * already located, so a subclass such as the Impl in this package does the lookup and creates the
 * instances.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public abstract class CreateHabitGoalTeamgoalFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView cardAnimation;
    @NonNull
    public final com.telrero.dailyfixme.widgets.DfmImageButton closeButton;
    @NonNull
    public final android.widget.TextView createGoal;
    @NonNull
    public final android.widget.TextView createHabit;
    /**
     * The layout's root view; the Impl passes slot 0 of its bindings array here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout createHabitGoalTeamgoalFragment;
    @NonNull
    public final android.widget.TextView createLbl;
    @NonNull
    public final android.widget.TextView createTeamGoal;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cvCreateGoal;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cvCreateTeamGoal;
    @NonNull
    public final com.google.android.material.card.MaterialCardView cvHabit;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView goalCreateAnim;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView habitCreateAnim;
    @NonNull
    public final android.widget.TextView habitDescText;
    @NonNull
    public final android.widget.TextView habitTextView;
    @NonNull
    public final android.widget.TextView teamGoalDesc;
    @NonNull
    public final android.widget.TextView teamGoalLbl;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final com.telrero.dailyfixme.widgets.DfmToolbar toolbar;
    /**
     * Parameters follow alphabetical field order, not layout order; a subclass must pass views in
     * exactly this sequence, or views of the same type would end up in each other's fields without
     * any error.
     */
    protected CreateHabitGoalTeamgoalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView cardAnimation
        , com.telrero.dailyfixme.widgets.DfmImageButton closeButton
        , android.widget.TextView createGoal
        , android.widget.TextView createHabit
        , androidx.constraintlayout.widget.ConstraintLayout createHabitGoalTeamgoalFragment
        , android.widget.TextView createLbl
        , android.widget.TextView createTeamGoal
        , com.google.android.material.card.MaterialCardView cvCreateGoal
        , com.google.android.material.card.MaterialCardView cvCreateTeamGoal
        , com.google.android.material.card.MaterialCardView cvHabit
        , com.airbnb.lottie.LottieAnimationView goalCreateAnim
        , com.airbnb.lottie.LottieAnimationView habitCreateAnim
        , android.widget.TextView habitDescText
        , android.widget.TextView habitTextView
        , android.widget.TextView teamGoalDesc
        , android.widget.TextView teamGoalLbl
        , android.widget.TextView textView
        , android.widget.TextView textView1
        , com.telrero.dailyfixme.widgets.DfmToolbar toolbar
    ) {
        // _localFieldCount tells the parent how many observable fields to watch; the Impl in this
        // package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardAnimation = cardAnimation;
        this.closeButton = closeButton;
        this.createGoal = createGoal;
        this.createHabit = createHabit;
        this.createHabitGoalTeamgoalFragment = createHabitGoalTeamgoalFragment;
        this.createLbl = createLbl;
        this.createTeamGoal = createTeamGoal;
        this.cvCreateGoal = cvCreateGoal;
        this.cvCreateTeamGoal = cvCreateTeamGoal;
        this.cvHabit = cvHabit;
        this.goalCreateAnim = goalCreateAnim;
        this.habitCreateAnim = habitCreateAnim;
        this.habitDescText = habitDescText;
        this.habitTextView = habitTextView;
        this.teamGoalDesc = teamGoalDesc;
        this.teamGoalLbl = teamGoalLbl;
        this.textView = textView;
        this.textView1 = textView1;
        this.toolbar = toolbar;
    }
    @NonNull
    public static CreateHabitGoalTeamgoalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root, as LayoutInflater does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateHabitGoalTeamgoalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Variant with an explicit component; when root is null nothing is attached, whatever
        // attachToRoot says.
        return ViewDataBinding.<CreateHabitGoalTeamgoalFragmentBinding>inflateInternal(inflater, R.layout.create_habit_goal_teamgoal_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static CreateHabitGoalTeamgoalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateHabitGoalTeamgoalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<CreateHabitGoalTeamgoalFragmentBinding>inflateInternal(inflater, R.layout.create_habit_goal_teamgoal_fragment, null, false, component);
    }
    /**
     * For a view already inflated from this layout, using the default component.
     */
    public static CreateHabitGoalTeamgoalFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CreateHabitGoalTeamgoalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the parent's bind is not typed to this class.
        return (CreateHabitGoalTeamgoalFragmentBinding)bind(component, view, R.layout.create_habit_goal_teamgoal_fragment);
    }
}
