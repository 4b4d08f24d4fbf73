/*
 * Shows the stored recent text quotes in a list and lets each row be marked or unmarked as a
 * favourite. The fragment is the view side of a presenter pair. setupUI asks the presenter to load
 * the quotes, and the presenter replies through the SettingsRecentQuotesView callbacks, which fill
 * the list or show and hide the loading overlay. A favourite tap goes from the adapter handler to
 * the presenter. A successful change is then saved, redrawn in its row and, outside premium mode,
 * flagged on the activity-wide categories model.
 */
package com.telrero.dailyfixme.scenes.settingsrecentquotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.database.entities.DbRecentTextQuote
import com.telrero.dailyfixme.databinding.FragmentSettingsRecentQuotesBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.quotecategory.shared.CategoriesViewModel
import com.telrero.dailyfixme.utils.QuoteDisplayMode
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.utils.visibleIf

class SettingsRecentQuotesFragment : ContainableFragment(), SettingsRecentQuotesView {

    override val layoutId: Int = R.layout.fragment_settings_recent_quotes
    override val rootLayoutId = R.id.fragment_settings_recent_quotes
    override val isRootFragment = false
    override val showsNavbar = false

    /**
     * Created in init, so it exists before any lifecycle callback runs.
     */
    private lateinit var presenter: SettingsRecentQuotesPresenter
    /**
     * Assigned in onCreateView; setupButtons and the view callbacks read it, so they must run
     * after that assignment.
     */
    private lateinit var binding: FragmentSettingsRecentQuotesBinding
    /**
     * Maps view ids to the theme that applyTheme gives each of them.
     */
    override var themedElements: Map<Int, ViewTheme> =
        mapOf(R.id.toolbar_header to ViewTheme.TOOLBAR,
            R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
            R.id.progress_loading to ViewTheme.LOADING_INDICATOR)


    /**
     * Scoped to the activity, so other fragments of that activity get this same instance.
     */
    private val categoriesViewModel : CategoriesViewModel by activityViewModels()

    private val onSaveOrSaveAsFavoriteHandler = object : RecentQuotesAdapter.RecentTextQuotesActionHandler{

        override fun onSaveOrRemoveAsFavorite(textQuote: DbRecentTextQuote) {
            presenter.updateFavoriteStatus(textQuote)
        }
    }

    init {
        presenter = SettingsRecentQuotes(this)
    }

    override fun setupUI() {
        presenter.getDatabaseRecentTextQuotes()
    }

    override fun setupButtons(view: View) {
        // Does nothing if the host activity is not a ContainerAbstract.
        binding.buttonBack.setOnClickListener {(activity as? ContainerAbstract)?.onBackPressed()}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        // The binding is set before the base call, so anything the base class runs there can
        // already use it.
        super.onCreateView(inflater, container, savedInstanceState)

        applyTheme(view)
        return view
    }

    /**
     * An empty list shows the no-quotes text in place of the list. Each call builds a fresh
     * adapter that replaces the old one.
     */
    override fun onRecentTextQuotesFetchedFromDb(recentTextQuotes: List<DbRecentTextQuote>) {
        binding.textNoRecentQuotes.visibleIf(recentTextQuotes.isEmpty())
        binding.recyclerRecentQuotes.visibleIf(recentTextQuotes.isNotEmpty())
        val recentQuotesAdapter = RecentQuotesAdapter(recentTextQuotes,onSaveOrSaveAsFavoriteHandler)
        binding.recyclerRecentQuotes.adapter = recentQuotesAdapter
    }

    override fun onSuccessfulAddRemoveFavourite(updatedQuote : DbRecentTextQuote,isFavourite: Boolean) {
        // Persist the new favourite status, then refresh the row in the list.
        presenter.updateFavoritesStatusInDbRecentQuotesAndDbTextQuotes(updatedQuote)
        (binding.recyclerRecentQuotes.adapter as? RecentQuotesAdapter)?.updateRecentQuote(updatedQuote)

        // Categories are toggled only when not in premium display mode.
        if(presenter.getQuoteScreenDisplayMode()!=QuoteDisplayMode.PREMIUM) {
            // The flag lives on the activity-scoped model, so it outlives this fragment; nothing
            // here sets it back to false.
            categoriesViewModel.onToggleCategories = true
        }
    }

    override fun onLoadingState() {
        binding.layoutLoading.visible()
    }

    override fun onIdleState() {
        binding.layoutLoading.gone()
    }
}
