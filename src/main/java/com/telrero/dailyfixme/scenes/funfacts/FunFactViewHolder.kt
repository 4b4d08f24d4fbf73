/*
 * Shows one fun fact row, either with the raw category and message or with translations queued
 * against the parent fragment's lifecycle, and resizes the message text once it is laid out.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.models.FunFact
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader

import java.lang.ref.WeakReference

class FunFactViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    private val context: Context = itemView.context
    private val categoryName = itemView.findViewById<TextView>(R.id.category_name)
    private val message = itemView.findViewById<TextView>(R.id.message)

    /**
     * Read once per holder; it is null when no language is selected, when the loader does not
     * report the language as available, or when it is English, and then the text is set directly.
     */
    val translationLanguage: String? =
        LanguageChoicesHelper.getLanguageSelection()
            ?.takeIf {
                LanguageLoader.isAvailable(it) && it != "en"
            }

    /**
     * Translation callbacks can fire after recycling has rebound this holder; the identity check
     * in each callback drops results for any earlier fact.
     */
    private var boundFunFact: FunFact? = null

    fun setContent(funFact: FunFact, parentFragment: Fragment) {
        boundFunFact = funFact
        val weakFragment = WeakReference(parentFragment).get()

        if (translationLanguage != null && weakFragment != null) {
            LanguageLoader.queueTranslation(
                weakFragment.lifecycle,
                translationLanguage,
                funFact.categoryName
            ) { if (boundFunFact === funFact) categoryName.text = it }
            LanguageLoader.queueTranslation(
                weakFragment.lifecycle,
                translationLanguage,
                funFact.message
            ) { if (boundFunFact === funFact) message.text = it }
        } else {
            categoryName.text = funFact.categoryName
            message.text = funFact.message
        }

        // Posted so that lineCount is read after layout; a message longer than five lines switches
        // to the textsize_4xl dimension, applied in pixels.
        message.post {
            if (message.lineCount > 5) {
                message.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.textsize_4xl)
                )
            }
        }
    }
}
