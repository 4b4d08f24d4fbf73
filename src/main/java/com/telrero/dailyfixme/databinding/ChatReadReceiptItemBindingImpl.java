/*
 * Binds one EmployeeDetails user to a read-receipt item: a profile image and a text view of name
 * initials inside a FrameLayout root. Setting the user sets a dirty bit and schedules a rebind.
 * executeBindings later reads and clears the dirty bits under the lock and pushes the derived
 * values into the views. The initials view is shown only when the user's profile picture URL is
 * null or empty, and is GONE otherwise.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ChatReadReceiptItemBindingImpl extends ChatReadReceiptItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, mapBindings finds all three views through
        // their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bit 0x1 marks the user as changed and bit 0x2 requests a full rebind. The starting value of
     * all ones is replaced by 0x2 when the constructor calls invalidateAll, and bits are cleared
     * only in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChatReadReceiptItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 3 slots: the FrameLayout
        // root at 0, the image at 1 and the initials text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatReadReceiptItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        // mapBindings has already located these views by their tags, so the tags are cleared once
        // the views are held in fields.
        this.imageUserProfilePicture.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textUserInitials.setTag(null);
        // Storing this binding on the root lets DataBindingUtil find it again from the root view.
        setRootTag(root);
        // Marking everything dirty makes the first pass fill the views even if setUser is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial full-invalidate bit, means executeBindings
            // has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted and routed to setUser; any other id returns false, so
        // the caller learns that this layout lacks that variable.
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
            // OR-ing the bit keeps earlier pending changes, such as the full-invalidate bit, until
            // the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the user property changed before the rebind is
        // requested; several setUser calls before the next frame lead to one executeBindings pass.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches zero local observable fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userLastName = null;
        java.lang.String userGetProfilePictureUrl = null;
        // The user is read once into a local, so every value below comes from the same object even
        // if setUser runs meanwhile.
        com.telrero.dailyfixme.models.EmployeeDetails user = mUser;
        boolean isEmptyUserGetProfilePictureUrlV0 = false;
        java.lang.String userGetFirstName = null;
        int textUserInitialsVISIBLEViewGONE = 0;
        java.lang.String textFormatterGetNameInitialsUserGetFirstNameUserGetLastName = null;

        // The mask 0x3 covers both the user bit and the full-invalidate bit, so either one
        // recomputes all values; with a null user every string stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.firstName
                    userGetFirstName = user.getFirstName();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.profilePictureUrl
                    userGetProfilePictureUrl = user.getProfilePictureUrl();
                }


                // read TextFormatter.INSTANCE.getNameInitials(user.firstName, user.lastName)
                textFormatterGetNameInitialsUserGetFirstNameUserGetLastName = com.telrero.dailyfixme.utils.TextFormatter.INSTANCE.getNameInitials(userGetFirstName, userLastName);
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


                // read TextUtils.isEmpty(user.getProfilePictureUrl()) ? View.VISIBLE : View.GONE
                textUserInitialsVISIBLEViewGONE = ((isEmptyUserGetProfilePictureUrlV0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a user whose URL is "" gives isEmpty true, so the initials become VISIBLE and
        // the image loader receives ""; any non-empty URL sets the initials to GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.loadProfileImage(this.imageUserProfilePicture, userGetProfilePictureUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUserInitials, textFormatterGetNameInitialsUserGetFirstNameUserGetLastName);
            this.textUserInitials.setVisibility(textUserInitialsVISIBLEViewGONE);
        }
    }
}
