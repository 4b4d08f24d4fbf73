/*
 * Builds a vertical section with a header, a "view all" button and a horizontal list of notices
 * that snaps one cell at a time. setUpRecyclerView must run first, because clearNotices,
 * insertData and updateItem forward to an adapter that is null until then. Cell actions from the
 * adapter go to the supplied section handler. The favourite success and failure callbacks feed
 * back into the adapter's favourite state. Header texts are translated through LanguageLoader only
 * when an available language other than "en" is selected.
 */
package com.telrero.dailyfixme.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.HorizontalBodyAndMindAdapter
import com.telrero.dailyfixme.enums.PosterType
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Notice
import com.telrero.dailyfixme.models.Theme
import com.telrero.dailyfixme.scenes.DfmThemeableView
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsActions
import com.telrero.dailyfixme.traits.HandlesBodyAndMindPostsSectionActions
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader
import com.telrero.dailyfixme.utils.ThemeUtil
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference

class BodyAndMindPostsSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DfmThemeableView
{
    private val headerPreTitle: TextView
    private val headerTitle: TextView
    private val openListButton: DfmTextButton
    private val recyclerView: Container

    private var recyclerAdapter: HorizontalBodyAndMindAdapter? = null

    // Read once at construction. It is null when nothing is selected, when the selection is not
    // available, or when it is "en". Null turns off every translation path in this class.
    private val languageTag: String? = LanguageChoicesHelper.languageSelection
        ?.takeIf { LanguageLoader.isAvailable(it) && it != "en" }

    private var actionHandler: HandlesBodyAndMindPostsSectionActions? = null

    init {
        val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.widget_noticeboard_section, this)
        orientation = VERTICAL

        headerPreTitle = inflatedView.findViewById(R.id.header_pre_title)
        headerTitle = inflatedView.findViewById(R.id.header_title)
        openListButton = inflatedView.findViewById(R.id.open_list_button)
        recyclerView = inflatedView.findViewById(R.id.notice_recycler)
        // Not reversed, so the first notice sits at the left edge.
        recyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        // Uses the theme current at construction; later theme changes need another applyTheme
        // call.
        applyTheme(this, ThemeUtil.getTheme().toTheme())
    }

    override fun applyTheme(rootView: View, theme: Theme) {
        ThemeUtil.applyTheme(
            view = rootView,
            elements = mapOf(
                R.id.open_list_button to ViewTheme.DFM_TEXT_BUTTON_BLACK,
                R.id.rule_under_header to ViewTheme.BG_COLOUR_PERSONAL_WHITE_53_COMPANY_BLACK_10,
            ),
            theme = theme
        )
    }

    // Inside the block the receiver is the fragment, which may be null, so lifecycle refers to the
    // fragment's lifecycle. A null fragment makes both labels fall back to the untranslated
    // defaults.
    fun setTitle(preTitle: String, title: String, parentFragment: Fragment) = with(WeakReference(parentFragment).get()) {
        fun setTranslatedOrDefaultHeaderLabel(view: TextView, default: String) {
            if (languageTag != null && this != null) {
                // When translating, the default is not written first, so the label keeps its
                // previous text until the callback delivers the result.
                LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(), default) {
                    view.text = it
                }
            } else {
                view.text = default
            }
        }

        setTranslatedOrDefaultHeaderLabel(headerPreTitle, preTitle)
        setTranslatedOrDefaultHeaderLabel(headerTitle, title)

        // Without translation the button keeps whatever text the layout gave it; only the
        // translated path replaces it.
        if (languageTag != null && this != null) {
            LanguageLoader.queueTranslation(lifecycle, getTranslationLanguage().toString(), this@BodyAndMindPostsSectionView.context.getString(R.string.notice_view_all)) {
                openListButton.setButtonText(it)
            }
        }
    }

    fun onViewAllPressed(listener: OnClickListener) {
        openListButton.setOnClickListener(listener)
    }

    fun requestRecyclerViewLayout() {
        recyclerView.requestLayout()
    }

    fun updateItem(notice: Notice, isFavourate: Boolean) {
        recyclerAdapter?.updateIsFavourite(notice, isFavourate)
    }

    fun setUpRecyclerView(
        parentFragment: Fragment,
        viewType: Int,
        showingFavourite: Boolean,
        canSaveFavourite: Boolean,
        canDeleteFavourite: Boolean,
        canShowMore: Boolean,
        actionHandler: HandlesBodyAndMindPostsSectionActions,
        canOpenDetail: Boolean = true
    ) {
        this.actionHandler = actionHandler

        val viewInset = resources.getDimensionPixelSize(R.dimen.notice_cell_half_gap_plus_adjacent_visible_amount)
        // Leaves the inset visible on both sides so neighbouring cells peek in. For example, a
        // 1080px-wide screen with a 60px inset gives a 960px cell.
        val cellWidth = resources.displayMetrics.widthPixels - viewInset * 2

        recyclerAdapter = HorizontalBodyAndMindAdapter(
            parentFragment, viewType, cellWidth, showingFavourite, canSaveFavourite, canDeleteFavourite, canShowMore, canOpenDetail,
            object : HandlesBodyAndMindPostsActions {
                override fun onCellShowMoreRequested(notice: Notice) {
                    // Fun-fact notices open an overlay instead of a detail view. Its callback
                    // flips the notice's current favourite flag.
                    if (PosterType.funfact.shallContainNotice(notice)) {
                        actionHandler.showFunFactOverlay(notice) {
                            // The third argument is the section's showingFavourite flag, also
                            // passed on a successful delete.
                            recyclerAdapter?.updateIsFavourite(notice, notice.isFavourite.not(), showingFavourite)
                        }
                    } else {
                        // Category videos are reported before their detail view opens
                        if (notice.video != null && notice.noticeboardCategoryUuid != null)
                        {
                            actionHandler.onUserOpenedCategoryVideoDetailView()
                        }

                        actionHandler.openNoticeDetail(notice)
                    }
                }

                override fun saveAsFavourite(notice: Notice) {
                    // The cell's favourite state follows the outcome: true on success, false on
                    // failure.
                    actionHandler.saveAsFavourite(
                        notice = notice,
                        onSuccess = {
                            recyclerAdapter?.updateIsFavourite(notice, true)
                        },
                        onFailure = {
                            recyclerAdapter?.updateIsFavourite(notice, false)
                        },
                    )
                }

                override fun deleteFavourite(notice: Notice) {
                    // A successful delete passes showingFavourite, as the toggle above does; a
                    // failed delete restores the state to true.
                    actionHandler.deleteFavourite(
                        notice = notice,
                        onSuccess = {
                            recyclerAdapter?.updateIsFavourite(notice, false, showingFavourite)
                        },
                        onFailure = {
                            recyclerAdapter?.updateIsFavourite(notice, true)
                        },
                    )
                }

                override fun removeSectionView() {
                    actionHandler.removeSectionView()
                }

                override fun openPremiumFeaturePopups() {
                    actionHandler.openPremiumFeaturesPopups()
                }
            }
        ).also {
            recyclerView.adapter = it

            // A SnapHelper throws if the RecyclerView already has a fling listener. This check
            // lets setUpRecyclerView run again with a new adapter without attaching a second
            // helper.
            if (recyclerView.onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Tells the RecyclerView that its scroll state went idle.
     */
    fun pretendScrollingWentIdle() {
        // 0 equals RecyclerView.SCROLL_STATE_IDLE, so the idle handling runs directly even though
        // no scroll took place.
        recyclerView.onScrollStateChanged(0)
    }

    fun clearNotices() {
        recyclerAdapter?.clearAll()
    }

    fun insertData(newData: List<Notice>) {
        recyclerAdapter?.insertData(newData)
    }

    fun fadeContentIn() {
        // Resetting alpha first makes every call fade from fully transparent to opaque over 200
        // ms, even if the list was already visible.
        recyclerView.alpha = 0f
        recyclerView.animate().alpha(1f).setDuration(200)
    }

    // Returns null whenever translation is turned off, which is what makes the toString calls
    // above yield "null" only when this is called outside the guarded branches.
    fun getTranslationLanguage() = languageTag
}
