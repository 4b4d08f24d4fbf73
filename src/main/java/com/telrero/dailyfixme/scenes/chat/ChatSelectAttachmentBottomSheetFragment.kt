/*
 * A bottom sheet that lets the user choose between attaching an image or video and attaching a
 * file. The host sets actionHandler and then shows the sheet. Each choice calls the matching
 * handler method and then dismisses. Tapping the sheet's background or the cancel button only
 * dismisses.
 */
package com.telrero.dailyfixme.scenes.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChatSelectAttachmentBottomSheetBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.utils.ThemeUtil

class ChatSelectAttachmentBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set by the host before show(). It is not saved: a sheet recreated by the system has none, and
     * its choices only close it.
     */
    internal var actionHandler: SelectAttachmentDialogActionHandler? = null

    private lateinit var binding: FragmentChatSelectAttachmentBottomSheetBinding

    /**
     * Maps view ids to the theme that ThemeUtil applies to them right after inflation.
     */
    private val themedElements = mapOf(
        R.id.button_cancel to ViewTheme.DFM_IMAGE_BUTTON_BLACK_ON_GRAY
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_select_attachment_bottom_sheet, container, false)
        ThemeUtil.applyTheme(binding.root, themedElements)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentChatSelectAttachmentBottomSheet.setOnClickListener { dismiss() }
        binding.buttonCancel.setOnClickListener { dismiss() }
        // handle Images or Videos option selection
        binding.buttonAttachImageVideo.setOnClickListener {
            // The handler call comes before dismiss. With no handler set, the tap only closes the
            // sheet.
            actionHandler?.selectImageOrVideo()
            dismiss()
        }
        // handle File option selection
        binding.buttonAttachFile.setOnClickListener {
            actionHandler?.selectFile()
            dismiss()
        }
    }


    /**
     * Callbacks for the two attachment choices. Each tap calls one of them just before the sheet
     * closes.
     */
    interface SelectAttachmentDialogActionHandler {
        fun selectImageOrVideo()
        fun selectFile()
    }

}
