/*
 * Exposes typed handles for the views of the company welcome screen and the static ways to get a
 * binding for that layout. A subclass passes the views it finds to the protected constructor,
 * which stores each one in a final field. The inflate overloads create the view tree from
 * fragment_company_welcome, with or without a parent, and the bind overloads wrap a view that
 * already exists. The overloads without a component use DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

public abstract class FragmentCompanyWelcomeBinding extends ViewDataBinding {

    @NonNull
    public final DfmImageButton buttonBack;

    @NonNull
    public final DfmRegularButton buttonGetStarted;

    @NonNull
    public final ConstraintLayout fragmentCompanyWelcome;

    @NonNull
    public final ImageView imgCompanyLogo;

    /**
     * Typed as ConstraintLayout here, unlike the account-created binding, where
     * layout_welcome_text is cast to LinearLayout.
     */
    @NonNull
    public final ConstraintLayout layoutWelcomeText;

    @NonNull
    public final TextView textTermsCondition;

    @NonNull
    public final TextView textWelcome;

    @NonNull
    public final TextView textWelcomeSubtext;

    protected FragmentCompanyWelcomeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DfmImageButton buttonBack, DfmRegularButton buttonGetStarted,
        ConstraintLayout fragmentCompanyWelcome, ImageView imgCompanyLogo,
        ConstraintLayout layoutWelcomeText, TextView textTermsCondition, TextView textWelcome,
        TextView textWelcomeSubtext) {
        // The local field count goes to ViewDataBinding unchanged; the views follow in a fixed
        // order that callers must match.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonGetStarted = buttonGetStarted;
        this.fragmentCompanyWelcome = fragmentCompanyWelcome;
        this.imgCompanyLogo = imgCompanyLogo;
        this.layoutWelcomeText = layoutWelcomeText;
        this.textTermsCondition = textTermsCondition;
        this.textWelcome = textWelcome;
        this.textWelcomeSubtext = textWelcomeSubtext;
    }

    @NonNull
    public static FragmentCompanyWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent: the root is created detached, without container layout params.
        return ViewDataBinding.<FragmentCompanyWelcomeBinding>inflateInternal(inflater, R.layout.fragment_company_welcome, null, false, component);
    }

    @NonNull
    public static FragmentCompanyWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the eventual parent so its layout params apply; attachToRoot true also adds the
        // view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyWelcomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCompanyWelcomeBinding>inflateInternal(inflater, R.layout.fragment_company_welcome, root, attachToRoot, component);
    }

    public static FragmentCompanyWelcomeBinding bind(@NonNull View view) {
        // Wraps an existing view from fragment_company_welcome with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyWelcomeBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to this class, so the view must belong to this layout.
        return (FragmentCompanyWelcomeBinding)bind(component, view, R.layout.fragment_company_welcome);
    }
}
