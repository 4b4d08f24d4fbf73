/*
 * Vertical section with a header, a view-all button and a horizontally scrolling Container list of
 * series cells that snaps one page at a time. The layout is inflated and themed in init, but the
 * adapter only exists after setupRecyclerView. Until that call, clearNotices and insertData do
 * nothing. Cell size is worked out from the display width and gap dimensions and handed to
 * PlaylistSectionAdapter, which passes it with the fragment and action handler on to each cell.
 */
package com.telrero.dailyfixme.scenes.bodyandmindplaylist.sectionview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Series
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.traits.HandlesNewAndExclusivesActions
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import com.telrero.dailyfixme.widgets.DfmTextButton
import im.ene.toro.widget.Container

class PlaylistSectionView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), DfmThemeableView {
    /**
     * Same rule as the episode rows: kept only when LanguageLoader has the language and it is not
     * English, otherwise null.
     */
    private val languageTag = LanguageChoicesHelper.getLanguageSelection()?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    val headerPreTitle: TextView
    val headerTitle: TextView
    private val openListButton: DfmTextButton

    private val recyclerView: Container

    private var recyclerAdapter: PlaylistSectionAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_noticeboard_section, this)
        orientation = VERTICAL

        headerPreTitle = this.findViewById(R.id.header_pre_title)
        headerTitle = this.findViewById(R.id.header_title)
        openListButton = findViewById(R.id.open_list_button)
        recyclerView = findViewById(R.id.notice_recycler)

        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Themes the inflated views once at construction, using the theme ThemeUtil reports at
        // that moment.
        applyTheme(this, ThemeUtil.getTheme().toTheme())
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(rootView, mapOf(
            R.id.open_list_button to ViewTheme.DFM_TEXT_BUTTON_BLACK,
            R.id.rule_under_header to ViewTheme.BG_COLOUR_PERSONAL_WHITE_53_COMPANY_BLACK_10
        ), theme)
    }

    fun getOpenListButton() = openListButton.getTextViewLabel()

    fun addViewAllListener(listener: OnClickListener) {
        openListButton.setOnClickListener(listener)
    }

    fun setupRecyclerView(parentFragment: ContainableFragment, actionHandler: HandlesNewAndExclusivesActions) {
        val qtrGapDimen = resources.getDimensionPixelSize(R.dimen.notice_cell_half_gap_plus_adjacent_visible_amount_regular)
        // Example: a 1080 px wide display with qtrGapDimen 40 gives a cell width of 1000; a half
        // gap of 16 then gives a height of 1000 - 32 = 968.
        val screenWidth = resources.displayMetrics.widthPixels - (2 * qtrGapDimen)
        val cellHeight = screenWidth - resources.getDimensionPixelSize(R.dimen.notice_cell_half_gap) * 2

        recyclerAdapter = PlaylistSectionAdapter(
            parentFragment,
            context,
            screenWidth,
            cellHeight,
            actionHandler
        )

        // A new, empty adapter replaces any earlier one, so calling setup again leaves the list
        // empty until insertData runs.
        recyclerView.adapter = recyclerAdapter

        // attachToRecyclerView throws when a fling listener is already set, so this check lets
        // setupRecyclerView run more than once without attaching a second snap helper.
        if (recyclerView.onFlingListener == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    fun clearNotices() {
        recyclerAdapter?.clearAll()
    }

    fun insertData(items: List<Series>) {
        recyclerAdapter?.insertData(items)
    }

    fun getTranslationLanguage() = languageTag
}
