/*
 * Keeps the notification schedule screen in step with a ChatSettingsNotificationViewModel.
 * setViewModel stores the model and marks it dirty. executeBindings then reads
 * viewModel.getFilter(), registers that LiveData as local field 1 so each new value reaches
 * onFieldChange and marks 0x2, and pushes the switch state, times and day ticks. Click listeners
 * are attached only on full invalidation and funnel through _internalCallbackOnClick, which reads
 * mViewModel at tap time. The included loading/retry binding is invalidated with this one, given
 * the same lifecycle owner, checked for pending work and executed at the end of every pass.
 */
package com.telrero.dailyfixme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telrero.dailyfixme.BR;
import com.telrero.dailyfixme.R;
import com.telrero.dailyfixme.generated.callback.OnClickListener;
import com.telrero.dailyfixme.models.ChatNotificationFilter;
import com.telrero.dailyfixme.viewmodels.ChatSettingsNotificationViewModel;

/**
 * Shows viewModel.filter (the on/off switch, the start and end times and a tick for each chosen
 * day) and sends taps on the switch, the time buttons and the day rows back to the view model.
 * Days are numbered Monday 1 to Sunday 7. Dirty bits: 0x1 layoutLoading, 0x2 viewModel.filter,
 * 0x4 viewModel, 0x8 full invalidation.
 */
public class FragmentChatSettingsNotificationsBindingImpl extends FragmentChatSettingsNotificationsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The loading/retry include sits in the FrameLayout of slot 1 and fills slot 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // Index 1 is the FrameLayout holding the include. Slot 23 is what the included binding
        // fills, which matches the cast of bindings[23] to LayoutGenericLoadingRetryBinding.
        sIncludes.setIncludes(1,
            new String[] {"layout_generic_loading_retry"},
            new int[] {23},
            new int[] {R.layout.layout_generic_loading_retry});
        // Only the id-only views are listed, at 24 to 32. Slots 1 to 22 hold views with binding
        // expressions or click handlers, and mapBindings finds those by their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 24);
        sViewsWithIds.put(R.id.toolbar_header, 25);
        sViewsWithIds.put(R.id.button_back, 26);
        sViewsWithIds.put(R.id.layout_chat_filter_content, 27);
        sViewsWithIds.put(R.id.message, 28);
        sViewsWithIds.put(R.id.text_notification_label, 29);
        sViewsWithIds.put(R.id.text_start_time_label, 30);
        sViewsWithIds.put(R.id.text_end_time_label, 31);
        sViewsWithIds.put(R.id.button_save_notification_schedule, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Day rows sit at the odd slots 9 to 21, with their tick icon in the next slot. For example,
     * row 9 pairs with iconCheckedMon at 10, and row 21 pairs with iconCheckedSun at 22.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentChatSettingsNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: 0 to 22 for tagged views, 23 for the include and 24 to 32 for the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentChatSettingsNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local field 0 is layoutLoading, local field 1 is viewModel.filter.
        super(bindingComponent, root, 2
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[26]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[6]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[8]
            , (com.telrero.dailyfixme.widgets.DfmRegularButton) bindings[32]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[3]
            , (com.telrero.dailyfixme.widgets.DfmImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (com.telrero.dailyfixme.widgets.DfmToolbar) bindings[25]
            );
        this.buttonEndTimeMinus.setTag(null);
        this.buttonEndTimePlus.setTag(null);
        this.buttonStartTimeMinus.setTag(null);
        this.buttonStartTimePlus.setTag(null);
        this.fragmentChatSettingsNotifications.setTag(null);
        this.iconCheckedFri.setTag(null);
        this.iconCheckedMon.setTag(null);
        this.iconCheckedSat.setTag(null);
        this.iconCheckedSun.setTag(null);
        this.iconCheckedThu.setTag(null);
        this.iconCheckedTue.setTag(null);
        this.iconCheckedWed.setTag(null);
        // Registers layoutLoading as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.layoutLoading);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.switchNotifications.setTag(null);
        this.textEndTime.setTag(null);
        this.textStartTime.setTag(null);
        setRootTag(root);
        // listeners: 1 the switch, 2 to 5 the time buttons, 6 to 12 the days Monday to Sunday
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback6 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 7);
        mCallback8 = new OnClickListener(this, 8);
        mCallback9 = new OnClickListener(this, 9);
        mCallback10 = new OnClickListener(this, 10);
        mCallback11 = new OnClickListener(this, 11);
        mCallback12 = new OnClickListener(this, 12);
        // This runs after the callbacks exist, because the pass it schedules attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x8 falls inside both masks executeBindings tests
                // (0xe and 0x8), so a full pass already covers any bits that were pending.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated too, since its views are refreshed through executeBindingsOn
        // at the end of this binding's pass.
        layoutLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, so a caller waiting on
        // hasPendingBindings also waits for the loading view.
        if (layoutLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((ChatSettingsNotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChatSettingsNotificationViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass that follows reads the new
        // model. A null model leaves every bound view at its default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Bit 0x4 is inside mask 0xe, so the requested pass re-reads getFilter() from the new
        // model and re-registers the observer.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner. This binding's LiveData
        // observation of the filter also uses the owner set here.
        layoutLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids follow the order of registration: 0 is the include, and 1 is the
                // filter LiveData registered in executeBindings.
                return onChangeLayoutLoading((com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFilter((LiveData<ChatNotificationFilter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutLoading(com.telrero.dailyfixme.databinding.LayoutGenericLoadingRetryBinding LayoutLoading, int fieldId) {
        // Only whole-object changes (BR._all) count. Bit 0x1 lies outside both masks
        // executeBindings tests, so it alters none of this screen's views; it only makes the
        // binding report pending work.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilter(LiveData<ChatNotificationFilter> ViewModelFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A new filter value sets 0x2, which is inside mask 0xe, so the next pass
                    // re-reads getValue() and refreshes the switch, times and ticks.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen together under the lock. Bits set by another thread
            // while the pass runs therefore stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatSettingsNotificationViewModel viewModel = mViewModel;
        LiveData<ChatNotificationFilter> viewModelFilter = null;
        ChatNotificationFilter viewModelFilterGetValue = null;
        boolean viewModelFilterEnabled = false;
        String viewModelFilterStartTime = null;
        String viewModelFilterEndTime = null;
        // Every output starts empty. With no view model or no filter value yet, the switch ends
        // unchecked, both times are set to null and all seven ticks are GONE.
        int monVisibility = View.GONE;
        int tueVisibility = View.GONE;
        int wedVisibility = View.GONE;
        int thuVisibility = View.GONE;
        int friVisibility = View.GONE;
        int satVisibility = View.GONE;
        int sunVisibility = View.GONE;

        // 0xe is 0x2 | 0x4 | 0x8: a new filter value, a new view model or full invalidation. 0x1
        // alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.filter
                    viewModelFilter = viewModel.getFilter();
                }
                // This is called on every such pass, even with null, so the observer follows
                // whichever LiveData the current model returns and any earlier one is released.
                updateLiveDataRegistration(1, viewModelFilter);

                if (viewModelFilter != null) {
                    // read viewModel.filter.getValue()
                    viewModelFilterGetValue = viewModelFilter.getValue();
                }

                if (viewModelFilterGetValue != null) {
                    viewModelFilterEnabled = viewModelFilterGetValue.getEnabled();
                    viewModelFilterStartTime = viewModelFilterGetValue.getStartTime();
                    viewModelFilterEndTime = viewModelFilterGetValue.getEndTime();
                    // For example, a filter whose selected days are 1 and 3 shows the Mon and Wed
                    // ticks and hides the other five.
                    monVisibility = (viewModelFilterGetValue.isSelectedDay(1)) ? (View.VISIBLE) : (View.GONE);
                    tueVisibility = (viewModelFilterGetValue.isSelectedDay(2)) ? (View.VISIBLE) : (View.GONE);
                    wedVisibility = (viewModelFilterGetValue.isSelectedDay(3)) ? (View.VISIBLE) : (View.GONE);
                    thuVisibility = (viewModelFilterGetValue.isSelectedDay(4)) ? (View.VISIBLE) : (View.GONE);
                    friVisibility = (viewModelFilterGetValue.isSelectedDay(5)) ? (View.VISIBLE) : (View.GONE);
                    satVisibility = (viewModelFilterGetValue.isSelectedDay(6)) ? (View.VISIBLE) : (View.GONE);
                    sunVisibility = (viewModelFilterGetValue.isSelectedDay(7)) ? (View.VISIBLE) : (View.GONE);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.switchNotifications, viewModelFilterEnabled);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // repeated pass does not reset the view.
            TextViewBindingAdapter.setText(this.textStartTime, viewModelFilterStartTime);
            TextViewBindingAdapter.setText(this.textEndTime, viewModelFilterEndTime);
            this.iconCheckedMon.setVisibility(monVisibility);
            this.iconCheckedTue.setVisibility(tueVisibility);
            this.iconCheckedWed.setVisibility(wedVisibility);
            this.iconCheckedThu.setVisibility(thuVisibility);
            this.iconCheckedFri.setVisibility(friVisibility);
            this.iconCheckedSat.setVisibility(satVisibility);
            this.iconCheckedSun.setVisibility(sunVisibility);
        }
        // Listeners are attached only on full invalidation. A later setViewModel does not need to
        // reattach them, because the callbacks look up mViewModel when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.switchNotifications.setOnClickListener(mCallback1);
            this.buttonStartTimeMinus.setOnClickListener(mCallback2);
            this.buttonStartTimePlus.setOnClickListener(mCallback3);
            this.buttonEndTimeMinus.setOnClickListener(mCallback4);
            this.buttonEndTimePlus.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.mboundView11.setOnClickListener(mCallback7);
            this.mboundView13.setOnClickListener(mCallback8);
            this.mboundView15.setOnClickListener(mCallback9);
            this.mboundView17.setOnClickListener(mCallback10);
            this.mboundView19.setOnClickListener(mCallback11);
            this.mboundView21.setOnClickListener(mCallback12);
        }
        // The include is executed last, after this binding's own views are updated.
        executeBindingsOn(layoutLoading);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ChatSettingsNotificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps are ignored while no view model is set.
        if (!viewModelJavaLangObjectNull) {
            return;
        }
        switch(sourceId) {
            // Source ids come from the OnClickListener instances built in the constructor; for
            // example, mCallback4 on buttonEndTimeMinus arrives as 4.
            case 1: {
                // the switch has already toggled when the click arrives
                viewModel.setNotificationEnabled(switchNotifications.isChecked());
                break;
            }
            case 2: {
                // The minus button sends false and the plus button sends true; the end-time
                // buttons follow the same pairing.
                viewModel.onStartTimeChanged(false);
                break;
            }
            case 3: {
                viewModel.onStartTimeChanged(true);
                break;
            }
            case 4: {
                viewModel.onEndTimeChanged(false);
                break;
            }
            case 5: {
                viewModel.onEndTimeChanged(true);
                break;
            }
            // Any id above 5 lands here. For example, the Thursday row mboundView15 sends 9, and 9
            // - 5 gives day 4.
            default: {
                // sources 6 to 12 are the day rows, Monday (1) to Sunday (7)
                viewModel.onDayClicked(sourceId - 5);
                break;
            }
        }
    }
}
