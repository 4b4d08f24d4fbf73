/*
 * Declares the typed view references and the two Boolean bindable variables of the team-members
 * layout, plus the static inflate and bind entry points that create a binding for
 * R.layout.fragment_checklists_team_members. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call inflateInternal or
 * bind with the layout ID. Subclasses implement the two setters, while the getters here only
 * return what was stored.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmCheckThemeableButton;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Each view field is final and assigned once in the constructor, so the references stay fixed for
 * the binding's lifetime.
 */
public abstract class FragmentChecklistsTeamMembersBinding extends ViewDataBinding {
    @NonNull
    public final DfmImageButton buttonBack;
    @NonNull
    public final DfmCheckThemeableButton buttonClients;
    @NonNull
    public final DfmCheckThemeableButton buttonEmployees;
    @NonNull
    public final DfmImageButton buttonSave;
    @NonNull
    public final MaterialCardView cardSearchMember;
    @NonNull
    public final MaterialCardView cardToggleAllMemberSelection;
    @NonNull
    public final LinearLayout fragmentChecklistsTeamMembers;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final LinearLayout layoutChecklistUserToggle;
    @NonNull
    public final FrameLayout layoutLoading;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final RecyclerView recyclerPeople;
    @NonNull
    public final TextInputLayout searchEndIcon;
    @NonNull
    public final SwitchMaterial switchSelectAll;
    @NonNull
    public final TextView textName;
    @NonNull
    public final TextInputEditText textSearch;
    @NonNull
    public final DfmToolbar toolbarHeader;
    /**
     * Null until setIsEmployeeSelected runs; FragmentChecklistsTeamMembersBindingImpl unboxes null
     * as false when binding.
     */
    @Bindable
    protected Boolean mIsEmployeeSelected;
    /**
     * Null until setIsAssignMembers runs, and likewise unboxed as false by the shown subclass.
     */
    @Bindable
    protected Boolean mIsAssignMembers;

    /**
     * The view arguments are positional, so a subclass must pass them in exactly this order.
     * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
     * passes 0.
     */
    protected FragmentChecklistsTeamMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DfmImageButton buttonBack, DfmCheckThemeableButton buttonClients, DfmCheckThemeableButton buttonEmployees,
        DfmImageButton buttonSave, MaterialCardView cardSearchMember,
        MaterialCardView cardToggleAllMemberSelection, LinearLayout fragmentChecklistsTeamMembers,
        FrameLayout headerLayout, LinearLayout layoutChecklistUserToggle, FrameLayout layoutLoading,
        ProgressBar progressLoading, RecyclerView recyclerPeople, TextInputLayout searchEndIcon,
        SwitchMaterial switchSelectAll, TextView textName, TextInputEditText textSearch,
        DfmToolbar toolbarHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonClients = buttonClients;
        this.buttonEmployees = buttonEmployees;
        this.buttonSave = buttonSave;
        this.cardSearchMember = cardSearchMember;
        this.cardToggleAllMemberSelection = cardToggleAllMemberSelection;
        this.fragmentChecklistsTeamMembers = fragmentChecklistsTeamMembers;
        this.headerLayout = headerLayout;
        this.layoutChecklistUserToggle = layoutChecklistUserToggle;
        this.layoutLoading = layoutLoading;
        this.progressLoading = progressLoading;
        this.recyclerPeople = recyclerPeople;
        this.searchEndIcon = searchEndIcon;
        this.switchSelectAll = switchSelectAll;
        this.textName = textName;
        this.textSearch = textSearch;
        this.toolbarHeader = toolbarHeader;
    }

    /**
     * The shown subclass stores the value, sets its dirty bit and requests a rebind so the search
     * hint follows it.
     */
    public abstract void setIsEmployeeSelected(@Nullable Boolean isEmployeeSelected);

    /**
     * Returns the stored Boolean as is, so callers must handle null rather than expect a false
     * default.
     */
    @Nullable
    public Boolean getIsEmployeeSelected() {
        return mIsEmployeeSelected;
    }

    public abstract void setIsAssignMembers(@Nullable Boolean isAssignMembers);

    @Nullable
    public Boolean getIsAssignMembers() {
        return mIsAssignMembers;
    }

    /**
     * root supplies layout parameters for the inflated view; with attachToRoot true the view is
     * also added to root.
     */
    @NonNull
    public static FragmentChecklistsTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChecklistsTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding typed as this class.
        return ViewDataBinding.<FragmentChecklistsTeamMembersBinding>inflateInternal(inflater, R.layout.fragment_checklists_team_members, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is not attached to any view group.
     */
    @NonNull
    public static FragmentChecklistsTeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChecklistsTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passing null and false leaves the inflated view detached.
        return ViewDataBinding.<FragmentChecklistsTeamMembersBinding>inflateInternal(inflater, R.layout.fragment_checklists_team_members, null, false, component);
    }

    /**
     * Meant for a view already inflated from this layout; the layout ID passed on selects which
     * binding class is created.
     */
    public static FragmentChecklistsTeamMembersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChecklistsTeamMembersBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChecklistsTeamMembersBinding)bind(component, view, R.layout.fragment_checklists_team_members);
    }
}
