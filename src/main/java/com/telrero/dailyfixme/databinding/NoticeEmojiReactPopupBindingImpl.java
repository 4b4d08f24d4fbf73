/*
 * Binds a popup of six emoji text views and an emoji-picker button to a NoticeboardViewModel and
 * an EmojiReactionActionListener. Each setter and each LiveData change sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock, then
 * updates only the parts of the layout those bits cover. Clicks go through seven OnClickListener
 * objects, each holding a source id from 1 to 7, back into _internalCallbackOnClick, which
 * forwards them to the listener given to setCallback. The view model's current-reaction string is
 * passed to every emoji view through setBackgroundBasedOnValue.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class NoticeEmojiReactPopupBindingImpl extends NoticeEmojiReactPopupBinding implements com.telrero.dailyfixme.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to hand to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the content LinearLayout at binding slot 8, so mapBindings fills bindings[8] and
        // the constructor can pass it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_popup_content, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The number in each listener name does not match its source id: mCallback23 carries id 6 and
     * is set on emoji6, so go by the constructor and executeBindings, not by the name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public NoticeEmojiReactPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, slots 0 to 8, matching the casts of bindings[0] through bindings[8]
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NoticeEmojiReactPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, only the currentUserReaction LiveData that
        // executeBindings registers in slot 0. Slot order: bindings[1] to bindings[6] are emoji1
        // to emoji6, bindings[7] is the picker button and bindings[8] is the content layout.
        super(bindingComponent, root, 1
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the tags once mapBindings has located each view.
        this.buttonOpenEmojiPicker.setTag(null);
        this.emoji1.setTag(null);
        this.emoji2.setTag(null);
        this.emoji3.setTag(null);
        this.emoji4.setTag(null);
        this.emoji5.setTag(null);
        this.emoji6.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 6);
        mCallback24 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 4);
        mCallback22 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 3);
        // Must run after the listeners exist, because the first executeBindings installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits. This is enough because both masks tested in
                // executeBindings, 0x8 and 0xd, include 0x8.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 4 and 32 are the same ids that setCallback and setViewModel pass to
     * notifyPropertyChanged. Any other id returns false, meaning the variable is not part of this
     * layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            // The cast throws ClassCastException if an object of the wrong type is passed under
            // this id.
            setCallback((com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener) variable);
        }
        else if (32 == variableId) {
            setViewModel((com.telrero.dailyfixme.viewmodels.NoticeboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x2 is not in any mask that executeBindings tests. A new listener still takes effect
     * because _internalCallbackOnClick reads mCallback at click time.
     */
    public void setCallback(@Nullable com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Flag 0x4 is in the 0xd mask, so the next pass reads currentUserReaction from the new view
     * model and registers it for observation.
     */
    public void setViewModel(@Nullable com.telrero.dailyfixme.viewmodels.NoticeboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentUserReaction((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentUserReaction(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentUserReaction, int fieldId) {
        // Sets flag 0x1, which is in the 0xd mask, so a new reaction value redraws all six
        // backgrounds. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentUserReaction = null;
        java.lang.String viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue = null;
        com.telrero.dailyfixme.viewmodels.NoticeboardViewModel viewModel = mViewModel;

        // 0xd covers flags 0, 2 and 3: a new LiveData value, a replaced view model, or a full
        // invalidation. Example: after only setViewModel, 0x4 & 0xd = 0x4 and the block runs.
        // After only setCallback, 0x2 & 0xd = 0 and it is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentUserReaction
                    viewModelCurrentUserReaction = viewModel.getCurrentUserReaction();
                }
                // Called even when the view model is null, so slot 0 always follows the current
                // LiveData or is cleared.
                updateLiveDataRegistration(0, viewModelCurrentUserReaction);


                // With no view model or no LiveData, the string stays null and null is passed to
                // every background adapter.
                if (viewModelCurrentUserReaction != null) {
                    // read viewModel.currentUserReaction.getValue()
                    viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue = viewModelCurrentUserReaction.getValue();
                }
        }
        // The listeners are fixed objects, so they are installed only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonOpenEmojiPicker.setOnClickListener(mCallback24);
            this.emoji1.setOnClickListener(mCallback18);
            this.emoji2.setOnClickListener(mCallback19);
            this.emoji3.setOnClickListener(mCallback20);
            this.emoji4.setOnClickListener(mCallback21);
            this.emoji5.setOnClickListener(mCallback22);
            this.emoji6.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // All six views get the same selected value. Any choice per view is made inside
            // setBackgroundBasedOnValue.
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji1, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji2, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji3, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji4, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji5, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
            com.telrero.dailyfixme.scenes.noticeboard.NoticeboardReactionPopupBindingAdaptersKt.setBackgroundBasedOnValue(this.emoji6, viewModelEmojiReactionCurrentUserReactionSelectedEmojiUnicodeJavaLangObjectNullViewModelCurrentUserReactionGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mCallback into a local once, so the null check and the call see the
        // same listener. A null listener makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Passes the emoji1 field, the same view that carries this listener.
                    callback.onEmojiReactionSelected(emoji1);
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onEmojiReactionSelected(emoji2);
                }
                break;
            }
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onEmojiReactionSelected(emoji3);
                }
                break;
            }
            case 4: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onEmojiReactionSelected(emoji4);
                }
                break;
            }
            case 5: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onEmojiReactionSelected(emoji5);
                }
                break;
            }
            case 6: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onEmojiReactionSelected(emoji6);
                }
                break;
            }
            case 7: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.noticeboard.NoticeboardViewHolder.EmojiReactionActionListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    // Id 7 is the picker button, which calls onOpenEmojiPickerView without a view
                    // argument.
                    callback.onOpenEmojiPickerView();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentUserReaction
        flag 1 (0x2L): callback
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
