/*
 * Shows a full-screen credits page. It reads a raw HTML resource line by line, renders it into a
 * text view with clickable links, and offers a back button that uses the activity's back handling.
 * setupButtons also fills in the content, so it depends on contentTextView having been set in
 * cacheElements.
 */
package com.telrero.dailyfixme.scenes.aboutus

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ViewTheme
import com.telrero.dailyfixme.scenes.container.ContainableFragment
import com.telrero.dailyfixme.widgets.DfmImageButton
import com.telrero.dailyfixme.widgets.DfmToolbar
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class AttributionFragment : ContainableFragment()
{
    private lateinit var contentTextView: TextView
    private lateinit var backButton: DfmImageButton
    private lateinit var toolbar: DfmToolbar

    override val layoutId: Int = R.layout.attribution_fragment
    override val rootLayoutId: Int = R.id.attribution_fragment
    override val showsNavbar: Boolean = false

    override fun cacheElements(view: View)
    {
        toolbar = view.findViewById(R.id.toolbar)
        contentTextView = view.findViewById(R.id.attributions_text_view)
        backButton = view.findViewById(R.id.back_button)
    }

    override fun setupButtons(view: View)
    {
        // If the fragment is detached, activity is null and the click does nothing.
        backButton.setOnClickListener( {activity?.onBackPressed() })

        setContent()
    }

    /**
     * Pairs each view id with the ViewTheme style used for that element.
     */
    override var themedElements: Map<Int, ViewTheme> = mapOf(
        R.id.toolbar to ViewTheme.TOOLBAR,
        R.id.attributions_text_view to ViewTheme.TEXT_PRIMARY,
        R.id.back_button to ViewTheme.DFM_IMAGE_BUTTON_LAYERED_COMPANY_BG_ON_PRIMARY_PERSONAL_PRIMARY_ON_WHITE
    )

    private fun setContent()
    {
        // When reading fails, the text view keeps whatever text its layout gave it.
        val attributions: String = openAttributesHTML() ?: return
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY; this two-argument overload needs API 24 or higher.
        contentTextView.text = Html.fromHtml(attributions, 0)
        // Without LinkMovementMethod, anchor spans would show up but would not respond to taps.
        contentTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openAttributesHTML(): String?
    {
        val attributesStream: InputStream = this.resources.openRawResource(R.raw.credits)
        val reader = BufferedReader(
            InputStreamReader(
                attributesStream
            )
        )
        val text: StringBuilder = StringBuilder()
        try {
            var line: String? = reader.readLine()
            while (line != null) {
                text.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            // A read error gives null, which setContent treats as "leave content unchanged".
            return null
        } finally {
            // Runs on both the success and the error path, so the raw resource stream is released
            // either way.
            attributesStream.close()
        }

        return text.toString()
    }
}
