/*
 * Declares typed view handles for the company create-account screen and the static factories that
 * inflate or attach that layout. Each public field is final and is set once by the protected
 * constructor, which a concrete subclass calls with views it has found in the inflated tree. The
 * inflate and bind overloads without a component argument fill in DataBindingUtil's default
 * component and forward to the deprecated overloads, which pass the fixed layout resource to
 * ViewDataBinding.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.DfmSecondaryButton;
import com.telrero.dailyfixme.widgets.ValidatedTextInput;

public abstract class FragmentCompanyCreateAccountBinding extends ViewDataBinding {

    @NonNull
    public final DfmImageButton buttonBack;

    @NonNull
    public final DfmSecondaryButton buttonBackBottom;

    @NonNull
    public final DfmRegularButton buttonContinue;

    @NonNull
    public final ConstraintLayout fragmentCompanyCreateAccount;

    @NonNull
    public final ImageView imgCompanyLogo;

    @NonNull
    public final ValidatedTextInput inputEmail;

    @NonNull
    public final ValidatedTextInput inputPassword;

    @NonNull
    public final ValidatedTextInput inputRePassword;

    @NonNull
    public final LinearLayout layoutCreateAccountInputs;

    /**
     * Typed as a plain View rather than a widget subclass, so only View methods are available on
     * it.
     */
    @NonNull
    public final View layoutLoading;

    @NonNull
    public final TextView textCreateAccount;

    @NonNull
    public final TextView textInvalidEmail;

    @NonNull
    public final TextView textInvalidPassword;

    @NonNull
    public final TextView textInvalidRePassword;

    @NonNull
    public final ImageView togglePasswordVisibility;

    @NonNull
    public final ImageView toggleRePasswordVisibility;

    /**
     * The _localFieldCount argument goes straight to ViewDataBinding; the subclass in this package
     * passes 0, so no observable fields are watched. The view arguments must follow this exact
     * order, because the subclass supplies them by position from its bindings array.
     */
    protected FragmentCompanyCreateAccountBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DfmImageButton buttonBack, DfmSecondaryButton buttonBackBottom,
        DfmRegularButton buttonContinue, ConstraintLayout fragmentCompanyCreateAccount,
        ImageView imgCompanyLogo, ValidatedTextInput inputEmail, ValidatedTextInput inputPassword,
        ValidatedTextInput inputRePassword, LinearLayout layoutCreateAccountInputs, View layoutLoading,
        TextView textCreateAccount, TextView textInvalidEmail, TextView textInvalidPassword,
        TextView textInvalidRePassword, ImageView togglePasswordVisibility,
        ImageView toggleRePasswordVisibility) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonBackBottom = buttonBackBottom;
        this.buttonContinue = buttonContinue;
        this.fragmentCompanyCreateAccount = fragmentCompanyCreateAccount;
        this.imgCompanyLogo = imgCompanyLogo;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.inputRePassword = inputRePassword;
        this.layoutCreateAccountInputs = layoutCreateAccountInputs;
        this.layoutLoading = layoutLoading;
        this.textCreateAccount = textCreateAccount;
        this.textInvalidEmail = textInvalidEmail;
        this.textInvalidPassword = textInvalidPassword;
        this.textInvalidRePassword = textInvalidRePassword;
        this.togglePasswordVisibility = togglePasswordVisibility;
        this.toggleRePasswordVisibility = toggleRePasswordVisibility;
    }

    @NonNull
    public static FragmentCompanyCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the call ends in inflateInternal with a null root and
        // attachToRoot set to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return ViewDataBinding.<FragmentCompanyCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_company_create_account, null, false, component);
    }

    @NonNull
    public static FragmentCompanyCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lets the inflater build layout params for the root view; with
        // attachToRoot true, the view is also added to that root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCompanyCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_company_create_account, root, attachToRoot, component);
    }

    public static FragmentCompanyCreateAccountBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from fragment_company_create_account, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyCreateAccountBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this class, so the view passed in needs to come from this layout.
        return (FragmentCompanyCreateAccountBinding)bind(component, view, R.layout.fragment_company_create_account);
    }
}
