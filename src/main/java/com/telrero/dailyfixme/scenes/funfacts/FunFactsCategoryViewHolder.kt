/*
 * Binds one fun-fact category tile in a two-column grid: setContent shows the name, translated
 * when a non-English language is chosen, applies selection styling, sets margins from the tile's
 * position and forwards taps to the action handler. toggleCategory can restyle a tile without
 * rebinding it.
 */
package com.telrero.dailyfixme.scenes.funfacts

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.traits.HandlesFunFactCategoryAction
import com.telrero.dailyfixme.utils.LanguageChoicesHelper
import com.telrero.dailyfixme.utils.LanguageLoader

import java.lang.ref.WeakReference

internal class FunFactsCategoryViewHolder(itemView: View, private val selectedBackgroundColor: Int) : RecyclerView.ViewHolder(itemView) {

private val context: Context = itemView.context
private val container: MaterialCardView = itemView.findViewById(R.id.category_container)
private val categoryName: TextView = itemView.findViewById(R.id.category_name)
private val categoryCheck: ImageView = itemView.findViewById(R.id.category_check)
/**
 * 5dp and 16dp are converted to pixels once per holder and truncated; at density 2.0, margin5 is
 * 10px and margin16 is 32px.
 */
private val margin5: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.context.resources.displayMetrics).toInt()
private val margin16: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, itemView.context.resources.displayMetrics).toInt()
/**
 * Set once at construction to the chosen language only when LanguageLoader has it and it isn't
 * "en"; otherwise null, so names stay untranslated.
 */
val translationLanguage: String? = LanguageChoicesHelper.getLanguageSelection()?.run {
	if (LanguageLoader.isAvailable(this) && this != "en")
		this
	else
		null
}

fun setContent(name: String,
               selected: Boolean,
               index: Int,
               count: Int,
               actionHandler: HandlesFunFactCategoryAction,
               parentFragment: Fragment) {
	val fragment = WeakReference(parentFragment).get()
	val lang = translationLanguage
	if (lang != null && fragment != null) {
		// The request is tied to the fragment's lifecycle, and its callback writes the translated
		// text.
		LanguageLoader.queueTranslation(fragment.lifecycle, lang, name) {
			categoryName.text = it
		}
	} else {
		categoryName.text = name
	}

	renderContent(name, selected, index, count)

	// A tap only reports the name to the handler; the tile restyles only when toggleCategory or
	// setContent runs again.
	container.setOnClickListener {
		actionHandler.toggleCategory(name)
	}
}

private fun renderContent(name: String, selected: Boolean, index: Int, count: Int) {
	categoryName.text = name
	toggleCategory(selected)

	// Two-column grid: outer sides and the last row get the wide margin, the first row none on top
	val leftMargin = if (index % 2 == 0) margin16 else margin5
	val rightMargin = if (index % 2 == 0) margin5 else margin16
	val topMargin = if (index == 0 || index == 1) 0 else margin5
	// With count 5, index 4 sits alone in the last row (5 is odd and 4 + 1 == 5), so it gets
	// margin16; with count 4, index 3 gets margin5.
	val bottomMargin = if (index == count || count % 2 == 1 && index + 1 == count)
		margin16
	else
		margin5

	(container.layoutParams as ViewGroup.MarginLayoutParams).setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
}

fun toggleCategory(selected: Boolean) {
	// Selected tiles use the constructor's colour, white text and a visible check; unselected
	// tiles are white with black text and a GONE check that takes no space.
	container.setCardBackgroundColor(if (selected) selectedBackgroundColor else ContextCompat.getColor(context, android.R.color.white))
	categoryName.setTextColor(ContextCompat.getColor(context, if (selected) android.R.color.white else android.R.color.black))
	categoryCheck.visibility = if (selected) View.VISIBLE else View.GONE
}

}
