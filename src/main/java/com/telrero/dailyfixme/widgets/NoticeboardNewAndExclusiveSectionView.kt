/*
 * Shows one noticeboard section: a header, a view-all button and a horizontal, page-snapping
 * carousel of new and exclusive notices sized from the screen width. Construction inflates the
 * layout, binds the views, sets a horizontal layout manager and applies the current theme.
 * setupRecyclerView must then create the adapter; until it does, insertData and clearNotices have
 * no effect.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.NewAndExclusiveAdapter
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.NewAndExclusive
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import im.ene.toro.widget.Container

/**
 * Sizes of the noticeboard cells, everything hangs off of the screen width.
 *
 *   W = screen width
 *   X = notice cell peek amount on each side
 *   Y = W - 2X, the width of each notice cell
 *   Z = Y - 2 * notice cell half gap, the width of the notice content
 */
class NoticeboardNewAndExclusiveSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DfmThemeableView {

    /**
     * Keeps the saved language selection only when LanguageLoader reports it available and it is
     * not "en". A null selection, an unavailable one or English all give null.
     */
    private val languageTag = LanguageChoicesHelper.getLanguageSelection()?.let {
        if (LanguageLoader.isAvailable(it) && it != "en") {
            return@let it
        }
        return@let null
    }

    /**
     * Themes the view-all button and the rule under the header, found under the given root, with
     * the given theme.
     */
    override fun applyTheme(rootView: View, theme: Theme) {
        val colourMap = mapOf(
                R.id.open_list_button to ViewTheme.DFM_TEXT_BUTTON_BLACK,
                R.id.rule_under_header to ViewTheme.BG_COLOUR_PERSONAL_WHITE_53_COMPANY_BLACK_10
        )
        ThemeUtil.applyTheme(rootView, colourMap, theme)
    }

    /**
     * Must run before the findViewById properties below, which need the inflated layout. Placed
     * after them, those lookups would find nothing and fail their non-null types.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_noticeboard_section, this) // this is basically setContentView(R.layout...)
        orientation = VERTICAL
    }

    private val headerPreTitle: TextView = findViewById(R.id.header_pre_title)
    private val headerTitle: TextView = findViewById(R.id.header_title)
    private val openListButtonView: DfmTextButton = findViewById(R.id.open_list_button)
    // Toro Container contains and runs a Carousel of potential video player instances
    private val recyclerView: Container = findViewById(R.id.notice_recycler)

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        applyTheme(this, ThemeUtil.theme.toTheme())
    }

    fun getHeaderPreTitle(): TextView = headerPreTitle
    fun getHeaderTitle(): TextView = headerTitle
    /**
     * JvmName keeps this property's generated getter from clashing with getOpenListButton, which
     * would have the same JVM name. Both return the label inside the DfmTextButton.
     */
    val openListButton: TextView @JvmName("openListButtonValue") get() = getOpenListButton()

    fun getOpenListButton(): TextView {
        return openListButtonView.getTextViewLabel()
    }

    fun addViewAllListener(listener: OnClickListener) {
        openListButtonView.setOnClickListener(listener)
    }

    fun setupRecyclerView(parentFragment: ContainableFragment, actionHandler: HandlesNewAndExclusivesActions) {
        // Example: a 1080 px screen with a 60 px peek gives cells 960 px wide, and a 12 px half
        // gap leaves 936 px of content.
        val edgeCellPeek = resources.getDimensionPixelSize(R.dimen.notice_cell_half_gap_plus_adjacent_visible_amount_regular)
        val noticeCellWidth = (resources.displayMetrics.widthPixels) - (edgeCellPeek * 2)
        val noticeCellHalfGapSize = resources.getDimensionPixelSize(R.dimen.notice_cell_half_gap)
        val noticeActualContentWidth = noticeCellWidth - (noticeCellHalfGapSize * 2)
        // Each call builds a fresh adapter, dropping the notices held by the previous one.
        recyclerAdapter = NewAndExclusiveAdapter(parentFragment, context, noticeCellWidth, noticeActualContentWidth, actionHandler)
        recyclerView.adapter = recyclerAdapter
        // Guard against attaching a second snap helper when the view is set up again
        if (recyclerView.onFlingListener == null) {
            // attachToRecyclerView throws when an OnFlingListener is already set, and a helper
            // from an earlier call would have set one.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Created by setupRecyclerView and replaced on every later call.
     */
    private var recyclerAdapter: NewAndExclusiveAdapter? = null


    fun clearNotices() {
        recyclerAdapter?.clearAll()
    }

    fun insertData(items: List<NewAndExclusive>) {
        // Clears first, so the new list replaces what is shown instead of adding to it.
        clearNotices()
        recyclerAdapter?.insertData(items)
    }
}
