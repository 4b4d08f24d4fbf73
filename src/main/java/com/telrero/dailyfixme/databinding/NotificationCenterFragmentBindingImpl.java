/*
 * Concrete binding for the notification center layout: it locates the 48 views by id and passes
 * them to the parent constructor, which holds them. The layout declares no binding variables and
 * no expressions. So the dirty-flag methods only track whether a rebind is pending, and
 * executeBindings just clears that flag without touching any view. Callers use the inherited view
 * fields directly to read the switches and wire up clicks.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrero.dailyfixme.R;

@SuppressWarnings("unchecked")
public class NotificationCenterFragmentBindingImpl extends NotificationCenterFragmentBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the array that mapBindings fills. Slots 1 to 47 are listed
     * here; slot 0 is not, because it belongs to the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.collapsibleAppBar, 2);
        sViewsWithIds.put(R.id.notification_header, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.cancelButton, 5);
        sViewsWithIds.put(R.id.notification_disabled_warning_container, 6);
        sViewsWithIds.put(R.id.notification_disabled_warning, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.contentView, 9);
        sViewsWithIds.put(R.id.notification_placeholder_description, 10);
        sViewsWithIds.put(R.id.quoteReminderCard, 11);
        sViewsWithIds.put(R.id.quoteReminders, 12);
        sViewsWithIds.put(R.id.quoteSwitch, 13);
        sViewsWithIds.put(R.id.premiumQuoteReminderCard, 14);
        sViewsWithIds.put(R.id.premiumQuoteReminders, 15);
        sViewsWithIds.put(R.id.premiumQuoteSwitch, 16);
        sViewsWithIds.put(R.id.goalCard, 17);
        sViewsWithIds.put(R.id.goal, 18);
        sViewsWithIds.put(R.id.goalSwitch, 19);
        sViewsWithIds.put(R.id.habitCard, 20);
        sViewsWithIds.put(R.id.habit, 21);
        sViewsWithIds.put(R.id.habitSwitch, 22);
        sViewsWithIds.put(R.id.moodCard, 23);
        sViewsWithIds.put(R.id.mood, 24);
        sViewsWithIds.put(R.id.moodSwitch, 25);
        sViewsWithIds.put(R.id.dailyFactsCard, 26);
        sViewsWithIds.put(R.id.facts, 27);
        sViewsWithIds.put(R.id.factSwitch, 28);
        sViewsWithIds.put(R.id.latestMeCard, 29);
        sViewsWithIds.put(R.id.latestNews, 30);
        sViewsWithIds.put(R.id.latestwitch, 31);
        sViewsWithIds.put(R.id.noticeBoardCard, 32);
        sViewsWithIds.put(R.id.noticeBoard, 33);
        sViewsWithIds.put(R.id.noticeBoardSwitch, 34);
        sViewsWithIds.put(R.id.card_surveys_and_polls, 35);
        sViewsWithIds.put(R.id.text_surveys_and_polls, 36);
        sViewsWithIds.put(R.id.switch_surveys_and_polls, 37);
        sViewsWithIds.put(R.id.card_checklists, 38);
        sViewsWithIds.put(R.id.text_checklists, 39);
        sViewsWithIds.put(R.id.switch_checklists, 40);
        sViewsWithIds.put(R.id.chatCard, 41);
        sViewsWithIds.put(R.id.chat, 42);
        sViewsWithIds.put(R.id.chatSwitch, 43);
        sViewsWithIds.put(R.id.save, 44);
        sViewsWithIds.put(R.id.retryLayout, 45);
        sViewsWithIds.put(R.id.retry_button, 46);
        sViewsWithIds.put(R.id.loading_indicator, 47);
    }

    /**
     * 48 equals slot 0 for the root plus the 47 id entries above. If a view were added to the
     * table without raising this size, mapBindings would have no slot for it.
     */
    public NotificationCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot that sViewsWithIds gave that view's id, in the parent constructor's
     * alphabetical order. For example, cancelButton is read from slot 5 because R.id.cancelButton
     * was put with 5.
     */
    private NotificationCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[38]
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (com.google.android.material.card.MaterialCardView) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[43]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (android.widget.ProgressBar) bindings[47]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.card.MaterialCardView) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (com.telrero.dailyfixme.widgets.DfmButton) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (com.google.android.material.button.MaterialButton) bindings[44]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[4]
            );
        // Only the root carries a tag used for lookup; the other views were found through the id
        // table, so they need no tag reset.
        this.notificationCenterFragment.setTag(null);
        setRootTag(root);
        // Sets a pending flag right after construction. Because no bindings exist, the rebind it
        // schedules only clears that flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
