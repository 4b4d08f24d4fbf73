/*
 * Binds an EmployeeDetails user to a read-receipt member row: a profile image, an initials text
 * shown only when the profile picture URL is null or empty, and a full-name text. setUser stores
 * the user, sets dirty bit 0x1 and schedules a rebind. executeBindings takes and clears the bits
 * under the lock, derives every text and visibility from one snapshot of the user, and writes them
 * to the views. The constructor's invalidateAll makes the first pass run even if no user is set.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telrero.dailyfixme.R;

public class ChatReadReceiptUsersItemBindingImpl extends ChatReadReceiptUsersItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The card container has an id but no binding expression, so it is registered here and
        // lands in slot 4 of the mapped array without needing a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_container, 4);
    }

    /**
     * Bit 0x1 marks the user as changed and 0x2 is the full-invalidate bit. The initial all-ones
     * value is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ChatReadReceiptUsersItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: root ConstraintLayout at 0, name text at 1, image at 2, initials
        // text at 3 and the card at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatReadReceiptUsersItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: bindings[0], the root, becomes
        // layoutMemberDetails, and bindings[1] becomes textName.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            );
        // Only the four tagged views have their tags cleared; the card is found by id and carries
        // no binding tag.
        this.imageProfile.setTag(null);
        this.layoutMemberDetails.setTag(null);
        this.textInitials.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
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
        // Only variable id 31 is handled, by setUser; any other id returns false.
        if (31 == variableId) {
            setUser((com.telrero.dailyfixme.models.EmployeeDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.telrero.dailyfixme.models.EmployeeDetails User) {
        this.mUser = User;
        synchronized(this) {
            // OR-ing keeps any pending full-invalidate bit until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setUser call during binding
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFirstName = null;
        java.lang.String userLastName = null;
        java.lang.String userFirstNameUserLastName = null;
        java.lang.String userGetProfilePictureUrl = null;
        int getProfilePictureUrlVISIBLEViewGONE = 0;
        com.telrero.dailyfixme.models.EmployeeDetails user = mUser;
        boolean isEmptyUserGetProfilePictureUrlV0 = false;
        java.lang.String textFormatterGetNameInitialsUserGetFirstNameUserGetLastName = null;
        java.lang.String userFirstNameUserLastName3 = null;

        // Either the user bit or the full-invalidate bit (mask 0x3) recomputes the name, the
        // initials and the visibility together.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.profilePictureUrl
                    userGetProfilePictureUrl = user.getProfilePictureUrl();
                }


                // read (user.firstName) + (" ")
                userFirstNameUserLastName = (userFirstName) + (" ");
                // read TextFormatter.INSTANCE.getNameInitials(user.firstName, user.lastName)
                textFormatterGetNameInitialsUserGetFirstNameUserGetLastName = com.telrero.dailyfixme.utils.TextFormatter.INSTANCE.getNameInitials(userFirstName, userLastName);
                // read TextUtils.isEmpty(user.getProfilePictureUrl())
                isEmptyUserGetProfilePictureUrlV0 = android.text.TextUtils.isEmpty(userGetProfilePictureUrl);
            if((dirtyFlags & 0x3L) != 0) {
                if(isEmptyUserGetProfilePictureUrlV0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read ((user.firstName) + (" ")) + (user.lastName)
                userFirstNameUserLastName3 = (userFirstNameUserLastName) + (userLastName);


                // read TextUtils.isEmpty(user.getProfilePictureUrl()) ? View.VISIBLE : View.GONE
                getProfilePictureUrlVISIBLEViewGONE = ((isEmptyUserGetProfilePictureUrlV0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: firstName "Ana" and lastName "Lee" give textName "Ana Lee". If the URL is also
        // empty, the initials are VISIBLE. Java concatenation writes a null name part as the text
        // null, so a null user gives "null null".
        if ((dirtyFlags & 0x3L) != 0) {

            // The image loader always receives the URL, even when it is null or empty, which is
            // exactly the case in which the initials are shown.
            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.loadProfileImage(this.imageProfile, userGetProfilePictureUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInitials, textFormatterGetNameInitialsUserGetFirstNameUserGetLastName);
            this.textInitials.setVisibility(getProfilePictureUrlVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, userFirstNameUserLastName3);
        }
    }
}
