/*
 * Shows the nutrition disclaimer in a dialog whose continue button is enabled only while the
 * agreement switch is on; continuing stores acceptance in shared preferences and then closes.
 * Every dismissal, whether by continue, cancel or otherwise, passes through onDismiss. It reads
 * the stored flag back and calls onDismissCallback only when the flag is not set.
 */
package com.telrero.dailyfixme.scenes.bodyandmindsubcategory.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.DialogVitaminDisclamerBinding
import com.telrero.dailyfixme.scenes.container.BaseDialogFragment
import com.telrero.dailyfixme.utils.SharedPrefUtil

/**
 * Shared-preferences key under which acceptance is saved as true; this dialog never writes false
 * to it.
 */
const val NUTRITION_DISCLAIMER_ACCEPTED = "NUTRITION_DISCLAIMER_ACCEPTED"

/**
 * Asks the user to accept the nutrition disclaimer before the nutrition category is used.
 */
class NutritionDisclaimerFragmentDialog : BaseDialogFragment(R.style.DefaultDialogTheme) {

    /**
     * Runs when the dialog closes without the disclaimer having been accepted.
     */
    var onDismissCallback: (() -> Unit)? = null

    private lateinit var binding: DialogVitaminDisclamerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVitaminDisclamerBinding.inflate(inflater, container, false)
        applyTheme(binding.root)

        // Continue works only while the agreement switch is on.
        binding.continueBtn.isEnabled = binding.agreementSwitch.isChecked
        binding.agreementSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.continueBtn.isEnabled = isChecked
        }
        binding.continueBtn.setOnClickListener {
            // Saved before dismiss so that onDismiss already sees the flag and skips the callback.
            SharedPrefUtil.save(true, NUTRITION_DISCLAIMER_ACCEPTED)
            dismiss()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!SharedPrefUtil.loadBoolean(NUTRITION_DISCLAIMER_ACCEPTED)) {
            onDismissCallback?.invoke()
        }
    }
}
