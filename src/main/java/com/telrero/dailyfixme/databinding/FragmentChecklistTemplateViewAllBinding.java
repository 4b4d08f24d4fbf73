/*
 * Gives typed access to the views of the fragment_checklist_template_view_all layout through
 * public final fields. Callers get an instance in one of two ways: an inflate overload, which
 * builds the layout, or bind, which wraps a view that was already inflated. Each short overload
 * fills in DataBindingUtil's default component and passes the call to its component-taking
 * counterpart. The class declares no bindable variables, so once constructed it only holds view
 * references.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmToolbar;

public abstract class FragmentChecklistTemplateViewAllBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton buttonBack;

  @NonNull
  public final LinearLayout fragmentChecklistTemplateViewAll;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerTemplates;

  @NonNull
  public final DfmToolbar toolbarHeader;

  /**
   * Stores views that the concrete subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to keep track of observed fields.
   */
  protected FragmentChecklistTemplateViewAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DfmImageButton buttonBack,
      LinearLayout fragmentChecklistTemplateViewAll, FrameLayout headerLayout,
      RecyclerView recyclerTemplates, DfmToolbar toolbarHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.fragmentChecklistTemplateViewAll = fragmentChecklistTemplateViewAll;
    this.headerLayout = headerLayout;
    this.recyclerTemplates = recyclerTemplates;
    this.toolbarHeader = toolbarHeader;
  }

  @NonNull
  public static FragmentChecklistTemplateViewAllBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, so code that never installs one still gets a binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistTemplateViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. This means any layout params a container
    // would supply are not applied to the root view; use the root-taking overload when that
    // matters.
    return ViewDataBinding.<FragmentChecklistTemplateViewAllBinding>inflateInternal(inflater, R.layout.fragment_checklist_template_view_all, null, false, component);
  }

  @NonNull
  public static FragmentChecklistTemplateViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChecklistTemplateViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root. The
    // return value is still this binding, and its top view is reached through getRoot.
    return ViewDataBinding.<FragmentChecklistTemplateViewAllBinding>inflateInternal(inflater, R.layout.fragment_checklist_template_view_all, root, attachToRoot, component);
  }

  public static FragmentChecklistTemplateViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChecklistTemplateViewAllBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view that was already inflated. The cast assumes that view came
    // from fragment_checklist_template_view_all.
    return (FragmentChecklistTemplateViewAllBinding)bind(component, view, R.layout.fragment_checklist_template_view_all);
  }
}
