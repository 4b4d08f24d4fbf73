/*
 * Binds a recent-quote row to its DbRecentTextQuote and action handler. Each setter stores its
 * variable, sets a bit in mDirtyFlags (0x1 for the quote, 0x2 for the handler), notifies listeners
 * and requests a rebind; invalidateAll sets 0x4. executeBindings takes and clears the flags in one
 * synchronized step, then derives the button background, label text and color, the quote's minimum
 * line count and mboundView5's visibility from the favorite state, and joins the quote text with
 * its author. A click on the placeholder view goes through mCallback17 to
 * _internalCallbackOnClick, which hands the current quote to the current handler.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.generated.callback.OnClickListener;

public class SettingsRecentQuoteItemBindingImpl extends SettingsRecentQuoteItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content layout is mapped by id, into slot 6. Slots 0 to 5 must match the casts
        // in the private constructor.
        sViewsWithIds.put(R.id.layout_recent_quote_content, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SettingsRecentQuoteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, hold the views that the private constructor casts and
        // stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsRecentQuoteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Clears each bound view's tag once the view has been located, so the tag is free for
        // other uses.
        this.buttonSaveUnsaveFavorites.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.viewButtonPlaceholder.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Forces the first bind pass to cover every view, including installing the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. 0x4 alone passes both the 0x5 mask and the 0x4
                // listener check, so the whole row is rebound.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged in the two setters. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (30 == variableId) {
            setTextQuote((com.telrero.dailyfixme.database.entities.DbRecentTextQuote) variable);
        }
        else if (2 == variableId) {
            setActionHandler((com.telrero.dailyfixme.scenes.settingsrecentquotes.RecentQuotesAdapter.RecentTextQuotesActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextQuote(@Nullable com.telrero.dailyfixme.database.entities.DbRecentTextQuote TextQuote) {
        this.mTextQuote = TextQuote;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask, so a quote change refreshes all quote-derived
            // views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable com.telrero.dailyfixme.scenes.settingsrecentquotes.RecentQuotesAdapter.RecentTextQuotesActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x2 falls in neither the 0x5 mask nor the 0x4 check, so changing only the
            // handler updates no views. Clicks read mActionHandler when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because this binding observes no fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under one lock, so a bit set after this point survives to
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrero.dailyfixme.database.entities.DbRecentTextQuote textQuote = mTextQuote;
        boolean textQuoteFavorite = false;
        java.lang.String textQuoteAuthor = null;
        java.lang.String textQuoteQuote = null;

        // The 0x5 mask means the quote was set (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null quote, favorite stays false and author and quote stay null, so the
                // row is drawn in its unsaved state.
                if (textQuote != null) {
                    // read textQuote.favorite
                    textQuoteFavorite = textQuote.isFavorite();
                    // read textQuote.author
                    textQuoteAuthor = textQuote.getAuthor();
                    // read textQuote.quote
                    textQuoteQuote = textQuote.getQuote();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(textQuoteFavorite) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // batch finished
        java.lang.String textQuoteQuoteTextQuoteAuthor = null;
        int buttonSaveUnsaveFavoritesAndroidColorTextQuoteFavoriteMboundView2JavaLangObjectNullViewGoneViewVisible = 0;
        android.graphics.drawable.Drawable buttonSaveUnsaveFavoritesAndroidDrawableTextQuoteFavoriteButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteSaveBackgroundButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteUnsaveBackground = null;
        int viewVisibility = 0;
        java.lang.String mboundView2TextQuoteFavoriteUnsaveButtonSaveButton = null;
        int mboundView4AndroidMinLinesMboundView4JavaLangObjectNullLines2Lines1 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            if(textQuoteFavorite) {
                // Favorites use the unsave stroke color for the label. Non-favorites use
                // online_indicator.
                buttonSaveUnsaveFavoritesAndroidColorTextQuoteFavoriteMboundView2JavaLangObjectNullViewGoneViewVisible = ViewDataBinding.getColorFromResource(mboundView2, R.color.settings_recent_quote_unsave_stroke);
            }
            else {
                buttonSaveUnsaveFavoritesAndroidColorTextQuoteFavoriteMboundView2JavaLangObjectNullViewGoneViewVisible = ViewDataBinding.getColorFromResource(mboundView2, R.color.online_indicator);
            }

            // Loaded through AppCompatResources with the button's own context, so theme-dependent
            // drawables resolve for that view.
            buttonSaveUnsaveFavoritesAndroidDrawableTextQuoteFavoriteButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteSaveBackgroundButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteUnsaveBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(buttonSaveUnsaveFavorites.getContext(), textQuoteFavorite ? R.drawable.settings_recent_quote_unsave_background : R.drawable.settings_recent_quote_save_background);
            if(textQuoteFavorite) {
                viewVisibility = android.view.View.VISIBLE;
            }
            else {
                viewVisibility = android.view.View.GONE;
            }
            // Example: when favorite is true, the label reads unsave_button, minLines is 1 and
            // mboundView5 is VISIBLE. When favorite is false, the label reads save_button,
            // minLines is 2 and mboundView5 is GONE.
            mboundView2TextQuoteFavoriteUnsaveButtonSaveButton = mboundView2.getResources().getString(textQuoteFavorite ? R.string.unsave_button : R.string.save_button);
            mboundView4AndroidMinLinesMboundView4JavaLangObjectNullLines2Lines1 = textQuoteFavorite ? 1 : 2;
            // Joins the quote and author with one space, for example quote "Q" and author "A" give
            // "Q A".
            textQuoteQuoteTextQuoteAuthor = textQuoteQuote + " " + textQuoteAuthor;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buttonSaveUnsaveFavorites, buttonSaveUnsaveFavoritesAndroidDrawableTextQuoteFavoriteButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteSaveBackgroundButtonSaveUnsaveFavoritesGetContextDrawableSettingsRecentQuoteUnsaveBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2TextQuoteFavoriteUnsaveButtonSaveButton);
            this.mboundView2.setTextColor(buttonSaveUnsaveFavoritesAndroidColorTextQuoteFavoriteMboundView2JavaLangObjectNullViewGoneViewVisible);
            this.mboundView4.setMinLines(mboundView4AndroidMinLinesMboundView4JavaLangObjectNullLines2Lines1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, textQuoteQuoteTextQuoteAuthor);
            this.mboundView5.setVisibility(viewVisibility);
        }
        // The listener is installed only on a full invalidation, not on each quote change, because
        // mCallback17 never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.viewButtonPlaceholder.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // textQuote
        com.telrero.dailyfixme.database.entities.DbRecentTextQuote textQuote = mTextQuote;
        // actionHandler
        com.telrero.dailyfixme.scenes.settingsrecentquotes.RecentQuotesAdapter.RecentTextQuotesActionHandler actionHandler = mActionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        // A null handler makes the click do nothing. A null quote is still passed to a non-null
        // handler unchanged.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {


            actionHandler.onSaveOrRemoveAsFavorite(textQuote);
        }
    }

}
