/*
 * Fills a member row from a ChecklistUser: the person's name, initials and profile picture go into
 * the row's views, and the initials text is shown only when there is no picture URL. setPerson
 * marks bit 0x1 and requests a rebind, and invalidateAll marks 0x4. executeBindings takes and
 * clears the bits under the lock and rewrites the row whenever either bit is set.
 */
package com.telrero.dailyfixme.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.ChecklistUser;
import com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt;

public class ChecklistMemberStatusItemBindingImpl extends ChecklistMemberStatusItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // These three views are found by id into slots 4 to 6 of the 7-slot bindings array; slots
        // 0 to 3 hold the bound views whose tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_container, 4);
        sViewsWithIds.put(R.id.text_status, 5);
        sViewsWithIds.put(R.id.image_completed, 6);
    }

    public ChecklistMemberStatusItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the row's views indexed by slot for the private constructor to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChecklistMemberStatusItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (MaterialCardView) bindings[4]
        );
        this.imageProfile.setTag(null);
        this.layoutMember.setTag(null);
        this.textInitials.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones dirty value with 0x4 so the first pass fills every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unmatched ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (26 == variableId) {
            setPerson((ChecklistUser) variable);
        } else if (20 == variableId) {
            setIsShowStatus((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPerson(@Nullable ChecklistUser Person) {
        this.mPerson = Person;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setIsShowStatus(@Nullable Boolean isShowStatus) {
        // Only stores the flag; it marks no bit and requests no rebind.
        this.mIsShowStatus = isShowStatus;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setPerson during this pass sets a fresh bit
        // for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String personProfilePictureUrl = null;
        String personEmployeeName = null;
        boolean personProfilePictureUrlIsEmpty = false;
        String personNameInitials = null;
        ChecklistUser person = mPerson;

        if ((dirtyFlags & 0x5L) != 0) {


                // With a null person, all three strings stay null and the views are given null
                // text.
                if (person != null) {
                    // read person.profilePictureUrl
                    personProfilePictureUrl = person.getProfilePictureUrl();
                    // read person.employeeName
                    personEmployeeName = person.getEmployeeName();
                    // read person.nameInitials
                    personNameInitials = person.getNameInitials();
                }
            // TextUtils.isEmpty treats null and "" alike, so a person without a URL and a null
            // person both show the initials view. Example: a URL of "" gives true, adds bit 0x10,
            // and the initials view becomes VISIBLE.
            personProfilePictureUrlIsEmpty = TextUtils.isEmpty(personProfilePictureUrl);
            if ((dirtyFlags & 0x5L) != 0) {
                if (personProfilePictureUrlIsEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ChecklistBindingAdaptersKt.loadProfileImage(this.imageProfile, personProfilePictureUrl);
            TextViewBindingAdapter.setText(this.textInitials, personNameInitials);
            // initials are shown only when there is no profile picture
            this.textInitials.setVisibility(((personProfilePictureUrlIsEmpty) ? (View.VISIBLE) : (View.GONE)));
            TextViewBindingAdapter.setText(this.textName, personEmployeeName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field changes are delivered here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
