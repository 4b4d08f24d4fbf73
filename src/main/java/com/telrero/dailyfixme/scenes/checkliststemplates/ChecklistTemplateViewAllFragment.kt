/*
 * Shows a full-screen list of checklist templates that the caller passes in through the fragment
 * arguments, with the navbar hidden. setupUI reads the list back from the arguments and hands it
 * to ChecklistTemplateAdapter, with this fragment as the listener for its view and create actions.
 * Each action first prepares the activity-scoped ChecklistViewModel, then pushes the next screen
 * with a cross-fade. That order lets the pushed fragment read the state already set in the shared
 * view model.
 */
package com.telrero.dailyfixme.scenes.checkliststemplates

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.databinding.FragmentChecklistTemplateViewAllBinding
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.models.Checklist
import com.telrero.dailyfixme.scenes.checklistsaddedit.ChecklistsAddEditFragment
import com.telrero.dailyfixme.scenes.checklistsview.ChecklistsViewFragment
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.scenes.container.ContainerAbstract
import com.telrero.dailyfixme.utils.FragmentTransition
import com.telrero.dailyfixme.viewmodels.ChecklistViewModel

/**
 * Argument key that both newInstance and setupUI use, so the two must stay in step.
 */
private const val CHECKLIST_TEMPLATES: String = "checklistTemplates"

class ChecklistTemplateViewAllFragment : ContainableFragment(), ChecklistTemplateAdapter.ChecklistTemplateActionListener {
    companion object {
        fun newInstance(checklists: List<Checklist>): ChecklistTemplateViewAllFragment {
            return ChecklistTemplateViewAllFragment().apply {
                arguments = bundleOf(CHECKLIST_TEMPLATES to checklists)
            }
        }
    }

    private lateinit var binding: FragmentChecklistTemplateViewAllBinding
    override val showsNavbar: Boolean = false
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_checklist_template_view_all
    @IdRes
    override val rootLayoutId: Int = R.id.fragment_checklist_template_view_all
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar_header to ViewTheme.TOOLBAR,
        R.id.button_back to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    private val checklistViewModel: ChecklistViewModel by activityViewModels()

    override fun setupUI() {
        // The typed overload is only available from API 33 on
        val templates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // If there are no arguments or the key is absent, setupUI returns early and the
            // recycler gets no adapter.
            arguments?.getParcelableArrayList(CHECKLIST_TEMPLATES, Checklist::class.java) ?: return
        } else {
            arguments?.getParcelableArrayList<Checklist>(CHECKLIST_TEMPLATES) ?: return
        }

        // Passing this fragment means the adapter's template actions arrive at onViewTemplate and
        // onCreateChecklistFromTemplate below.
        binding.recyclerTemplates.adapter =
            ChecklistTemplateAdapter(templates, this@ChecklistTemplateViewAllFragment, false, lifecycle)
    }

    override fun setupButtons(view: View) {
        binding.buttonBack.setOnClickListener {
            (activity as? ContainerAbstract)?.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before super.onCreateView runs, and its root is the view that
        // gets themed and returned.
        binding = DataBindingUtil.inflate(layoutInflater, layoutId, container, attachToRoot)
        val view = binding.root

        super.onCreateView(inflater, container, savedInstanceState)
        applyTheme(view)
        return view
    }

    override fun onViewTemplate(checklist: Checklist) {
        // The template is loaded into the shared view model before the push, so the view screen
        // opens on it.
        checklistViewModel.viewChecklist(checklist, launchedForEdit = true)
        pushFragmentCallback(
            fragment = ChecklistsViewFragment.newInstance(null, checklistTemplatePath = "VIEW_ALL_CHECKLIST"),
            transition = FragmentTransition.Factory.withCrossFade()
        )
    }

    override fun onCreateChecklistFromTemplate(checklist: Checklist) {
        // The new checklist is built from the template first, and the add/edit screen is then
        // opened in create mode (isEdit = false).
        checklistViewModel.createNewFromTemplate(checklist)
        pushFragmentCallback(
            fragment = ChecklistsAddEditFragment.newInstance(
                isEdit = false,
                templatePath = "VIEW_ALL_CHECKLIST"
            ),
            transition = FragmentTransition.Factory.withCrossFade()
        )
    }
}
