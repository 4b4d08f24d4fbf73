/*
 * Keeps a row's image visibility and text in step with two variables, a Voice and a VoiceItem,
 * through a bit mask of pending changes. Setters record which variable changed in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears the mask and updates only views whose
 * inputs are marked. Bit 0x1 stands for the Voice, 0x2 for the VoiceItem and 0x4 for a full
 * refresh. The image is shown only when the VoiceItem reports itself selected for the Voice's
 * name, and the text shows the VoiceItem's display name.
 */
package com.telrero.dailyfixme.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrero.dailyfixme.R;

public class VoiceSettingItemBindingImpl extends VoiceSettingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two views executeBindings never updates are looked up by id, into slots 3 and 4
        // of the five-slot array mapBindings fills; the root, image and text take slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_voice, 3);
        sViewsWithIds.put(R.id.button_play_stop, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 2 view that executeBindings fills with the display name; it is reachable only through
     * this field.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceSettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VoiceSettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 and maps slots 4, 1 and 3 onto buttonPlayStop, imgType
        // and layoutVoice; these slot numbers must agree with the sViewsWithIds entries.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.imgType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both the visibility and the text even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: 0x4 alone passes both the 0x7 and 0x6 tests
                // in executeBindings, so no other bit is needed for a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the setters and executeBindings use, so it sees a
            // consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 33 are the same ones the setters pass to notifyPropertyChanged; any other id
        // changes nothing and returns false, and a value of the wrong type for a known id fails
        // the cast with ClassCastException.
        if (9 == variableId) {
            setDefaultVoice((android.speech.tts.Voice) variable);
        }
        else if (33 == variableId) {
            setVoice((com.telrero.dailyfixme.models.VoiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDefaultVoice(@Nullable android.speech.tts.Voice DefaultVoice) {
        this.mDefaultVoice = DefaultVoice;
        synchronized(this) {
            // Sets only the Voice bit: 0x1 falls inside 0x7 but not 0x6, so the next pass
            // recomputes the image visibility and leaves the text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setVoice(@Nullable com.telrero.dailyfixme.models.VoiceItem Voice) {
        this.mVoice = Voice;
        synchronized(this) {
            // The VoiceItem bit 0x2 lies in both 0x7 and 0x6, so both the visibility and the text
            // are recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every case returns false, so a change reported for any watched field never schedules a
        // rebind from here.
        switch (localFieldId) {
            default:
                return false;
            case 0: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the mask and zeroes it under the lock, so a setter that runs while the views
            // are being updated sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.speech.tts.Voice defaultVoice = mDefaultVoice;
        com.telrero.dailyfixme.models.VoiceItem voice = mVoice;

        int voiceImgTypeVISIBLEVoiceImgTypeGONE = 0;
        boolean androidSpeechTtsVoiceDefaultVoiceIsSelectedDefaultVoiceWithItem = false;
        java.lang.String voiceDisplayName = null;
        java.lang.String defaultVoiceGetName = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null Voice leaves the name null, and that null is still passed to isSelected;
                // a null VoiceItem makes the result false, hiding the image.
                if (defaultVoice != null) {
                    // read defaultVoice.getName()
                    defaultVoiceGetName = defaultVoice.getName();
                }


                // read voice.isSelected(defaultVoice.getName())
                androidSpeechTtsVoiceDefaultVoiceIsSelectedDefaultVoiceWithItem = voice != null ? voice.isSelected(defaultVoiceGetName) : false;
            if((dirtyFlags & 0x7L) != 0) {
                if(androidSpeechTtsVoiceDefaultVoiceIsSelectedDefaultVoiceWithItem) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read voice.isSelected(defaultVoice.getName()) ? View.VISIBLE : View.GONE
                voiceImgTypeVISIBLEVoiceImgTypeGONE = ((androidSpeechTtsVoiceDefaultVoiceIsSelectedDefaultVoiceWithItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null VoiceItem leaves the display name null, and that null is what the text
                // view receives.
                if (voice != null) {
                    // read voice.displayName
                    voiceDisplayName = voice.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE rather than INVISIBLE, so an unselected row's image takes up no space.
            this.imgType.setVisibility(voiceImgTypeVISIBLEVoiceImgTypeGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voiceDisplayName);
        }
    }
}
