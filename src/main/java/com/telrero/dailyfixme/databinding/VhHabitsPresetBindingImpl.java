/*
 * Implements the habits-preset binding by mapping the layout's eight slots into the base fields
 * and then coordinating two nested bindings. With no variables of its own, each rebind clears its
 * dirty bits and runs the pending bindings of both includes, category first and goal view second.
 * Changes in the nested bindings arrive through onFieldChange as local fields 0 and 1 and set bits
 * 0x1 and 0x2. Invalidation, the lifecycle owner and pending-binding checks are passed on to both
 * nested bindings so that all three stay in step.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;

public class VhHabitsPresetBindingImpl extends VhHabitsPresetBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	@NonNull
	private final ConstraintLayout rootLayout;

	/**
	 * Bit 0x1 marks the category binding as changed, 0x2 the goal-view binding and 0x4 a full
	 * rebind; the initial -1 sets every bit until invalidateAll sets 0x4.
	 */
	private long mDirtyFlags = -1L;

	static {
		// The eight slots are: root (0), the two include parents (1 and 2), the two include
		// bindings (3 and 4) and the three id views (5 to 7).
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		// The category include sits inside slot 1 (linearLayout) and its binding is stored at slot
		// 3.
		sIncludes.setIncludes(1,
				new String[]{"include_item_habits_category"},
				new int[]{3},
				new int[]{R.layout.include_item_habits_category});
		// The goal-view include sits inside slot 2 (viewLayout) and its binding is stored at slot
		// 4.
		sIncludes.setIncludes(2,
				new String[]{"include_view_goal"},
				new int[]{4},
				new int[]{R.layout.include_view_goal});
		// Id views map to fixed slots, for example card to 5 and preset_desc to 7, which the
		// private constructor then casts.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card, 5);
		sViewsWithIds.put(R.id.preset_sub_title, 6);
		sViewsWithIds.put(R.id.preset_desc, 7);
	}

	public VhHabitsPresetBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		// mapBindings walks the view tree once and fills all eight slots before the private
		// constructor casts them.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private VhHabitsPresetBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// A local field count of 2 reserves one observed slot for each nested binding.
		super(bindingComponent, root, 2
				, (com.google.android.material.card.MaterialCardView) bindings[5]
				, (com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBinding) bindings[3]
				, (com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) bindings[4]
				, (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[6]
				, (android.widget.LinearLayout) bindings[2]
		);
		// Registration order matters: the category binding becomes local field 0 and the goal view
		// local field 1, which matches the cases in onFieldChange.
		setContainedBinding(this.imageCategoryHabits);
		setContainedBinding(this.includeViewCard);
		// Clearing the tags that mapBindings used to find slots 1, 0 and 2 leaves these views free
		// for other tag use.
		this.linearLayout.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.viewLayout.setTag(null);
		setRootTag(root);
		// Schedules the first bind so that both includes get bound without any change from the
		// caller.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The full-rebind bit is set before requestRebind so that the scheduled pass finds
			// pending work.
			mDirtyFlags = 4L;
		}
		imageCategoryHabits.invalidateAll();
		includeViewCard.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Any pending work in either nested binding counts, even when this binding's own flags are
		// 0.
		if (imageCategoryHabits.hasPendingBindings()) {
			return true;
		}
		if (includeViewCard.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// With no variables in this class, any id is accepted and ignored, and true is reported.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		imageCategoryHabits.setLifecycleOwner(lifecycleOwner);
		includeViewCard.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids follow the setContainedBinding order; an unknown id reports no change.
		switch (localFieldId) {
			case 0:
				return onChangeImageCategoryHabits((com.telrero.dailyfixme.databinding.IncludeItemHabitsCategoryBinding) object, fieldId);
			case 1:
				return onChangeIncludeViewCard((com.telrero.dailyfixme.databinding.IncludeViewGoalBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeImageCategoryHabits(IncludeItemHabitsCategoryBinding ImageCategoryHabits, int fieldId) {
		// Only a change to the whole nested binding counts; with flags at 0x4, this makes them
		// 0x5.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeIncludeViewCard(IncludeViewGoalBinding IncludeViewCard, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Flags are cleared under the lock before the nested bindings run, so a change raised
			// during that run schedules a new pass instead of being lost.
			mDirtyFlags = 0;
		}
		// Runs the category binding's pending work and then the goal view's; each call does
		// nothing when that binding has nothing pending.
		executeBindingsOn(imageCategoryHabits);
		executeBindingsOn(includeViewCard);
	}
	/* flag mapping
        flag 0 (0x1L): imageCategoryHabits
        flag 1 (0x2L): includeViewCard
      flag mapping end*/
}
