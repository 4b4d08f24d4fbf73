/*
 * Holds typed references to four views of the fragment_scan_qr_code layout (a back button, a
 * camera preview, a success panel and a loading animation), so callers reach them without looking
 * each up by id. Every static factory ends in one of two library calls: the inflate overloads call
 * ViewDataBinding.inflateInternal with this layout's resource, and the bind overloads call the
 * inherited bind with it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so a global component set with
 * DataBindingUtil.setDefaultComponent applies to them. The class is abstract, and the concrete
 * instance comes back from those library calls.
 */
package com.telrero.dailyfixme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;

public abstract class FragmentScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final DfmImageButton backButton;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final LinearLayout layoutQrSuccessful;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Protected, so only a subclass can build it. Each view argument is stored once in a final
   * field, and _localFieldCount goes to the base class as the number of observable local fields it
   * must track.
   */
  protected FragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DfmImageButton backButton, PreviewView cameraView, LinearLayout layoutQrSuccessful,
      LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cameraView = cameraView;
    this.layoutQrSuccessful = layoutQrSuccessful;
    this.loadingAnimation = loadingAnimation;
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, so no container layout
    // parameters are applied to its root.
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, null, false, component);
  }

  public static FragmentScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use DataBindingUtil.setDefaultComponent to set a global default.
   */
  @Deprecated
  public static FragmentScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for this view. The cast assumes the
    // view was inflated from fragment_scan_qr_code.
    return (FragmentScanQrCodeBinding)bind(component, view, R.layout.fragment_scan_qr_code);
  }
}
