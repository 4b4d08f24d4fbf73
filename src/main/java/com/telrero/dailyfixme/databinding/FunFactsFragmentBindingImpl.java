/*
 * Creates the concrete binding for fun_facts_fragment. mapBindings scans the inflated tree once
 * and fills a 15-slot array with the root at index 0 and each id from sViewsWithIds at its listed
 * index. The private constructor then casts every slot into the parent's fields. With no layout
 * variables or observed fields, the rebind cycle only moves mDirtyFlags between nonzero and zero
 * under the instance lock. invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.widgets.DfmImageButton;
import com.telrero.dailyfixme.widgets.DfmRegularButton;

public class FunFactsFragmentBindingImpl extends FunFactsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so there are no nested bindings to create.
        sIncludes = null;
        // The index put for each id is where mapBindings places that view. Indices run from 1 to
        // 14 because 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_placeholder, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.fun_facts_fade_layer, 4);
        sViewsWithIds.put(R.id.saved_anim, 5);
        sViewsWithIds.put(R.id.content_container, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.fact_container_placeholder, 8);
        sViewsWithIds.put(R.id.swipe_up, 9);
        sViewsWithIds.put(R.id.swipe_down, 10);
        sViewsWithIds.put(R.id.facts_categories, 11);
        sViewsWithIds.put(R.id.shareButton, 12);
        sViewsWithIds.put(R.id.favourite_icon, 13);
        sViewsWithIds.put(R.id.no_saved_favourites, 14);
    }

    public FunFactsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FunFactsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view stored at that index. For example,
        // R.id.loading_placeholder went to 1, so bindings[1] becomes the plain View
        // loadingPlaceholder, and index 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (DfmImageButton) bindings[2]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (DfmRegularButton) bindings[11]
            , (DfmImageButton) bindings[13]
            , (FrameLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (TextView) bindings[14]
            , (RecyclerView) bindings[7]
            , (LottieAnimationView) bindings[5]
            , (DfmImageButton) bindings[12]
            , (LottieAnimationView) bindings[10]
            , (LottieAnimationView) bindings[9]
            );
        // Clears the root view's tag before setRootTag tags the root with this binding.
        this.funFactsFragment.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests only ever sees assigned fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables there is one dirty bit, and setting it marks the whole binding
                // for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so no id is matched or stored and the result is true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire bind step, since no expressions write to the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll then narrows this to the single bit 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
