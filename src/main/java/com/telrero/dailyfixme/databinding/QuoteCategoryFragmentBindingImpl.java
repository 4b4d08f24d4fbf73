/*
 * Concrete binding for quote_category_fragment. A static table maps 26 view ids to slots 1–26 of a
 * 27-slot array, mapBindings walks the inflated tree once to fill that array, and the private
 * constructor casts each slot into the matching superclass field. The class evaluates no binding
 * expressions, so its dirty flags only record whether a rebind was requested, and executeBindings
 * does nothing but clear them.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class QuoteCategoryFragmentBindingImpl extends QuoteCategoryFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are resource ids and values are slot indexes. Slot 0 is absent because mapBindings
        // places the root view there, which is why the array size passed below is 27 rather than
        // 26.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_placeholder, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.qs_go_premium_button_container, 4);
        sViewsWithIds.put(R.id.settings_premium_glow_left, 5);
        sViewsWithIds.put(R.id.settings_premium_glow_middle, 6);
        sViewsWithIds.put(R.id.settings_premium_glow_right, 7);
        sViewsWithIds.put(R.id.qs_go_premium_button, 8);
        sViewsWithIds.put(R.id.header_preset_quotes, 9);
        sViewsWithIds.put(R.id.nestedScrollView, 10);
        sViewsWithIds.put(R.id.special_category_container, 11);
        sViewsWithIds.put(R.id.constraintLayout, 12);
        sViewsWithIds.put(R.id.general_quote, 13);
        sViewsWithIds.put(R.id.general_check, 14);
        sViewsWithIds.put(R.id.constraintLayout1, 15);
        sViewsWithIds.put(R.id.premium_container, 16);
        sViewsWithIds.put(R.id.premium_check, 17);
        sViewsWithIds.put(R.id.special_category_container2, 18);
        sViewsWithIds.put(R.id.favourite_quote, 19);
        sViewsWithIds.put(R.id.fav_check, 20);
        sViewsWithIds.put(R.id.header_underline, 21);
        sViewsWithIds.put(R.id.header_quote_categories, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.layout_save_button, 24);
        sViewsWithIds.put(R.id.header_underline_bottom, 25);
        sViewsWithIds.put(R.id.save_selection_button, 26);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public QuoteCategoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is built inline as an argument, because the this(...) call must be
        // the constructor's first statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private QuoteCategoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must agree with sViewsWithIds: close_button is put at 2, so bindings[2]
        // becomes closeButton, and bindings[0], the root, becomes quoteCategoryFragment. The 0 is
        // the observable field count.
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[16]
            , (com.telrero.dailyfixme.widgets.DfmCheckThemeableButton) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the root's view tag; setRootTag then stores this binding on the root, so a later
        // bind on the same view can find it instead of building a new one.
        this.quoteCategoryFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit under this object's monitor, then asks ViewDataBinding
                // to schedule executeBindings. The shared lock keeps these flag writes from
                // interleaving with the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }

}
