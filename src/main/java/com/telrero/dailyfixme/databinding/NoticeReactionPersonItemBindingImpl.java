/*
 * Binds one person row of a notice's reactions: the profile image, an initials badge, the name and
 * the reaction emoji are filled from a NoticeReactionUserDetail. setPerson stores the model and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2; both then ask for a rebind. executeBindings
 * takes a snapshot of the bits, clears them under the lock, and rewrites all five views when
 * either bit is set. The initials badge shows only when the profile picture URL is empty, so
 * either the picture or the initials stand in for the user.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public class NoticeReactionPersonItemBindingImpl extends NoticeReactionPersonItemBinding  {

    /**
     * Null because this layout has no include tags, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array; slots 5 and 6 are found by id, while
     * slots 0 to 4 are the views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_container, 5);
        sViewsWithIds.put(R.id.text_you, 6);
    }

    /**
     * mapBindings walks the view tree under root once and fills a 7-slot array, one slot for each
     * view the superclass holds.
     */
    public NoticeReactionPersonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order; a slot passed in the
     * wrong position would bind the wrong view or throw ClassCastException. Slot 0 is the root
     * ConstraintLayout.
     */
    private NoticeReactionPersonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        // The tags on these views were only needed to find them during mapBindings, so they are
        // reset once the lookup is done.
        this.imageProfile.setTag(null);
        this.layoutMemberDetails.setTag(null);
        this.textInitials.setTag(null);
        this.textName.setTag(null);
        this.textReactionEmoji.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first rebind writes the views even if setPerson is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 26 is the same id that setPerson passes to notifyPropertyChanged.
        if (26 == variableId) {
            setPerson((com.telrero.dailyfixme.models.NoticeReactionUserDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable com.telrero.dailyfixme.models.NoticeReactionUserDetail Person) {
        // The field is written outside the lock; executeBindings reads it after taking its own
        // snapshot of the flags.
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding, then schedules executeBindings instead of
        // updating the views right away.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset in one synchronized block, so a setPerson that arrives during
        // binding sets a fresh bit and causes another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null person leaves all the strings null. TextUtils.isEmpty(null) is true, so the
        // initials badge is shown; getNameInitials receives two nulls.
        com.telrero.dailyfixme.models.NoticeReactionUserDetail person = mPerson;
        java.lang.String textNameInitials = null;
        java.lang.String profilePictureUrl = null;
        java.lang.String textNameFullName = null;
        java.lang.String textNameReactionEmoji = null;
        int textViewAndroidTextVisibilityIntViewVISIBLEViewGONE = 0;

        // 0x3 covers bit 0x1 from setPerson and bit 0x2 from invalidateAll; every view write below
        // depends on this test.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String personLastName = null;

                // Until getNameInitials overwrites it, textNameInitials holds only the first name.
                if (person != null) {
                    // read person.firstName
                    textNameInitials = person.getFirstName();
                    // read person.profilePictureUrl
                    profilePictureUrl = person.getProfilePictureUrl();
                    // read person.unicode
                    textNameReactionEmoji = person.getUnicode();
                    // read person.employeeName
                    textNameFullName = person.getEmployeeName();
                    // read person.lastName
                    personLastName = person.getLastName();
                }


                // read TextUtils.isEmpty(person.profilePictureUrl)
                boolean androidTextTextUtilsIsEmptyProfilePictureUrl = android.text.TextUtils.isEmpty(profilePictureUrl);
                // read TextFormatter.INSTANCE.getNameInitials(person.firstName, person.lastName)
                textNameInitials = com.telrero.dailyfixme.utils.TextFormatter.INSTANCE.getNameInitials(textNameInitials, personLastName);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidTextTextUtilsIsEmptyProfilePictureUrl) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(person.profilePictureUrl) ? View.VISIBLE : View.GONE
                textViewAndroidTextVisibilityIntViewVISIBLEViewGONE = (androidTextTextUtilsIsEmptyProfilePictureUrl) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Worked case: a URL of "" makes isEmpty true, so the initials get View.VISIBLE; any
        // non-empty URL makes them View.GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL is passed even when it is null or empty; what loadProfileImage does with
            // such a value is up to that adapter.
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.loadProfileImage(this.imageProfile, profilePictureUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInitials, textNameInitials);
            this.textInitials.setVisibility(textViewAndroidTextVisibilityIntViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, textNameFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReactionEmoji, textNameReactionEmoji);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
