/*
 * Exposes each view of the new_poll_fragment layout as a public final field and offers the ways to
 * create or attach that binding. Callers either inflate the layout through one of the inflate
 * overloads, which all end in ViewDataBinding.inflateInternal with R.layout.new_poll_fragment, or
 * wrap a view that is already inflated through bind, which ends in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the two kinds of overload differ only in where the
 * component comes from. The concrete subclass looks up each view and hands it to the protected
 * constructor, which stores it once.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

/**
 * Abstract, so it cannot be instantiated directly; the subclass supplies the views it looked up,
 * and the static methods return whichever instance the data binding library produces for the
 * layout id.
 */
public abstract class NewPollFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addLbl;

  @NonNull
  public final MaterialCardView addMoreOptionCv;

  @NonNull
  public final MaterialCardView addMorePeopleCv;

  @NonNull
  public final TextView addOptionTitle;

  @NonNull
  public final ConstraintLayout bottomWrapper;

  @NonNull
  public final DfmImageButton cancelButton;

  @NonNull
  public final ImageView circleGray;

  @NonNull
  public final TextView client;

  @NonNull
  public final MaterialCardView clientProfileContainer;

  @NonNull
  public final AppBarLayout collapsibleAppbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialCardView editClientContainer;

  @NonNull
  public final TextView editClients;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final MaterialCardView editEmployeeContainer;

  @NonNull
  public final TextView editEmployees;

  @NonNull
  public final TextView employeeLbl;

  @NonNull
  public final MaterialCardView finCardView;

  @NonNull
  public final LinearLayout finishDateContainer;

  @NonNull
  public final EditText finishDateInput;

  @NonNull
  public final MaterialCardView innerAddPeopleCardView;

  @NonNull
  public final MaterialCardView innerCardView;

  @NonNull
  public final MaterialCardView innerOptionCardView;

  /**
   * One of two ProgressBar fields: this one is filled from binding slot 62, while loadingIndicator
   * comes from slot 11, so the two are distinct views in the layout.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final View ndHeaderUnderline;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Filled from slot 0 of the mapped bindings rather than from the subclass's id table, and the
   * subclass clears this view's tag right after construction.
   */
  @NonNull
  public final ConstraintLayout newPollFragment;

  @NonNull
  public final FrameLayout ngFixedHeader;

  @NonNull
  public final RecyclerView optionRecyclerView;

  @NonNull
  public final TextView participantLbl;

  @NonNull
  public final TextView pollAnswerTitle;

  @NonNull
  public final LinearLayout pollDate;

  @NonNull
  public final TextView pollDurationError;

  @NonNull
  public final TextView pollDurationTitle;

  @NonNull
  public final ImageView pollImage;

  @NonNull
  public final TextView pollOptionError;

  @NonNull
  public final MaterialCardView pollQuestionCv;

  @NonNull
  public final EditText pollQuestionEditText;

  @NonNull
  public final TextView pollQuestionError;

  @NonNull
  public final TextView pollQuestionTitle;

  /**
   * Typed as the framework android.widget.Switch, not a Material component, so its API is that of
   * the platform widget.
   */
  @NonNull
  public final Switch pollResultSwitch;

  @NonNull
  public final MaterialCardView pollResultVisibilityCv;

  @NonNull
  public final TextView pollResultVisibilityTitle;

  @NonNull
  public final TextView pollVisibilityError;

  @NonNull
  public final TextView pollVisibilityTitle;

  @NonNull
  public final MaterialButton removeImageButton;

  @NonNull
  public final TextView resultVisibilityDesc;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialCardView startCardView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView titleImage;

  @NonNull
  public final DfmToolbar toolbar;

  @NonNull
  public final MaterialCardView uploadImage;

  @NonNull
  public final MaterialCardView userProfileContainer;

  /**
   * Parameters are positional, and the subclass must pass views in exactly this order. Because
   * many of them share a type (23 are TextView), a swapped pair still compiles but stores the
   * wrong view in a field. _localFieldCount tells the base class how many observed fields to
   * track, and the subclass passes 0.
   */
  protected NewPollFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addLbl, MaterialCardView addMoreOptionCv, MaterialCardView addMorePeopleCv,
      TextView addOptionTitle, ConstraintLayout bottomWrapper, DfmImageButton cancelButton,
      ImageView circleGray, TextView client, MaterialCardView clientProfileContainer,
      AppBarLayout collapsibleAppbar, ConstraintLayout container, CoordinatorLayout contentLayout,
      MaterialButton deleteButton, MaterialCardView editClientContainer, TextView editClients,
      ConstraintLayout editContainer, MaterialCardView editEmployeeContainer, TextView editEmployees,
      TextView employeeLbl, MaterialCardView finCardView, LinearLayout finishDateContainer,
      EditText finishDateInput, MaterialCardView innerAddPeopleCardView,
      MaterialCardView innerCardView, MaterialCardView innerOptionCardView, ProgressBar loading,
      ProgressBar loadingIndicator, View ndHeaderUnderline, NestedScrollView nestedScrollView,
      ConstraintLayout newPollFragment, FrameLayout ngFixedHeader, RecyclerView optionRecyclerView,
      TextView participantLbl, TextView pollAnswerTitle, LinearLayout pollDate,
      TextView pollDurationError, TextView pollDurationTitle, ImageView pollImage,
      TextView pollOptionError, MaterialCardView pollQuestionCv, EditText pollQuestionEditText,
      TextView pollQuestionError, TextView pollQuestionTitle, Switch pollResultSwitch,
      MaterialCardView pollResultVisibilityCv, TextView pollResultVisibilityTitle,
      TextView pollVisibilityError, TextView pollVisibilityTitle, MaterialButton removeImageButton,
      TextView resultVisibilityDesc, MaterialButton saveButton, MaterialCardView startCardView,
      LinearLayout startDateContainer, EditText startDateInput, TextView textView1, TextView textView2,
      TextView textView4, TextView textView6, TextView textViewEdit, TextView titleImage,
      DfmToolbar toolbar, MaterialCardView uploadImage, MaterialCardView userProfileContainer) {
    // Java requires this call to come first, so any overridden method the base constructor calls
    // would still see every field below as null.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain stores in parameter order: each field keeps the reference it was passed, with no copy
    // and no validation.
    this.addLbl = addLbl;
    this.addMoreOptionCv = addMoreOptionCv;
    this.addMorePeopleCv = addMorePeopleCv;
    this.addOptionTitle = addOptionTitle;
    this.bottomWrapper = bottomWrapper;
    this.cancelButton = cancelButton;
    this.circleGray = circleGray;
    this.client = client;
    this.clientProfileContainer = clientProfileContainer;
    this.collapsibleAppbar = collapsibleAppbar;
    this.container = container;
    this.contentLayout = contentLayout;
    this.deleteButton = deleteButton;
    this.editClientContainer = editClientContainer;
    this.editClients = editClients;
    this.editContainer = editContainer;
    this.editEmployeeContainer = editEmployeeContainer;
    this.editEmployees = editEmployees;
    this.employeeLbl = employeeLbl;
    this.finCardView = finCardView;
    this.finishDateContainer = finishDateContainer;
    this.finishDateInput = finishDateInput;
    this.innerAddPeopleCardView = innerAddPeopleCardView;
    this.innerCardView = innerCardView;
    this.innerOptionCardView = innerOptionCardView;
    this.loading = loading;
    this.loadingIndicator = loadingIndicator;
    this.ndHeaderUnderline = ndHeaderUnderline;
    this.nestedScrollView = nestedScrollView;
    this.newPollFragment = newPollFragment;
    this.ngFixedHeader = ngFixedHeader;
    this.optionRecyclerView = optionRecyclerView;
    this.participantLbl = participantLbl;
    this.pollAnswerTitle = pollAnswerTitle;
    this.pollDate = pollDate;
    this.pollDurationError = pollDurationError;
    this.pollDurationTitle = pollDurationTitle;
    this.pollImage = pollImage;
    this.pollOptionError = pollOptionError;
    this.pollQuestionCv = pollQuestionCv;
    this.pollQuestionEditText = pollQuestionEditText;
    this.pollQuestionError = pollQuestionError;
    this.pollQuestionTitle = pollQuestionTitle;
    this.pollResultSwitch = pollResultSwitch;
    this.pollResultVisibilityCv = pollResultVisibilityCv;
    this.pollResultVisibilityTitle = pollResultVisibilityTitle;
    this.pollVisibilityError = pollVisibilityError;
    this.pollVisibilityTitle = pollVisibilityTitle;
    this.removeImageButton = removeImageButton;
    this.resultVisibilityDesc = resultVisibilityDesc;
    this.saveButton = saveButton;
    this.startCardView = startCardView;
    this.startDateContainer = startDateContainer;
    this.startDateInput = startDateInput;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textViewEdit = textViewEdit;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.uploadImage = uploadImage;
    this.userProfileContainer = userProfileContainer;
  }

  /**
   * Inflates a fresh copy of the layout. As with LayoutInflater.inflate, root supplies the layout
   * parameters, and when attachToRoot is true it also becomes the parent the new view is added to.
   */
  @NonNull
  public static NewPollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil also applies to
    // bindings created here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass a component explicitly; the component goes through unchanged,
   * including when it is null.
   */
  @Deprecated
  @NonNull
  public static NewPollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type without a cast.
    // The layout is fixed to R.layout.new_poll_fragment whatever inflater is passed.
    return ViewDataBinding.<NewPollFragmentBinding>inflateInternal(inflater, R.layout.new_poll_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is detached and has no parent layout
   * parameters until the caller adds it to a container.
   */
  @NonNull
  public static NewPollFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below rather than the three-argument one, so the null
    // root and false attach flag are set in one place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewPollFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means nothing is attached, which matches the no-parent
    // overload above.
    return ViewDataBinding.<NewPollFragmentBinding>inflateInternal(inflater, R.layout.new_poll_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one. The view should come
   * from new_poll_fragment, because the lookup below is keyed by that layout id.
   */
  public static NewPollFragmentBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads, so inflate and bind behave alike for a
    // given component setting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPollFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, and the cast narrows it to
    // this type.
    return (NewPollFragmentBinding)bind(component, view, R.layout.new_poll_fragment);
  }
}
