/*
 * Holds typed references to the views of the company input-information screen, plus the static
 * factories that create the binding. The views include two validated name inputs, their error
 * texts, a loading view and a Lottie animation. The protected constructor assigns every final
 * field once, from arguments a subclass supplies in a fixed order. The non-deprecated inflate and
 * bind calls add DataBindingUtil's default component and forward to the deprecated overloads,
 * which name the layout resource.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmRegularButton;
import com.telrero.dailyfixme.widgets.ValidatedTextInput;

public abstract class FragmentCompanyInputInformationBinding extends ViewDataBinding {

    @NonNull
    public final DfmRegularButton buttonContinue;

    @NonNull
    public final ConstraintLayout fragmentCompanyInputInformation;

    @NonNull
    public final ValidatedTextInput inputFirstName;

    @NonNull
    public final ValidatedTextInput inputLastName;

    /**
     * Plain View type, so only base View methods are reachable.
     */
    @NonNull
    public final View layoutLoading;

    /**
     * The only field typed as a Lottie animation view; lottieGuide below shares the lottie prefix
     * but is a plain View.
     */
    @NonNull
    public final LottieAnimationView lottieDayNight;

    @NonNull
    public final View lottieGuide;

    /**
     * A second ConstraintLayout inside the tree, distinct from fragmentCompanyInputInformation,
     * which is the root itself.
     */
    @NonNull
    public final ConstraintLayout signupContentLayout;

    @NonNull
    public final TextView textExtra;

    @NonNull
    public final TextView textGreeting;

    @NonNull
    public final TextView textInvalidFirstName;

    @NonNull
    public final TextView textInvalidLastName;

    @NonNull
    public final TextView textUserName;

    protected FragmentCompanyInputInformationBinding(Object _bindingComponent, View _root,
        int _localFieldCount, DfmRegularButton buttonContinue,
        ConstraintLayout fragmentCompanyInputInformation, ValidatedTextInput inputFirstName,
        ValidatedTextInput inputLastName, View layoutLoading, LottieAnimationView lottieDayNight,
        View lottieGuide, ConstraintLayout signupContentLayout, TextView textExtra,
        TextView textGreeting, TextView textInvalidFirstName, TextView textInvalidLastName,
        TextView textUserName) {
        // The local field count is passed on unchanged; the subclass in this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContinue = buttonContinue;
        this.fragmentCompanyInputInformation = fragmentCompanyInputInformation;
        this.inputFirstName = inputFirstName;
        this.inputLastName = inputLastName;
        this.layoutLoading = layoutLoading;
        this.lottieDayNight = lottieDayNight;
        this.lottieGuide = lottieGuide;
        this.signupContentLayout = signupContentLayout;
        this.textExtra = textExtra;
        this.textGreeting = textGreeting;
        this.textInvalidFirstName = textInvalidFirstName;
        this.textInvalidLastName = textInvalidLastName;
        this.textUserName = textUserName;
    }

    @NonNull
    public static FragmentCompanyInputInformationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and ends in inflateInternal with a null parent and
        // attachToRoot set to false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyInputInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent, the root view is created detached and without container layout params.
        return ViewDataBinding.<FragmentCompanyInputInformationBinding>inflateInternal(inflater, R.layout.fragment_company_input_information, null, false, component);
    }

    @NonNull
    public static FragmentCompanyInputInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Parent-aware form: root supplies the layout params, and attachToRoot decides whether the
        // view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyInputInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCompanyInputInformationBinding>inflateInternal(inflater, R.layout.fragment_company_input_information, root, attachToRoot, component);
    }

    public static FragmentCompanyInputInformationBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_company_input_information; uses the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyInputInformationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The returned binding is cast to this class, so the view must come from this layout.
        return (FragmentCompanyInputInformationBinding)bind(component, view, R.layout.fragment_company_input_information);
    }
}
