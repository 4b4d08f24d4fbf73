/*
 * Shows a settings screen where the user picks the language to use, with the active language's
 * name above a list of languages and a loading indicator. setupButtons relies on the views stored
 * by cacheElements, so cacheElements must run first. The list's adapter calls back through
 * SettingsLanguageView to select or delete a language. Selecting stores the tag in
 * LanguageChoicesHelper, prompting for a download first if the model is neither present nor
 * loading, and then closes the screen. Any change in LanguageLoader's download status redraws the
 * whole list.
 */
package com.telrero.dailyfixme.scenes.language

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.SettingsLanguageListAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsLanguageFragment : ContainableFragment(), SettingsLanguageView {
    override val layoutId = R.layout.settings_language_fragment
    override val rootLayoutId = R.id.settings_language_fragment

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.description_main_text to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.description_extra_text to ViewTheme.TEXT_PERSONAL_PRIMARY_COMPANY_BLACK,
        R.id.loading_indicator to ViewTheme.LOADING_INDICATOR
    )

    override val showsNavbar = false
    override val showsAdBanner = false

    override val isRootFragment = false

    private lateinit var toolbar: DfmToolbar
    private lateinit var backButton: DfmImageButton
    private lateinit var activeLanguageName: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var loadingIndicator: ProgressBar

    private fun observeDownloadStatus() {
        // Observation is tied to viewLifecycleOwner, so it ends when the view is destroyed. The
        // safe cast makes a status change before the adapter is set do nothing.
        LanguageLoader.downloadStatusLiveData.observe(viewLifecycleOwner) {
            (recyclerView.adapter as? SettingsLanguageListAdapter)?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDownloadStatus()
    }

    override fun cacheElements(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        backButton = view.findViewById(R.id.back_button)
        activeLanguageName = view.findViewById(R.id.active_language_name)
        recyclerView = view.findViewById(R.id.language_list_view)
        loadingIndicator = view.findViewById(R.id.loading_indicator)
    }

    override fun setupButtons(view: View) {
        backButton.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
        // With nothing stored, the adapter starts with "en" as its selection.
        val currentSelection = LanguageChoicesHelper.getLanguageSelection() ?: "en"
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = SettingsLanguageListAdapter(currentSelection, this)

        // The model list is refreshed off the main thread, and the view changes are made back on
        // Main. The list stays hidden behind the indicator until the refresh has finished.
        lifecycleScope.launch(Dispatchers.IO) {
            LanguageLoader.refreshDownloadedModelsList(false)
            launch(Dispatchers.Main) {
                loadingIndicator.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                loadLanguageSelection()
            }
        }
    }

    fun loadLanguageSelection() {
        // Returns without touching the label if no adapter is set yet.
        val adapter = recyclerView.adapter as? SettingsLanguageListAdapter ?: return
        val languageTag = adapter.selection ?: "en"
        // The name comes from the tag via Locale, in the device's default language. For example,
        // "fr" shows "French" on an English device.
        activeLanguageName.setText(Locale(languageTag).displayLanguage)
    }

    override fun onLanguageSelected(languageTag: String) {
        // The permission prompt appears only for a language that is neither downloaded nor
        // downloading. Accepting stores the choice and closes the screen, while declining clears
        // any stored selection.
        if(!LanguageLoader.isAvailable(languageTag) && !LanguageLoader.isDownloading(languageTag)) {
            LanguageChoicesHelper.requestDownloadPermission(
                requireContext(),
                languageTag, {
                    LanguageChoicesHelper.setLanguageSelection(languageTag)
                    (activity as? ContainerAbstract)?.onBackPressed()
                }, {
                    LanguageChoicesHelper.clearLanguageSelection()
                }
            )
            return
        }
        // Languages already present or being downloaded are stored at once without a prompt.
        LanguageChoicesHelper.setLanguageSelection(languageTag)
        (activity as? ContainerAbstract)?.onBackPressed()
    }

    override fun deleteLanguageModel(languageTag: String) {
        // Nothing is deleted unless the user confirms in the prompt, and cancelling leaves
        // everything unchanged.
        LanguageChoicesHelper.promptLanguageDelete(
            requireContext(),
            languageTag,
            {
                (recyclerView.adapter as? SettingsLanguageListAdapter)?.let { adapter ->
                    LanguageLoader.deleteLanguageModel(languageTag)
                    adapter.onLanguageDeleted(languageTag)

                    // If the deleted language was the stored choice, that choice is cleared. The
                    // label is then refreshed from the adapter's selection, falling back to "en".
                    if(LanguageChoicesHelper.getLanguageSelection() == languageTag) {
                        LanguageChoicesHelper.clearLanguageSelection()
                        loadLanguageSelection()
                    }
                }
            },
            {
                // No action necessary
            }
        )

    }
}
