/*
 * Screen for editing the user's first name and email, backed by a presenter that this fragment
 * creates with itself as the view. cacheElements binds the widgets and setupButtons wires their
 * listeners, which read those widgets, so binding has to happen first. onLateCreateView starts
 * loading the current details, and onPersonalInfoFetchSucceeded writes them into the inputs.
 * Saving checks the first name locally, then passes the trimmed values to the presenter. The
 * view-interface callbacks below handle the loading, failure and success results, and success or
 * cancel leaves through the activity's back handling.
 */
package com.telrero.dailyfixme.scenes.updatepersonalinfo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.api.responses.RegisterResponse
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmTextButton

class UpdatePersonalInfoFragment : ContainableFragment(), UpdatePersonalInfoView {

	override val layoutId: Int = R.layout.update_personal_info_fragment
	override val rootLayoutId: Int = R.id.update_personal_info_fragment
	override val isRootFragment = false
	override val showsNavbar: Boolean = false

	/**
	 * Created with the fragment and given it as its view; results come back through the
	 * UpdatePersonalInfoView methods below.
	 */
	val presenter: UpdatePersonalInfoPresenterAbstract = UpdatePersonalInfoPresenter(this)
	/**
	 * Pairs each view id with the ViewTheme used to style it; only these six views are listed.
	 */
	override var themedElements: Map<Int, ViewTheme> = mapOf(
		R.id.toolbar to ViewTheme.TOOLBAR,
		R.id.close_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE,
		R.id.first_name_input to ViewTheme.LIST_ITEM_INPUT_OUTLINED_PERSONAL_PRIMARY_COMPANY_BLACK,
		R.id.email_input to ViewTheme.LIST_ITEM_INPUT_OUTLINED_PERSONAL_PRIMARY_COMPANY_BLACK,
		R.id.save_button to ViewTheme.DFM_WIDGET,
		R.id.cancel_button to ViewTheme.DFM_WIDGET
	)

	/**
	 * Fills every lateinit widget field; setupButtons and the view callbacks read these fields,
	 * and reading one before it is set throws.
	 */
	override fun cacheElements(view: View) {
		closeButton = view.findViewById(R.id.close_button) as DfmImageButton
		inputsLayout = view.findViewById(R.id.upi_inputs_layout) as ViewGroup
		buttonsLayout = view.findViewById(R.id.upi_buttons_layout) as ViewGroup
		firstNameInput = view.findViewById(R.id.first_name_input) as EditText
		emailInput = view.findViewById(R.id.email_input) as EditText
		saveButton = view.findViewById(R.id.save_button) as DfmTextButton
		cancelButton = view.findViewById(R.id.cancel_button) as DfmTextButton
		errorMessage = view.findViewById(R.id.error_message) as TextView
	}

	override fun setupButtons(view: View) {

		// Close and Cancel both go through the activity's back handling; the ?. does nothing when
		// the fragment has no activity.
		closeButton.setOnClickListener{ activity?.onBackPressed() }
		saveButton.setOnClickListener { submitCode() }
		cancelButton.setOnClickListener { activity?.onBackPressed() }

		// Any edit to either field clears the error text but leaves its visibility unchanged, so a
		// stale message vanishes as soon as the user types.
		firstNameInput.addTextChangedListener( object: TextWatcher {
			override fun afterTextChanged(s: Editable?) { errorMessage.text = "" }
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
		})
		emailInput.addTextChangedListener( object: TextWatcher {
			override fun afterTextChanged(s: Editable?) { errorMessage.text = "" }
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
		})
	}

	override fun onLateCreateView(view: View, container: ViewGroup?) {
		super.onLateCreateView(view, container)
		// Runs after the base handling; the fetched details are written into the inputs by
		// onPersonalInfoFetchSucceeded.
		presenter.fetchPersonalDetails()
	}
	// *************************************************************************************
	// UpdatePersonalInfoView interface
	// *************************************************************************************

	override fun setLoadingState(isLoading: Boolean) {
		// While loading, both layouts drop to half opacity and only Save is disabled; Close and
		// Cancel stay clickable.
		if (isLoading){
			inputsLayout.alpha = 0.5f
			buttonsLayout.alpha = 0.5f
			saveButton.isEnabled = false
		}
		else{
			inputsLayout.alpha = 1.0f
			buttonsLayout.alpha = 1.0f
			saveButton.isEnabled = true
		}
	}

	/**
	 * Reuses the single error label; the text stays until the next edit in either input clears it.
	 */
	override fun onLoadOpFailed(message: String) {
		errorMessage.visibility = View.VISIBLE
		errorMessage.text = message
	}

	override fun onPersonalInfoFetchSucceeded(personalInfo: RegisterResponse) {
		firstNameInput.setText(personalInfo.firstName)
		emailInput.setText(personalInfo.email)
	}

	/**
	 * Trims both inputs; only an empty first name is rejected here, e.g. "   " trims to "" and
	 * shows the required message without calling the presenter. The email is passed on even when
	 * empty.
	 */
	private fun submitCode() {
		val firstName = firstNameInput.text.toString().trim()
		val email = emailInput.text.toString().trim()
		if (firstName.isEmpty()) {
			errorMessage.visibility = View.VISIBLE
			errorMessage.setText(R.string.upi_first_name_required)
			return
		}
		presenter.submitPersonalDetails(firstName, email)
	}

	override fun onUpdateSucceeded(personalInfo: RegisterResponse) {
		// Leaves the screen on success; the returned info is not used here.
		activity?.onBackPressed()
	}

	/**
	 * Set in cacheElements; as lateinit fields, reading any of them earlier throws.
	 */
	private lateinit var closeButton: DfmImageButton
	private lateinit var inputsLayout: ViewGroup
	private lateinit var buttonsLayout: ViewGroup

	private lateinit var firstNameInput: EditText
	private lateinit var emailInput: EditText

	private lateinit var saveButton: DfmTextButton
	private lateinit var cancelButton: DfmTextButton

	private lateinit var errorMessage: TextView
}
