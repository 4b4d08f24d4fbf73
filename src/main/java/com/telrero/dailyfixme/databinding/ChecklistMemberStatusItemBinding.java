/*
 * Declares the typed view references and the two bindable variables (the person and the
 * show-status flag) for the checklist member status row, plus factories that inflate or bind that
 * layout and return the concrete binding. Subclasses supply the setters; the getters here just
 * return the stored fields.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.models.ChecklistUser;

public abstract class ChecklistMemberStatusItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageCompleted;
    @NonNull
    public final ImageView imageProfile;
    @NonNull
    public final ConstraintLayout layoutMember;
    @NonNull
    public final TextView textInitials;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final MaterialCardView userProfileContainer;
    @Bindable
    protected Boolean mIsShowStatus;
    @Bindable
    protected ChecklistUser mPerson;

    /**
     * Receives views that the subclass has already located and cast; _localFieldCount tells the
     * base class how many observable fields it must track.
     */
    protected ChecklistMemberStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageCompleted
            , ImageView imageProfile
            , ConstraintLayout layoutMember
            , TextView textInitials
            , TextView textName
            , TextView textStatus
            , MaterialCardView userProfileContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCompleted = imageCompleted;
        this.imageProfile = imageProfile;
        this.layoutMember = layoutMember;
        this.textInitials = textInitials;
        this.textName = textName;
        this.textStatus = textStatus;
        this.userProfileContainer = userProfileContainer;
    }

    public abstract void setIsShowStatus(@Nullable Boolean isShowStatus);

    @Nullable
    public ChecklistUser getPerson() {
        return mPerson;
    }

    public abstract void setPerson(@Nullable ChecklistUser person);

    @Nullable
    public Boolean getIsShowStatus() {
        return mIsShowStatus;
    }

    @NonNull
    public static ChecklistMemberStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChecklistMemberStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates checklist_member_status_item and returns its binding, cast here
        // to this type.
        return ((ChecklistMemberStatusItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checklist_member_status_item, root, attachToRoot, component));
    }

    @NonNull
    public static ChecklistMemberStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChecklistMemberStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view is not attached and gets no parent layout params.
        return ((ChecklistMemberStatusItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checklist_member_status_item, null, false, component));
    }

    public static ChecklistMemberStatusItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChecklistMemberStatusItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from checklist_member_status_item instead of inflating a
        // new one.
        return ((ChecklistMemberStatusItemBinding) ViewDataBinding.bind(component, view, R.layout.checklist_member_status_item));
    }
}
