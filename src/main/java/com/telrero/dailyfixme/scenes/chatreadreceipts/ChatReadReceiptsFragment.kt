/*
 * Shows the read-by list from the activity-scoped ChatViewModel in a recycler, under a themed
 * toolbar with a close button. onCreateView inflates the layout through data binding and stores
 * the binding before calling the base implementation. It then applies the theme to the inflated
 * root. The setupUI and setupButtons overrides fill the list and wire the close button using that
 * stored binding.
 */
package com.telrero.dailyfixme.scenes.chatreadreceipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChatReadReceiptsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.chat.ChatReadReceiptAdapter
import com.telrero.dailyfixme.scenes.chat.ReadReceiptViewType
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.viewmodels.ChatViewModel

class ChatReadReceiptsFragment : ContainableFragment() {

    private lateinit var binding: FragmentChatReadReceiptsBinding
    override val layoutId = R.layout.fragment_chat_read_receipts
    override val rootLayoutId = R.layout.fragment_chat_read_receipts

    /**
     * Activity scope shares this ViewModel with the activity's other fragments, so the read-by
     * list they fill is visible here.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()

    /**
     * Both flags can be changed only from inside this class; as set here, the fragment hides the
     * navbar and is not a root fragment.
     */
    override var showsNavbar: Boolean = false
        private set
    override var isRootFragment: Boolean = false
        private set
    /**
     * Maps view IDs in this layout to the theme style applyTheme gives each one.
     */
    override var themedElements = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_close to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    // ---------------------------------------------------------------------
    // LIFECYCLE
    // ---------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater rather than the inflater argument, with
        // attachToRoot supplied by the base class.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root
        // The binding must already be assigned here, since the setup overrides read it.
        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)

        return view
    }

    // ---------------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------------

    override fun setupUI() {
        // The adapter receives readByList as it is when setupUI runs.
        val adapter = ChatReadReceiptAdapter(
            chatViewModel.readByList,
            ReadReceiptViewType.READ_BY_FRAGMENT
        )
        binding.recyclerPeople.adapter = adapter
    }

    override fun setupButtons(view: View) {
        // Closing goes through the container activity's back handling, and the click does nothing
        // if the activity is not a ContainerAbstract.
        binding.buttonClose.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }
}
