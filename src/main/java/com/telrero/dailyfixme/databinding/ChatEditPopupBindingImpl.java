/*
 * Binds the chat message popup layout to a ChatViewModel and an OnChatActionHandler. Setters and
 * LiveData change notices record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock, reads only the
 * view-model values those bits cover, and pushes text, attachment previews, popup position and
 * visibility into the views. Two booleans decide the layout: whether the probed message is from
 * the current user and whether it is an attachment. Together they choose left or right bubbles and
 * which action rows show, while four click listeners route taps through _internalCallbackOnClick
 * to the handler held in mCallback.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

/**
 * Implements the click Listener interface so that each of the four OnClickListener instances built
 * in the constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class ChatEditPopupBindingImpl extends ChatEditPopupBinding implements com.telrero.dailyfixme.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The popup message frame and the two video indicator images have ids but no bound
        // expressions; they fill slots 19 to 21 of the bindings array and are handed to the
        // superclass constructor without further setup here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_popup_message, 19);
        sViewsWithIds.put(R.id.image_is_video_left, 20);
        sViewsWithIds.put(R.id.image_is_video_right, 21);
    }
    /**
     * Bits used below: 0x1 message string, 0x2 media preview, 0x4 attachment flag, 0x8
     * sent-by-current-user flag, 0x10 callback, 0x20 view model, 0x40 full refresh. It starts as
     * all ones so that hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView11;
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textView2;
    @NonNull
    private final android.view.View view3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textView4;
    @NonNull
    private final android.view.View view5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textView6;
    @NonNull
    private final android.view.View view7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView textView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ChatEditPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array, one slot per bound or id-carrying view; the private
        // constructor then casts each slot to its view type by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ChatEditPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, whose local ids 0 to 3 match the cases
        // in onFieldChange and the first argument of each updateLiveDataRegistration call.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tags on these views were only needed to find them while mapping; they are cleared
        // once the views are held in fields.
        this.imageAttachmentPreviewLeft.setTag(null);
        this.imageAttachmentPreviewRight.setTag(null);
        this.layoutBlurPopup.setTag(null);
        this.layoutFileAttachmentLeft.setTag(null);
        this.layoutFileAttachmentRight.setTag(null);
        this.layoutPopupContent.setTag(null);
        this.cardView11 = (com.google.android.material.card.MaterialCardView) bindings[11];
        this.cardView11.setTag(null);
        this.cardView15 = (com.google.android.material.card.MaterialCardView) bindings[15];
        this.cardView15.setTag(null);
        this.textView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.textView2.setTag(null);
        this.view3 = (android.view.View) bindings[3];
        this.view3.setTag(null);
        this.textView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.textView4.setTag(null);
        this.view5 = (android.view.View) bindings[5];
        this.view5.setTag(null);
        this.textView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.textView6.setTag(null);
        this.view7 = (android.view.View) bindings[7];
        this.view7.setTag(null);
        this.textView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.textView8.setTag(null);
        this.textFilenameLeft.setTag(null);
        this.textFilenameRight.setTag(null);
        this.textLeftMessage.setTag(null);
        this.textRightMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.telrero.dailyfixme.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings pass sets every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 is part of every mask tested in
                // executeBindings, so this one bit alone forces a complete pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any uncleared bit means a rebind is still owed. Only this binding's own flags are
            // checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognises only the two ids that setCallback and setViewModel also pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (4 == variableId) {
            setCallback((com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler) variable);
        }
        else if (32 == variableId) {
            setViewModel((com.telrero.dailyfixme.viewmodels.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x10 appears in none of the masks tested in executeBindings, so a new handler
            // redraws nothing. The click listeners read mCallback at the moment of the tap, so
            // they pick up the new handler anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telrero.dailyfixme.viewmodels.ChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of each view-model mask (0x61, 0x62, 0x64, 0x68, 0x6c), so swapping the
            // model re-reads all four LiveData values and moves the observers to the new model's
            // LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings gave to updateLiveDataRegistration for
        // that LiveData. Returning true reports that a dirty bit was set and a rebind is needed,
        // while an unknown id returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProbedMessageString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMediaPreviewProbedMessage((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 2 :
                return onChangeViewModelIsProbedMessageAttachment((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsProbedMessageByCurrentUser((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProbedMessageString(androidx.lifecycle.LiveData<java.lang.String> ViewModelProbedMessageString, int fieldId) {
        // Only a change reported with fieldId 0 marks the string dirty; any other fieldId returns
        // false and leaves the flags untouched. The three handlers below follow the same rule for
        // their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediaPreviewProbedMessage(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelMediaPreviewProbedMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProbedMessageAttachment(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProbedMessageAttachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsProbedMessageByCurrentUser(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsProbedMessageByCurrentUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while views
            // are being updated then sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelProbedMessageString = null;
        java.lang.String viewModelProbedMessageStringGetValue = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> viewModelMediaPreviewProbedMessage = null;
        android.graphics.Bitmap viewModelMediaPreviewProbedMessageGetValue = null;
        boolean viewModelMediaPreviewProbedMessageJavaLangObjectNull = false;
        int viewModelMediaPreviewProbedMessageJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelMediaPreviewProbedMessageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsProbedMessageAttachment = null;
        java.lang.Boolean viewModelIsProbedMessageAttachmentGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment = false;
        int viewModelIsProbedMessageAttachmentViewGONEViewVISIBLE = 0;
        boolean notViewModelIsProbedMessageAttachment = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsProbedMessageByCurrentUser = null;
        java.lang.Boolean viewModelIsProbedMessageByCurrentUserGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser = false;
        boolean notViewModelIsProbedMessageByCurrentUser = false;
        int viewModelIsProbedMessageByCurrentUserViewVISIBLEViewGONE = 0;
        boolean byCurrentUserOrNotAttachment = false;
        boolean byCurrentUserAndNotAttachment = false;
        boolean notByCurrentUserAndAttachment = false;
        boolean notByCurrentUserAndNotAttachment = false;
        boolean byCurrentUserAndAttachment = false;
        int byCurrentUserOrNotAttachmentViewVISIBLEViewGONE = 0;
        int byCurrentUserAndNotAttachmentViewVISIBLEViewGONE = 0;
        int notByCurrentUserAndAttachmentViewVISIBLEViewGONE = 0;
        int notByCurrentUserAndNotAttachmentViewVISIBLEViewGONE = 0;
        int byCurrentUserAndAttachmentViewVISIBLEViewGONE = 0;
        // Read once so the whole pass works against a single model, even if setViewModel runs on
        // another thread meanwhile.
        com.telrero.dailyfixme.viewmodels.ChatViewModel viewModel = mViewModel;

        // 0x6f covers every bit except 0x10, so a pass caused only by setCallback skips all value
        // reading.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.probedMessageString
                        viewModelProbedMessageString = viewModel.getProbedMessageString();
                    }
                // Called even when the model or its LiveData is null, so the registration for slot
                // 0 always follows the current LiveData and the old one stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelProbedMessageString);


                if (viewModelProbedMessageString != null) {
                    // read viewModel.probedMessageString.getValue()
                    viewModelProbedMessageStringGetValue = viewModelProbedMessageString.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaPreviewProbedMessage
                        viewModelMediaPreviewProbedMessage = viewModel.getMediaPreviewProbedMessage();
                    }
                updateLiveDataRegistration(1, viewModelMediaPreviewProbedMessage);


                // A null LiveData or null bitmap both count as no preview. Example: with a null
                // bitmap both image previews become GONE and both file rows VISIBLE; with a bitmap
                // present it is the reverse.
                if (viewModelMediaPreviewProbedMessage != null) {
                    // read viewModel.mediaPreviewProbedMessage.getValue()
                    viewModelMediaPreviewProbedMessageGetValue = viewModelMediaPreviewProbedMessage.getValue();
                }


                // read viewModel.mediaPreviewProbedMessage.getValue() == null
                viewModelMediaPreviewProbedMessageJavaLangObjectNull = (viewModelMediaPreviewProbedMessageGetValue) == (null);
            // The high bits set here exist only in the local copy and are never written back to
            // mDirtyFlags; they record which side of the null test was taken during this pass.
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelMediaPreviewProbedMessageJavaLangObjectNull) {
                        dirtyFlags |= 0x400001000L;
                }
                else {
                        dirtyFlags |= 0x200000800L;
                }
            }


                // read viewModel.mediaPreviewProbedMessage.getValue() == null ? View.GONE : View.VISIBLE
                viewModelMediaPreviewProbedMessageJavaLangObjectNullViewGONEViewVISIBLE = (viewModelMediaPreviewProbedMessageJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read viewModel.mediaPreviewProbedMessage.getValue() == null ? View.VISIBLE : View.GONE
                viewModelMediaPreviewProbedMessageJavaLangObjectNullViewVISIBLEViewGONE = (viewModelMediaPreviewProbedMessageJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProbedMessageAttachment
                        viewModelIsProbedMessageAttachment = viewModel.isProbedMessageAttachment();
                    }
                updateLiveDataRegistration(2, viewModelIsProbedMessageAttachment);


                // safeUnbox turns a null Boolean into false, so a missing value counts as not an
                // attachment and the copy row (textView6) ends up VISIBLE.
                if (viewModelIsProbedMessageAttachment != null) {
                    // read viewModel.isProbedMessageAttachment.getValue()
                    viewModelIsProbedMessageAttachmentGetValue = viewModelIsProbedMessageAttachment.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageAttachment.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProbedMessageAttachmentGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageAttachment.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsProbedMessageAttachmentViewGONEViewVISIBLE = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProbedMessageByCurrentUser
                        viewModelIsProbedMessageByCurrentUser = viewModel.isProbedMessageByCurrentUser();
                    }
                updateLiveDataRegistration(3, viewModelIsProbedMessageByCurrentUser);


                // As with the attachment flag, a null or missing value unboxes to false and is
                // treated as a message from someone else.
                if (viewModelIsProbedMessageByCurrentUser != null) {
                    // read viewModel.isProbedMessageByCurrentUser.getValue()
                    viewModelIsProbedMessageByCurrentUserGetValue = viewModelIsProbedMessageByCurrentUser.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageByCurrentUser.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProbedMessageByCurrentUserGetValue);
            // These high bits record which operand each combined condition below will need. The
            // block at the first-level check after this section tests them to decide whether the
            // attachment value must be read.
            if((dirtyFlags & 0x6cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) {
                        dirtyFlags |= 0x10010100L;
                }
                else {
                        dirtyFlags |= 0x8008080L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // Only the delete row, textView8, depends on this single value, so only messages from
            // the current user offer delete.
            if((dirtyFlags & 0x68L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageByCurrentUser.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsProbedMessageByCurrentUserViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageByCurrentUser.getValue())
                notViewModelIsProbedMessageByCurrentUser = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser;
            // Either branch sets a bit that lies in both masks of the following block, so that
            // block always runs after this one.
            if((dirtyFlags & 0x6cL) != 0) {
                if(notViewModelIsProbedMessageByCurrentUser) {
                        dirtyFlags |= 0x4400000L;
                }
                else {
                        dirtyFlags |= 0x2200000L;
                }
            }
            }
        }

        // Re-reads the attachment flag because a change to the sender flag alone (bit 0x8) enters
        // the 0x6c branch above but not the 0x64 branch. The combined conditions below would
        // otherwise use the default false instead of the current attachment value.
        if ((dirtyFlags & 0x14410080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProbedMessageAttachment
                    viewModelIsProbedMessageAttachment = viewModel.isProbedMessageAttachment();
                }
            // Repeats the slot 2 registration with the same LiveData, so the observer stays
            // attached whichever branch read it.
            updateLiveDataRegistration(2, viewModelIsProbedMessageAttachment);


            if (viewModelIsProbedMessageAttachment != null) {
                // read viewModel.isProbedMessageAttachment.getValue()
                viewModelIsProbedMessageAttachmentGetValue = viewModelIsProbedMessageAttachment.getValue();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageAttachment.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsProbedMessageAttachmentGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // The negated value is computed only when a bit recorded above shows that some
            // combined condition takes it as an operand.
            if((dirtyFlags & 0x4010080L) != 0) {
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isProbedMessageAttachment.getValue())
                notViewModelIsProbedMessageAttachment = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment;
            }
        }

        // Example: sent by the current user and not an attachment gives
        // byCurrentUserOrNotAttachment and byCurrentUserAndNotAttachment true and the other three
        // false. So view3, textView4, view5, view7 and textRightMessage show, while cardView11,
        // cardView15 and textLeftMessage are GONE.
        if ((dirtyFlags & 0x6cL) != 0) {

            // visibility of each popup part depends on who sent the message and whether it is an attachment
            byCurrentUserOrNotAttachment = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) ? (true) : (notViewModelIsProbedMessageAttachment);
            byCurrentUserAndNotAttachment = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) ? (notViewModelIsProbedMessageAttachment) : (false);
            notByCurrentUserAndAttachment = (notViewModelIsProbedMessageByCurrentUser) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment) : (false);
            notByCurrentUserAndNotAttachment = (notViewModelIsProbedMessageByCurrentUser) ? (notViewModelIsProbedMessageAttachment) : (false);
            byCurrentUserAndAttachment = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser) ? (androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageAttachment) : (false);
            // Like the branch bits above, these five pairs only mark the chosen side in the local
            // copy; the visibility values are computed right after.
            if((dirtyFlags & 0x6cL) != 0) {
                if(byCurrentUserOrNotAttachment) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(byCurrentUserAndNotAttachment) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(notByCurrentUserAndAttachment) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(notByCurrentUserAndNotAttachment) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x6cL) != 0) {
                if(byCurrentUserAndAttachment) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // Maps each of the five combined conditions to VISIBLE when true and GONE when false,
            // for use in the 0x6c view updates below.
            notByCurrentUserAndNotAttachmentViewVISIBLEViewGONE = (notByCurrentUserAndNotAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            byCurrentUserAndAttachmentViewVISIBLEViewGONE = (byCurrentUserAndAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            byCurrentUserOrNotAttachmentViewVISIBLEViewGONE = (byCurrentUserOrNotAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            notByCurrentUserAndAttachmentViewVISIBLEViewGONE = (notByCurrentUserAndAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            byCurrentUserAndNotAttachmentViewVISIBLEViewGONE = (byCurrentUserAndNotAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Both image previews and both file rows receive the same values. Which bubble actually
        // appears is decided separately by the cardView11 and cardView15 visibility set in the
        // 0x6c block.
        if ((dirtyFlags & 0x62L) != 0) {

            this.imageAttachmentPreviewLeft.setVisibility(viewModelMediaPreviewProbedMessageJavaLangObjectNullViewGONEViewVISIBLE);
            com.telrero.dailyfixme.scenes.chat.ChatViewHolderKt.loadAttachmentPreview(this.imageAttachmentPreviewLeft, viewModelMediaPreviewProbedMessageGetValue);
            this.imageAttachmentPreviewRight.setVisibility(viewModelMediaPreviewProbedMessageJavaLangObjectNullViewGONEViewVISIBLE);
            com.telrero.dailyfixme.scenes.chat.ChatViewHolderKt.loadAttachmentPreview(this.imageAttachmentPreviewRight, viewModelMediaPreviewProbedMessageGetValue);
            this.layoutFileAttachmentLeft.setVisibility(viewModelMediaPreviewProbedMessageJavaLangObjectNullViewVISIBLEViewGONE);
            this.layoutFileAttachmentRight.setVisibility(viewModelMediaPreviewProbedMessageJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Passes the sender flag so the popup content can be placed on the side that matches
            // who sent the message.
            com.telrero.dailyfixme.scenes.chat.ChatPopupBindingAdaptersKt.popupLocation(this.layoutPopupContent, androidxDatabindingViewDataBindingSafeUnboxViewModelIsProbedMessageByCurrentUser);
            this.textView8.setVisibility(viewModelIsProbedMessageByCurrentUserViewVISIBLEViewGONE);
        }
        // Applies the combined conditions: attachment cards, message bubbles and the edit row with
        // its dividers each depend on both flags at once.
        if ((dirtyFlags & 0x6cL) != 0) {

            this.cardView11.setVisibility(notByCurrentUserAndAttachmentViewVISIBLEViewGONE);
            this.cardView15.setVisibility(byCurrentUserAndAttachmentViewVISIBLEViewGONE);
            this.view3.setVisibility(byCurrentUserOrNotAttachmentViewVISIBLEViewGONE);
            this.textView4.setVisibility(byCurrentUserAndNotAttachmentViewVISIBLEViewGONE);
            this.view5.setVisibility(byCurrentUserAndNotAttachmentViewVISIBLEViewGONE);
            this.view7.setVisibility(byCurrentUserAndNotAttachmentViewVISIBLEViewGONE);
            this.textLeftMessage.setVisibility(notByCurrentUserAndNotAttachmentViewVISIBLEViewGONE);
            this.textRightMessage.setVisibility(byCurrentUserAndNotAttachmentViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full refresh. Swapping the handler needs no
        // reattachment because each listener reads mCallback when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.textView2.setOnClickListener(mCallback1);
            this.textView4.setOnClickListener(mCallback2);
            this.textView6.setOnClickListener(mCallback3);
            this.textView8.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The copy row is hidden for attachments and shown for plain messages, including when
            // the flag is null.
            this.textView6.setVisibility(viewModelIsProbedMessageAttachmentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The same string goes to all four text views. The filename views and the message
            // views are separated only by the visibility logic above, so at most one pair appears
            // for a given message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFilenameLeft, viewModelProbedMessageStringGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFilenameRight, viewModelProbedMessageStringGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLeftMessage, viewModelProbedMessageStringGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRightMessage, viewModelProbedMessageStringGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. An id outside 1 to 4 falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                // With no handler set, the tap is silently ignored. The same holds in every case
                // below.
                if (callbackJavaLangObjectNull) {


                    // Reached from textView2, the first action row.
                    callback.onReply();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Reached from textView4, which is only visible for the current user's
                    // non-attachment messages.
                    callback.onEdit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    // Reached from textView6, which is hidden when the probed message is an
                    // attachment.
                    callback.onCopy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.telrero.dailyfixme.scenes.chat.ChatViewHolder.OnChatActionHandler callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    // Reached from textView8, which is only visible for messages sent by the
                    // current user.
                    callback.onDelete();
                }
                break;
            }
        }
    }
}
