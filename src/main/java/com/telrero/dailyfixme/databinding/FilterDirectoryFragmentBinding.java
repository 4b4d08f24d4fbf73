/*
 * Declares the typed view fields for the directory filter layout and the static factories that
 * create them. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.filter_directory_fragment, while bind casts the result of ViewDataBinding.bind for the
 * same layout. Forms without a component argument use DataBindingUtil.getDefaultComponent(), and
 * the protected constructor sets each final field exactly once.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

/**
 * Holds the views of R.layout.filter_directory_fragment: the whole-directory card with its label and
 * tick, the letter list and the close button.
 */
public abstract class FilterDirectoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allContactImg;

  @NonNull
  public final MaterialCardView allDirectoryCardView;

  @NonNull
  public final RecyclerView alphabetFilterRecyclerView;

  @NonNull
  public final DfmImageButton closeFilter;

  @NonNull
  public final TextView directory;

  /**
   * Takes the views in this order, which an implementation must match when casting its found
   * views; _localFieldCount goes to the base class.
   */
  protected FilterDirectoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allContactImg, MaterialCardView allDirectoryCardView,
      RecyclerView alphabetFilterRecyclerView, DfmImageButton closeFilter, TextView directory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allContactImg = allContactImg;
    this.allDirectoryCardView = allDirectoryCardView;
    this.alphabetFilterRecyclerView = alphabetFilterRecyclerView;
    this.closeFilter = closeFilter;
    this.directory = directory;
  }

  @NonNull
  public static FilterDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating and binding happen together, so every field is filled on return.
    return ViewDataBinding.<FilterDirectoryFragmentBinding>inflateInternal(inflater, R.layout.filter_directory_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FilterDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, via the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterDirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FilterDirectoryFragmentBinding>inflateInternal(inflater, R.layout.filter_directory_fragment, null, false, component);
  }

  public static FilterDirectoryFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterDirectoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing the binding registered for
    // R.layout.filter_directory_fragment.
    return (FilterDirectoryFragmentBinding)bind(component, view, R.layout.filter_directory_fragment);
  }
}
