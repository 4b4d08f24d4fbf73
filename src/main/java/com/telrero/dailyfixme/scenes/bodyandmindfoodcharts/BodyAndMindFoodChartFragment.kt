/*
 * Shows the Body & Mind food charts for one title and lets the user open a chart's details.
 * cacheElements must find the views before onLateCreateView builds the adapter and the pulse
 * animator, because the fetch started there reports back into both. The presenter drives the
 * screen by calling toggleLoading and setRetryButtonVisibilityMode, then either
 * onFoodChartListFetched or onFoodChartListFetchError. Fetched charts are sorted by name and
 * appended to the adapter.
 */
package com.telrero.dailyfixme.scenes.bodyandmindfoodcharts

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.FoodChartResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.FoodChartList
import com.telrero.dailyfixme.scenes.bodyandminddetails.BodyAndMindDetailsFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesFoodChartActions
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar

/**
 * Fragment displays list of Food Charts from Body & Mind.
 */
class BodyAndMindFoodChartFragment : ContainableFragment(), BodyAndMindFoodChartView {

    companion object {

        private const val KEY_TITLE = "title"

        /**
         * The title travels in the arguments bundle; without it onLateCreateView neither sets the
         * heading nor starts a fetch.
         */
        fun newInstance(title: String) = BodyAndMindFoodChartFragment().apply {
            arguments = bundleOf(KEY_TITLE to title)
        }
    }

    private lateinit var toolbar: DfmToolbar
    private lateinit var closeButton: DfmImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingPlaceholder: ViewGroup
    private lateinit var retryButton: TextView

    private lateinit var adapter: BodyAndMindFoodChartAdapter

    private lateinit var loadingAnimator: ObjectAnimator

    /**
     * Created with the fragment itself as its view, so the presenter's calls land on this
     * fragment's overrides below.
     */
    private val presenter: BodyAndMindFoodChartPresenter = BodyAndMindFoodChartPresenterImpl(this)

    override val layoutId = R.layout.body_and_mind_food_chart_fragment

    override val rootLayoutId = R.id.body_and_mind_food_chart_fragment

    override val isRootFragment = false

    override val showsAdBanner = false

    override val showsNavbar = false

    override val themedElements = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
        R.id.retry_button to ViewTheme.TEXT_PRIMARY
    )

    override fun cacheElements(view: View) {
        super.cacheElements(view)

        toolbar = view.findViewById(R.id.toolbar) as DfmToolbar
        closeButton = view.findViewById(R.id.close_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        loadingPlaceholder = view.findViewById(R.id.loading_placeholder)
        retryButton = view.findViewById(R.id.retry_button)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)

        setupRecyclerView()
        setupLoadingIndicator()

        // Runs only when a title argument is present; a missing title leaves an empty list with no
        // loading state and no retry button.
        arguments?.getString(KEY_TITLE)?.run {
            toolbar.setHeading(this)

            presenter.fetchFoodChartList()
        }
    }

    private fun setupLoadingIndicator() {
        // Pulses the placeholder's alpha between 1.0 and 0.5, taking 600 ms each way and reversing
        // until cancel is called.
        loadingAnimator = ObjectAnimator.ofFloat(loadingPlaceholder, "alpha", 1.0F, 0.5F)
            .apply {
                duration = 600
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
            }
    }

    private fun setupRecyclerView() {
        // Built at once, not posted, so charts fetched before the view is laid out still reach it.
        recyclerView.let {
            adapter = BodyAndMindFoodChartAdapter(requireContext(), object : HandlesFoodChartActions {
                override fun openCategory(category: FoodChartList) {
                    // Tapping a row pushes the details screen for that chart with a cross-fade.
                    pushFragmentCallback(BodyAndMindDetailsFragment.newInstance(category), FragmentTransition.Factory.withCrossFade())
                }
            })
            recyclerView.adapter = adapter
        }
    }

    override fun toggleLoading(loading: Boolean) {
        if (loading) {
            // The pulse starts and the placeholder fades in from 0 to 1 over 500 ms; the list is
            // hidden once that fade begins.
            loadingAnimator.start()

            loadingPlaceholder.apply {
                visibility = View.VISIBLE
                alpha = 0.0F
                animate()
                    .alpha(1.0F)
                    .withStartAction { recyclerView.visibility = View.INVISIBLE }
                    .duration = 500L
            }
        }
        else {
            // The pulse stops, and the placeholder fades out over 250 ms; only when that fade ends
            // is it removed and the list shown.
            loadingAnimator.cancel()

            loadingPlaceholder.animate().alpha(0.0F).withEndAction {
                loadingPlaceholder.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

            }.duration = 250L
        }
    }

    override fun onFoodChartListFetchError(error: DfmErrorResponse) {
        // Unlike toggleLoading(false), the error path switches views at once: the pulse stops, the
        // placeholder is removed, the retry button appears and the list stays invisible.
        loadingAnimator.cancel()
        retryButton.visibility = View.VISIBLE

        loadingPlaceholder.visibility = View.GONE
        recyclerView.visibility = View.INVISIBLE
    }

    override fun onFoodChartListFetched(response: FoodChartResponse) {
        toggleLoading(false)

        // Sorted ascending by name, so charts named "Fruit" and "Dairy" are shown as "Dairy",
        // "Fruit".
        val sortedList = response.foodCharts.sortedBy { it.name }

        // Appended after any rows the adapter already holds; nothing is cleared first.
        adapter.insertData(sortedList)
    }

    override fun setRetryButtonVisibilityMode(visible: Boolean) {
        if (visible) {
            retryButton.visibility = View.VISIBLE
        }
        else { retryButton.visibility = View.GONE }
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)

        // Goes back only when the host activity is a ContainerAbstract; for any other host the tap
        // does nothing.
        closeButton.setOnClickListener { (activity as? ContainerAbstract?)?.onBackPressed() }

        // Repeats the same fetch, which shows the loading state again and hides this button.
        retryButton.setOnClickListener { presenter.fetchFoodChartList() }
    }
}
