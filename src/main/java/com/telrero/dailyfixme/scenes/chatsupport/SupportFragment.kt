/*
 * Lists the employees of a leadership role in two lists, online and offline, sorted by presence,
 * and lets the user open a chat with one of them. When the view is created it builds a
 * SupportPresenterImpl and asks it for the employees of the role uuid held in the activity-scoped
 * ChatViewModel. It also fills the toolbar and builds both adapters. The presenter answers through
 * the SupportView callbacks. A fetched list is drawn once with the current presence map, and again
 * on each presence change from MatrixViewModel. A fetch error shows a retry placeholder whose
 * button fetches again. Picking an employee asks the presenter to create a chat. On success the
 * chat is written to the shared view model and the fragment navigates back.
 */
package com.telrero.dailyfixme.scenes.chatsupport

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.interfaces.DfmErrorResponse
import com.telrero.dailyfixme.api.responses.AddLeaderShipResponse
import com.telrero.dailyfixme.api.responses.CreateChatResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.extensions.hideKeyboard
import com.telrero.dailyfixme.models.Chat
import com.telrero.dailyfixme.models.LeadershipEmployee
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.traits.HandlesSupportAddChatActions
import com.telrero.dailyfixme.utils.Lg
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible
import com.telrero.dailyfixme.viewmodels.ChatViewModel
import com.telrero.dailyfixme.viewmodels.MatrixViewModel
import com.telrero.dailyfixme.widgets.DfmButton
import com.telrero.dailyfixme.widgets.DfmImageButton
import org.gallarel.android.sdk.api.session.presence.model.PresenceEnum
import org.gallarel.android.sdk.api.session.presence.model.UserPresence

class SupportFragment : ContainableFragment(), SupportView {

    /**
     * Assigned only in onLateCreateView, so any click handler or callback that runs before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: SupportPresenter

    ///////////////////////////////////////////////////////////////////////////
    // Theming
    ///////////////////////////////////////////////////////////////////////////

    override var themedElements: Map<Int, ViewTheme> = mapOf(
        Pair(R.id.toolbar_subtitle, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.toolbar_title, ViewTheme.TEXT_PRIMARY),
        Pair(R.id.close, ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE),
        Pair(R.id.retry_button, ViewTheme.DFM_BUTTON_PERSONAL_PRIMARY_COMPANY_BLACK),
    )

    override val isRootFragment: Boolean
        get() = false

    override val showsNavbar: Boolean
        get() = false

    override val showsAdBanner: Boolean
        get() = false

    override val layoutId: Int
        get() = R.layout.fragment_support

    override val rootLayoutId: Int
        get() = R.id.fragment_support

    /**
     * Declared with the same type as chatViewModel and without a key, so activityViewModels gives
     * both the same activity-scoped instance, and writes made through one are visible through the
     * other.
     */
    private val chatAddViewModel: ChatViewModel by activityViewModels()

    private val chatViewModel: ChatViewModel by activityViewModels()

    private val matrixViewModel: MatrixViewModel by activityViewModels()

    private lateinit var layoutOffline: LinearLayout

    private lateinit var layoutOnline: LinearLayout

    private lateinit var toolbarTitle: TextView

    private lateinit var toolbarCompanyName: TextView

    private lateinit var offlineRv: RecyclerView

    private lateinit var onlineRv: RecyclerView

    private lateinit var close: DfmImageButton

    private lateinit var loading: ProgressBar

    /**
     * Set only when a chat has been created, in onCreateChatResponse.
     */
    private lateinit var createChat: Chat

    private lateinit var textNoAvailableSupport: TextView

    private lateinit var retryButton: DfmButton

    private lateinit var retryPlaceholder: ViewGroup

    /**
     * Stays null when setupAdapter never runs or returns early, and then the insertData calls in
     * showLeadership do nothing.
     */
    private var onlineAdapter: SupportAdapter? = null

    private var offlineAdapter: SupportAdapter? = null

    override fun cacheElements(view: View) {
        super.cacheElements(view)
        toolbarCompanyName = view.findViewById(R.id.toolbar_subtitle)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        close = view.findViewById(R.id.close)
        onlineRv = view.findViewById(R.id.online_list)
        offlineRv = view.findViewById(R.id.offline_list)
        layoutOffline = view.findViewById(R.id.layout_offline_header)
        layoutOnline = view.findViewById(R.id.layout_online_header)
        loading = view.findViewById(R.id.support_leadership_loading)
        textNoAvailableSupport = view.findViewById(R.id.text_no_available)
        retryButton = view.findViewById(R.id.retry_button)
        retryPlaceholder = view.findViewById(R.id.retry_placeholder)
    }

    override fun onLateCreateView(view: View, container: ViewGroup?) {
        super.onLateCreateView(view, container)
        presenter = SupportPresenterImpl(this, matrixViewModel)
        // With no role uuid the method stops here: nothing is fetched, the toolbar keeps its
        // layout text and no adapters are built.
        val id = chatViewModel.leadershipRole?.uuid ?: return
        presenter.fetchLeadership(id)
        // When the profile or its company name is null, the subtitle keeps its layout text.
        val companyName = ProfileUtil.getProfile()?.companyName
        if (companyName != null) toolbarCompanyName.text = companyName
        toolbarTitle.text = chatViewModel.leadershipRole?.name ?: ""
        setupAdapter()
    }

    override fun setupButtons(view: View) {
        super.setupButtons(view)
        // If the activity is not a ContainerAbstract, neither the close button nor the retry
        // button gets a listener.
        val ca = activity as? ContainerAbstract ?: return
        close.setOnClickListener {
            ca.hideKeyboard()
            val bundle = Bundle()
            // An empty DRAWER_POSITION value goes back with the navigation, and
            // onCreateChatResponse sends the same bundle.
            bundle.putString("DRAWER_POSITION", "")
            ca.navigateBackWith(bundle)
        }
        // The retry listener uses the uuid read here, when the buttons are set up, not one read at
        // click time.
        val id = chatViewModel.leadershipRole?.uuid ?: return
        retryButton.setOnClickListener {
            // Hides the placeholder and shows the spinner again; the new result comes back through
            // onLeadershipListFetchSuccess or onLeadershipListFetchError.
            retryPlaceholder.gone()
            loading.visible()
            presenter.fetchLeadership(id)
        }
    }

    private fun setupAdapter() {
        val context = context ?: return
        // Built at once, so a list fetched before the view is laid out still reaches them.
        onlineRv.let {
            // The last argument is true for the online list and false for the offline one.
            onlineAdapter = SupportAdapter(context, object : HandlesSupportAddChatActions {
                override fun chatSupport(employee: LeadershipEmployee) {
                    loading.visibility = View.VISIBLE
                    // Both lists handle a pick the same way. They pass the role uuid, which may be
                    // null, and a one-element array holding the employee uuid. The spinner stays
                    // up until onCreateChatResponse or onCreateChatFailed hides it.
                    presenter.addOneChat(chatViewModel.leadershipRole?.uuid, arrayOf(employee.employeeUuid), false)
                }
            }, true)
            onlineRv.adapter = onlineAdapter
        }

        offlineRv.let {
            offlineAdapter = SupportAdapter(context, object : HandlesSupportAddChatActions {
                override fun chatSupport(employee: LeadershipEmployee) {
                    loading.visibility = View.VISIBLE
                    presenter.addOneChat(chatViewModel.leadershipRole?.uuid, arrayOf(employee.employeeUuid), false)
                }
            }, false)
            offlineRv.adapter = offlineAdapter
        }
    }

    override fun onLeadershipListFetchSuccess(success: AddLeaderShipResponse) {
        // The first draw uses the current presence value, which may be null. The observer then
        // draws again, and it also receives the current value as soon as it is active, so the same
        // data can be drawn twice.
        showLeadership(success, matrixViewModel.userPresenceMapLive().value)
        matrixViewModel.userPresenceMapLive().observe(viewLifecycleOwner) {
            showLeadership(success, it)
        }
    }

    /**
     * Rebuilds both lists from scratch on every call. For example, if A is ONLINE, B is BUSY and C
     * has no entry in the map, the online list is [A], the offline list is [B, C] and both headers
     * are visible.
     */
    private fun showLeadership(success: AddLeaderShipResponse, matrixUserPresence: Map<String, UserPresence>?) {
        val onlineUsers = arrayListOf<LeadershipEmployee>()
        val offlineUsers = arrayListOf<LeadershipEmployee>()
        loading.visibility = View.GONE
        // An empty result only shows the no-support text; the headers and adapters keep whatever
        // they showed before.
        if (success.employees.isEmpty()) {
            textNoAvailableSupport.visibility = View.VISIBLE
        } else {
            for (data in success.employees) {
                // Looks up presence by the employee's matrixUserId; a null map or a missing id
                // gives null, and that employee is listed offline.
                val matrixUser = matrixUserPresence?.get(data.employeeDetails.matrixUserId)?.presence
                when (matrixUser) {
                    PresenceEnum.ONLINE -> {
                        onlineUsers.add(data)
                    }
                    PresenceEnum.UNAVAILABLE, PresenceEnum.BUSY, PresenceEnum.OFFLINE -> {
                        offlineUsers.add(data)
                    }
                    null -> {
                        offlineUsers.add(data)
                    }
                }
            }
            // Each header is shown only when its list has at least one employee.
            if (offlineUsers.size > 0) { layoutOffline.visibility = View.VISIBLE } else { layoutOffline.visibility = View.GONE }
            if (onlineUsers.size > 0) { layoutOnline.visibility = View.VISIBLE } else { layoutOnline.visibility = View.GONE }
            onlineAdapter?.insertData(onlineUsers)
            offlineAdapter?.insertData(offlineUsers)
        }
    }

    override fun onLeadershipListFetchError(error: DfmErrorResponse) {
        // The fetch only logs the failure and swaps the spinner for the retry placeholder.
        Lg.e("onCategoriesFetchError: error=", error)
        loading.gone()
        retryPlaceholder.visible()
    }

    /**
     * Intentionally empty; this screen does nothing with this error.
     */
    override fun onChatAddListFetchError(error: DfmErrorResponse) { }

    override fun onCreateChatResponse(createChatResponse: CreateChatResponse) {
        loading.visibility = View.GONE
        createChat = createChatResponse.chat
        val ca = activity as? ContainerAbstract ?: return
        // The flag, the owner uuid and the chat are all written to the shared view model before
        // the fragment navigates back.
        chatAddViewModel.fromAddChat = true
        chatAddViewModel.currentUserUuid = createChatResponse.chat.ownerUuid
        chatAddViewModel.chat = createChat
        val bundle = Bundle()
        bundle.putString("DRAWER_POSITION", "")
        ca.navigateBackWith(bundle)
    }

    override fun onCreateChatFailed(error: DfmErrorResponse) {
        // A failure only hides the spinner; no message is shown and the user stays on this screen.
        loading.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every observer tied to the view lifecycle owner, including the presence observer
        // added in onLeadershipListFetchSuccess.
        matrixViewModel.userPresenceMapLive().removeObservers(viewLifecycleOwner)
    }
}
