/*
 * Shows company and app playlists from a view model shared across the activity, collects the
 * user's pending activation toggles, and sends the result through the presenter. onCreateView
 * inflates and themes the layout and fetches the view model. onViewCreated then observes its
 * playlists, splits them by isCompanyList and calls setupPlaylistSettings to bind both lists and
 * the buttons. The fragment passes itself to each adapter and to the presenter, which call back
 * through togglePlaylist, editPlaylist, updateLoadingState and playlistActivationSucceeded.
 */
package com.telrero.dailyfixme.scenes.playlists.playlistSettings

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.adapters.PlaylistSettingsAdapter
import com.telrero.dailyfixme.databinding.PlaylistSettingsBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Playlist
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.scenes.playlists.CompanyPlaylistFormFragment
import com.telrero.dailyfixme.scenes.playlists.viewmodel.PlaylistSettingViewModel
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.gone
import com.telrero.dailyfixme.utils.visible

/**
 * Lists the app and company playlists so the user can choose which ones are active.
 */
class PlaylistSettingsFragment : ContainableFragment(), PlaylistSettingsView {

    companion object {
        /**
         * This should be called to create an instance of this fragment
         *
         * @return A new instance of this fragment
         */
        fun newInstance() = PlaylistSettingsFragment()
    }

    private lateinit var binding: PlaylistSettingsBinding

    override val layoutId: Int = R.layout.playlist_settings

    override val rootLayoutId: Int = R.id.playlist_settings

    override val isRootFragment: Boolean = false

    override val showsAdBanner: Boolean = false

    override val showsNavbar: Boolean = false

    override val themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.loading to ViewTheme.LOADING_INDICATOR,
        R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    private lateinit var playlistSettingViewModel: PlaylistSettingViewModel
    /**
     * Playlists whose isCompanyList is false, refilled on every view model emission.
     */
    private val appPlaylist = mutableListOf<Playlist>()
    private val companyPlaylist = mutableListOf<Playlist>()
    /**
     * Uuids toggled since the last save or close, each held at most once by togglePlaylist.
     */
    private val playlistUuid = mutableListOf<String>()

    /**
     * Created with the fragment, so presenter callbacks touch binding and must only arrive after
     * onCreateView has set it.
     */
    private val presenter: PlaylistSettingPresenter = PlaylistSetting(view = this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root

        applyTheme(view)

        // The view model is scoped to the activity, so other fragments in that activity share it;
        // the check keeps the existing reference when the view is recreated.
        if (!::playlistSettingViewModel.isInitialized) {
            playlistSettingViewModel =
                ViewModelProvider(requireActivity()).get(PlaylistSettingViewModel::class.java)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists are cleared before refilling so repeated emissions don't duplicate rows; for
        // example, an emission of 3 playlists with one company list gives appPlaylist 2 entries
        // and companyPlaylist 1.
        playlistSettingViewModel.playlists.observe(viewLifecycleOwner,{
            appPlaylist.clear()
            companyPlaylist.clear()
            appPlaylist.addAll( it.filterNot { it.isCompanyList })
            companyPlaylist.addAll( it.filter { it.isCompanyList })
            setupPlaylistSettings()
        })
    }


    override fun onResume() {
        super.onResume()
        // The view must be focusable and focused to receive the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key release closes the screen; the press returns false, so one back tap
                // closes once.
                if (event.action == KeyEvent.ACTION_UP) {
                    binding.closeButton.performClick()
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }
    }

    fun setupPlaylistSettings() {

        // Without a ContainerAbstract host nothing is bound, because the adapters need it.
        val ca = (activity as? ContainerAbstract) ?: return

        binding.companyName.text = "${ProfileUtil.getProfile()?.companyName} ${getString(R.string.pl_withcompany_playlists_title)}"

        if(companyPlaylist.isNotEmpty()) {
            binding.companyPlaylistRecyclerView.visible()
            binding.companyPlaylistRecyclerView.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter =
                    PlaylistSettingsAdapter(ca, this@PlaylistSettingsFragment, companyPlaylist)
            }

            // Only exact equality switches the labels; for example, with a cap of 5, five company
            // playlists hide the add label and show the cap-reached label.
            if (playlistSettingViewModel.playlistCap == companyPlaylist.size) {
                binding.addNewPlaylistLbl.gone()
                binding.capReachedLbl.visible()
            }
        }else{
            binding.companyPlaylistRecyclerView.gone()
        }

        binding.playlistRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = PlaylistSettingsAdapter(ca, this@PlaylistSettingsFragment, appPlaylist)
        }

        binding.addNewPlaylist.setOnClickListener {
            pushFragmentCallback(CompanyPlaylistFormFragment.Factory.newCreateForm(), FragmentTransition.Factory.withCrossFade())
        }

        // Closing discards pending toggles; the back key and a finished activation both go through
        // this handler.
        binding.closeButton.setOnClickListener {
            playlistUuid.clear()
            val ca = (activity as? ContainerAbstract) ?: return@setOnClickListener
            ca.onBackPressed()
        }

        // Each pending uuid is applied to the view model first, so getVisiblePlaylists reflects
        // them; all visible uuids are sent, not just the toggled ones.
        binding.save.setOnClickListener {
            playlistUuid.forEach { playlistSettingViewModel.updatePlaylistActiveState(it) }

            playlistUuid.clear()

            val playlists = playlistSettingViewModel.getVisiblePlaylists()

            presenter.togglePlaylistActivation(playlists.map { it.uuid })
        }
    }

    /**
     * A second toggle of the same uuid cancels the first; for example, tapping A, B, A leaves only
     * B pending.
     */
    override fun togglePlaylist(uuid: String) {
        if (playlistUuid.contains(uuid))
            playlistUuid.remove(uuid)
        else playlistUuid.add(uuid)

    }

    /**
     * While loading, the content container is disabled along with showing the indicator.
     */
    override fun updateLoadingState(loading: Boolean) {
        if (loading) {
            binding.loading.visible()
            binding.contentContainer.isEnabled = false
        } else {
            binding.loading.gone()
            binding.contentContainer.isEnabled = true
        }
    }

    /**
     * Sets the view model flag, then closes through the close button's handler.
     */
    override fun playlistActivationSucceeded(succeeded: Boolean) {
        playlistSettingViewModel.updateAdpaterList = true
        binding.closeButton.performClick()
    }

    /**
     * Does nothing when the host activity isn't a ContainerAbstract.
     */
    override fun editPlaylist(playlist: Playlist) {
        val activity = activity as? ContainerAbstract

        activity?.pushFragment(CompanyPlaylistFormFragment.Factory.newUpdateForm(playlist), FragmentTransition.Factory.withCrossFade())
    }
}
