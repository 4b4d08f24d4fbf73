/*
 * Carries the row's four values into its views through a dirty-bit scheme. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views that depend on them. The constructor finds the
 * views with mapBindings and then calls invalidateAll, whose 0x10 bit is part of every mask tested
 * in executeBindings, so the first pass writes all views. Every read and write of mDirtyFlags
 * holds the instance lock.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.ChecklistUser;

public class ChecklistTeamMemberItemBindingImpl extends ChecklistTeamMemberItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists the views that carry an id but no binding expression, with the array slot each takes in
   * mapBindings. Slots 0 to 5 hold the views that have expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_name_label, 6);
    sViewsWithIds.put(R.id.user_profile_container, 7);
  }

  public ChecklistTeamMemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses eight slots: index 0 is the root ConstraintLayout, and 6 and 7 come from sViewsWithIds.
    // The private constructor casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ChecklistTeamMemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[5]
      , (android.widget.ImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (com.google.android.material.card.MaterialCardView) bindings[7]
      );
    // Clears the tags on the six expression-bound views. setRootTag then records this binding on
    // the root view.
    this.checkboxSelected.setTag(null);
    this.imageProfile.setTag(null);
    this.layoutMemberDetails.setTag(null);
    this.textInitials.setTag(null);
    this.textMemberType.setTag(null);
    this.textName.setTag(null);
    setRootTag(root);
    // Schedules the first pass while every value is still null. The row then shows an unchecked
    // box, the client string, a hidden member-type label, visible initials and no name until the
    // setters run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because the 0x10 bit alone matches all four masks (0x11, 0x12,
        // 0x14, 0x18), so bits set earlier add nothing.
        mDirtyFlags = 0x10L;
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
    // Routes a numeric id to the typed setter: 18 to selection, 14 to the employee flag, 26 to
    // person and 11 to assign-members. Any other id returns false, so callers can tell the
    // variable is not part of this layout. A value of the wrong type throws ClassCastException.
    if (18 == variableId) {
      setIsSelected((Boolean) variable);
    }
    else if (14 == variableId) {
      setIsEmployee((Boolean) variable);
    }
    else if (26 == variableId) {
      setPerson((ChecklistUser) variable);
    }
    else if (11 == variableId) {
      setIsAssignMembers((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    // All four setters follow the same order: store the value, set the bit under the lock, notify
    // listeners of that property id, then schedule executeBindings. The bits are 0x1, 0x2, 0x4 and
    // 0x8 in setter order.
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setIsEmployee(@Nullable Boolean IsEmployee) {
    this.mIsEmployee = IsEmployee;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setPerson(@Nullable ChecklistUser Person) {
    this.mPerson = Person;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setIsAssignMembers(@Nullable Boolean IsAssignMembers) {
    this.mIsAssignMembers = IsAssignMembers;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, because the binding was built with zero observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits in one locked step. A setter that runs after this sets its bit
      // again and requests another pass, so no change is lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.Boolean isEmployee = mIsEmployee;
    com.telrero.dailyfixme.models.ChecklistUser person = mPerson;
    java.lang.Boolean isAssignMembers = mIsAssignMembers;

    boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
    boolean personProfilePictureUrlTextViewAndroidStringEmpty0x1ProfilePictureUrlTextViewAndroidStringEmpty0x0 = false;
    java.lang.String textMemberTypeAndroidStringChecklistClientTextMemberTypeAndroidStringChecklistEmployee = null;
    int personProfilePictureUrlEmptyViewVISIBLEViewGONE = 0;
    java.lang.String personProfilePictureUrl = null;
    java.lang.String textInitialsAndroidTextPersonNameInitials = null;
    java.lang.String textNameAndroidTextPersonEmployeeName = null;
    int isAssignMembersViewVISIBLEViewGONE = 0;
    boolean isAssignMembersBoolean = false;
    boolean isEmployeeBoolean = false;

    // Example: after only setPerson, dirtyFlags is 0x4. Masks 0x11, 0x12 and 0x18 test zero, so
    // only the 0x14 block runs and rewrites the image, initials and name.
    if ((dirtyFlags & 0x11L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
      androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
    }
    // safeUnbox turns a null Boolean into false, so a null employee flag selects the client
    // string.
    if ((dirtyFlags & 0x12L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isEmployee)
      isEmployeeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isEmployee);
      if((dirtyFlags & 0x12L) != 0) {
        if(isEmployeeBoolean) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }
      // read textMemberType.getResources()
      android.content.res.Resources textMemberTypeResources = textMemberType.getResources();
      // read textMemberType.getResources().getString(isEmployee ? R.string.checklist_employee : R.string.checklist_client)
      textMemberTypeAndroidStringChecklistClientTextMemberTypeAndroidStringChecklistEmployee = ((isEmployeeBoolean) ? (textMemberTypeResources.getString(R.string.checklist_employee)) : (textMemberTypeResources.getString(R.string.checklist_client)));
    }
    // Initials show only when there is no picture URL. A null or empty URL gives VISIBLE, and any
    // non-empty URL gives GONE.
    if ((dirtyFlags & 0x14L) != 0) {


      // A null person leaves the URL, initials and name null, so those views receive null.
      if (person != null) {
        // read person.getProfilePictureUrl()
        personProfilePictureUrl = person.getProfilePictureUrl();
      }


      // read TextUtils.isEmpty(person != null ? profile_picture_url : null)
      personProfilePictureUrlTextViewAndroidStringEmpty0x1ProfilePictureUrlTextViewAndroidStringEmpty0x0 = android.text.TextUtils.isEmpty(personProfilePictureUrl);
      if((dirtyFlags & 0x14L) != 0) {
        if(personProfilePictureUrlTextViewAndroidStringEmpty0x1ProfilePictureUrlTextViewAndroidStringEmpty0x0) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      // read TextUtils.isEmpty(person != null ? profile_picture_url : null) ? View.VISIBLE : View.GONE
      personProfilePictureUrlEmptyViewVISIBLEViewGONE = ((personProfilePictureUrlTextViewAndroidStringEmpty0x1ProfilePictureUrlTextViewAndroidStringEmpty0x0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      if (person != null) {
        // read person.getNameInitials()
        textInitialsAndroidTextPersonNameInitials = person.getNameInitials();
        // read person.getEmployeeName()
        textNameAndroidTextPersonEmployeeName = person.getEmployeeName();
      }
    }
    // A null assign-members flag unboxes to false, which hides the member-type label.
    if ((dirtyFlags & 0x18L) != 0) {
      // read ViewDataBinding.safeUnbox(isAssignMembers)
      isAssignMembersBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isAssignMembers);
      if((dirtyFlags & 0x18L) != 0) {
        if(isAssignMembersBoolean) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // read ViewDataBinding.safeUnbox(isAssignMembers) ? View.VISIBLE : View.GONE
      isAssignMembersViewVISIBLEViewGONE = ((isAssignMembersBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x11L) != 0) {
      // Every value is computed before any view is touched. Each view is then written only under
      // the same mask that computed its value.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkboxSelected, androidxDatabindingViewDataBindingSafeUnboxIsSelected);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The URL is passed on even when it is null or empty, so loadProfileImage handles that case.
      com.telrero.dailyfixme.scenes.checklists.ChecklistBindingAdaptersKt.loadProfileImage(this.imageProfile, personProfilePictureUrl);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInitials, textInitialsAndroidTextPersonNameInitials);
      this.textInitials.setVisibility(personProfilePictureUrlEmptyViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, textNameAndroidTextPersonEmployeeName);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // The visibility and the text of textMemberType sit under different masks, so changing the
      // assign flag does not re-read the employee string, and the reverse.
      this.textMemberType.setVisibility(isAssignMembersViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMemberType, textMemberTypeAndroidStringChecklistClientTextMemberTypeAndroidStringChecklistEmployee);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isSelected
      flag 1 (0x2L): isEmployee
      flag 2 (0x4L): person
      flag 3 (0x8L): isAssignMembers
      flag 4 (0x10L): null
      flag 5 (0x20L): isAssignMembers ? View.VISIBLE : View.GONE
      flag 6 (0x40L): isAssignMembers ? View.VISIBLE : View.GONE
      flag 7 (0x80L): TextUtils.isEmpty(person.profilePictureUrl) ? View.VISIBLE : View.GONE
      flag 8 (0x100L): TextUtils.isEmpty(person.profilePictureUrl) ? View.VISIBLE : View.GONE
      flag 9 (0x200L): isEmployee ? @string/checklist_employee : @string/checklist_client
      flag 10 (0x400L): isEmployee ? @string/checklist_employee : @string/checklist_client
  flag mapping end*/
}
