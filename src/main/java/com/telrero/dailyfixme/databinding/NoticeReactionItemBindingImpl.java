/*
 * Implements NoticeReactionItemBinding. It shows a reaction's emoji and count in two text views
 * and gives the emoji view a highlight background when isCurrentPersonReaction is true. Setters
 * set dirty bits and request a rebind. executeBindings clears the bits under the lock, then
 * refreshes the texts for bits 0x1 or 0x4 and the background for bits 0x2 or 0x4. Nothing is
 * observed, so onFieldChange always returns false.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

public class NoticeReactionItemBindingImpl extends NoticeReactionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view is mapped only by its id. mapBindings finds all three views without
        // this table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoticeReactionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NoticeReactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textReaction.setTag(null);
        this.textReactionCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x5 and 0x6, so this rebinds the texts and the background.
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
        // Ids 28 and 12 match the ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (28 == variableId) {
            setReaction((com.telrero.dailyfixme.models.NoticeEmojiReaction) variable);
        }
        else if (12 == variableId) {
            setIsCurrentPersonReaction((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReaction(@Nullable com.telrero.dailyfixme.models.NoticeEmojiReaction Reaction) {
        this.mReaction = Reaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsCurrentPersonReaction(@Nullable java.lang.Boolean IsCurrentPersonReaction) {
        this.mIsCurrentPersonReaction = IsCurrentPersonReaction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrero.dailyfixme.models.NoticeEmojiReaction reaction = mReaction;
        // Defaults used when reaction is null: unicode stays null and count stays 0, so the count
        // view shows "0".
        int reactionCount = 0;
        java.lang.Boolean isCurrentPersonReaction = mIsCurrentPersonReaction;
        java.lang.String reactionUnicode = null;
        java.lang.String reactionCountJavaLangString = null;
        java.lang.Boolean isCurrentPersonReactionJavaLangBoolean = false;
        boolean isCurrentPersonReactionJavaLangBooleanTrue = false;
        android.graphics.drawable.Drawable textReactionAndroidViewViewContextGetDrawableRDrawableNoticeReactionYouBackground = null;

        // 0x5 means the reaction changed or everything was invalidated. Example: after
        // setReaction, 0x1 & 0x5 is nonzero, so the texts refresh, while 0x1 & 0x6 = 0 leaves the
        // background alone.
        if ((dirtyFlags & 0x5L) != 0) {



                if (reaction != null) {
                    // read reaction.unicode
                    reactionUnicode = reaction.getUnicode();
                    // read reaction.count
                    reactionCount = reaction.getCount();
                }


                // read String.valueOf(reaction.count)
                reactionCountJavaLangString = java.lang.String.valueOf(reactionCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(isCurrentPersonReaction)
                isCurrentPersonReactionJavaLangBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isCurrentPersonReaction);
            if((dirtyFlags & 0x6L) != 0) {
                if(isCurrentPersonReactionJavaLangBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(isCurrentPersonReaction)
                isCurrentPersonReactionJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(isCurrentPersonReaction);

                // read safeUnbox(isCurrentPersonReaction) ? @drawable/notice_reaction_you_background : null
                textReactionAndroidViewViewContextGetDrawableRDrawableNoticeReactionYouBackground = ((isCurrentPersonReactionJavaLangBooleanTrue) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.textReaction.getContext(), R.drawable.notice_reaction_you_background)) : (android.graphics.drawable.Drawable)(null));
        }
        // A null drawable removes any earlier background, so switching the value from true to
        // false clears the highlight.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textReaction, textReactionAndroidViewViewContextGetDrawableRDrawableNoticeReactionYouBackground);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReaction, reactionUnicode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textReactionCount, reactionCountJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reaction
        flag 1 (0x2L): isCurrentPersonReaction
        flag 2 (0x4L): null
    flag mapping end*/
}
