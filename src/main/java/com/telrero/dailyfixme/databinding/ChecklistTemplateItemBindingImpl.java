/*
 * Binds one checklist template row: a Checklist and a nullable Boolean flag drive an
 * expand/collapse icon, the created-date text, the task-count text and whether the task list is
 * shown. Setters store a value, set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and recomputes only the outputs that depend on
 * them. Bit 0x1 marks the checklist, 0x2 the flag and 0x4 a full refresh, so the masks 0x5, 0x6
 * and 0x7 select checklist-, flag- or either-dependent work.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class ChecklistTemplateItemBindingImpl extends ChecklistTemplateItemBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array; slots 0 to 4 are absent here because those
        // views are found by their tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview_checklist, 5);
        sViewsWithIds.put(R.id.layout_checklist_top, 6);
        sViewsWithIds.put(R.id.text_title, 7);
        sViewsWithIds.put(R.id.title_underline, 8);
        sViewsWithIds.put(R.id.layout_checklist_middle, 9);
        sViewsWithIds.put(R.id.label_tasks, 10);
        sViewsWithIds.put(R.id.text_created, 11);
        sViewsWithIds.put(R.id.button_view_checklist, 12);
        sViewsWithIds.put(R.id.button_create_from_template, 13);
    }
    /**
     * Root LinearLayout from slot 0, kept only here and not passed to the parent constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ChecklistTemplateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills a 14-slot array, one entry for each
        // index 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChecklistTemplateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of watched observable fields, which matches onFieldChange always
        // returning false; the casts follow the parent constructor's parameter order rather than
        // slot order, so slot 13 comes first and slot 8 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Clears the tags on the views driven by expressions now that they are captured;
        // setRootTag then ties this binding to root.
        this.imgExpandStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerTasks.setTag(null);
        this.textCreatedDate.setTag(null);
        this.textTasksCount.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every block through
                // the masks 0x5, 0x6 and 0x7.
                mDirtyFlags = 0x4L;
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
        // Only ids 6 and 19 are accepted; any other id returns false and changes nothing. A value
        // of the wrong type for an accepted id fails the cast with ClassCastException.
        if (6 == variableId) {
            setChecklist((com.telrero.dailyfixme.models.Checklist) variable);
        }
        else if (19 == variableId) {
            setIsShowExpandedIcon((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecklist(@Nullable com.telrero.dailyfixme.models.Checklist Checklist) {
        this.mChecklist = Checklist;
        synchronized(this) {
            // OR keeps any bits set by other calls that are not yet bound; listeners of property 6
            // are notified before the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsShowExpandedIcon(@Nullable java.lang.Boolean IsShowExpandedIcon) {
        this.mIsShowExpandedIcon = IsShowExpandedIcon;
        synchronized(this) {
            // A null value is allowed and later unboxes to false, which hides the icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrero.dailyfixme.models.Checklist checklist = mChecklist;
        java.lang.Boolean isShowExpandedIcon = mIsShowExpandedIcon;
        java.lang.String checklistItemsSizeString = null;
        boolean checklistIsExpanded = false;
        int checklistItemsSize = 0;
        java.lang.String checklistCreatedDateWithOrdinal = null;
        int isShowExpandedIconViewVISIBLEViewGONE = 0;
        boolean androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon = false;
        android.graphics.drawable.Drawable checklistIsExpandedChecklistCollapseChecklistExpand = null;
        int checklistIsExpandedAndShowExpandedIconViewVISIBLEViewGONE = 0;
        boolean checklistIsExpandedAndShowExpandedIcon = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // A null checklist leaves the date null and the count 0, so the count text becomes
                // "0".
                if (checklist != null) {
                    // read checklist.createdDateWithOrdinal
                    checklistCreatedDateWithOrdinal = checklist.getCreatedDateWithOrdinal();
                    // read checklist.items.size()
                    java.util.List<?> checklistItems = checklist.getItems();
                    checklistItemsSize = (checklistItems != null) ? checklistItems.size() : 0;
                }
                // read ""+checklist.items.size()
                checklistItemsSizeString = "" + checklistItemsSize;
            }
            // Read under the wider mask because the task-list visibility needs it even when only
            // the flag changed (dirty 0x2).
            if (checklist != null) {
                // read checklist.isExpanded
                checklistIsExpanded = checklist.isExpanded();
            }
            if((dirtyFlags & 0x5L)!= 0) {
                if(checklistIsExpanded) {
                        // Bits 0x8 to 0x400 are set only in the local copy to record which branch
                        // was taken; only 0x100, the expanded case, is tested later.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L)!= 0) {
                if(checklistIsExpanded) {
                            dirtyFlags |= 0x100L;
                }
                else {
                            dirtyFlags |= 0x80L;
                }
            }
            // Collapse drawable when expanded, expand drawable otherwise, resolved against the
            // icon's own context.
            if ((dirtyFlags & 0x5L) != 0) {
                // read checklist.isExpanded ? @drawable/checklist_collapse : @drawable/checklist_expand
                checklistIsExpandedChecklistCollapseChecklistExpand = androidx.appcompat.content.res.AppCompatResources.getDrawable(imgExpandStatus.getContext(), (checklistIsExpanded) ? (R.drawable.checklist_collapse) : (R.drawable.checklist_expand));
            }
        }
        // safeUnbox turns a null Boolean into false, giving GONE for the icon.
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowExpandedIcon)
                androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon = androidx.databinding.ViewDataBinding.safeUnbox(isShowExpandedIcon);
            if((dirtyFlags & 0x6L)!= 0) {
                if(androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read safeUnbox(isShowExpandedIcon) ? View.VISIBLE : View.GONE
                isShowExpandedIconViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // the icon flag is needed for the task list only while the checklist is expanded
        if ((dirtyFlags & 0x100L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowExpandedIcon)
                androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon = androidx.databinding.ViewDataBinding.safeUnbox(isShowExpandedIcon);
            // Example: only the checklist changed (dirty 0x1), it is expanded and the flag is
            // TRUE; the 0x6 block was skipped and 0x100 was set, so this read yields true and the
            // list below becomes VISIBLE, where without it the list would stay GONE.
            if((dirtyFlags & 0x6L)!= 0) {
                if(androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // read checklist.isExpanded && safeUnbox(isShowExpandedIcon)
                checklistIsExpandedAndShowExpandedIcon = (checklistIsExpanded) ? (androidDatabindingViewDataBindingSafeUnboxIsShowExpandedIcon) : (false);
            if((dirtyFlags & 0x7L)!= 0) {
                if(checklistIsExpandedAndShowExpandedIcon) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read (checklist.isExpanded && safeUnbox(isShowExpandedIcon)) ? View.VISIBLE : View.GONE
                checklistIsExpandedAndShowExpandedIconViewVISIBLEViewGONE = ((checklistIsExpandedAndShowExpandedIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only under the mask of the inputs it uses, so a flag-only change
        // leaves the drawable and both texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgExpandStatus, checklistIsExpandedChecklistCollapseChecklistExpand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCreatedDate, checklistCreatedDateWithOrdinal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTasksCount, checklistItemsSizeString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.imgExpandStatus.setVisibility(isShowExpandedIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written on any change, since its value uses both inputs.
            this.recyclerTasks.setVisibility(checklistIsExpandedAndShowExpandedIconViewVISIBLEViewGONE);
        }
    }
    /**
     * The all-ones start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
