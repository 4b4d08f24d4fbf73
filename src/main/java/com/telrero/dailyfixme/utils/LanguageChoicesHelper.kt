/*
 * Shows confirmation dialogs for downloading or deleting a translation language and keeps the
 * chosen language tag in shared preferences under one key. Each dialog names the language from its
 * tag and runs onConfirm or onCancel from the matching button. Setting a selection loads its model
 * before saving the tag, and reading or clearing the selection uses the same key.
 */
package com.telrero.dailyfixme.utils

import android.content.Context
import com.telrero.dailyfixme.R
import java.util.Locale

private const val PREF_LANGUAGE_TAG_SELECTION = "TranslateLang"

/**
 * Manages translation-language preferences, download permission prompts, and
 * language-model deletion confirmations.
 */
object LanguageChoicesHelper {

  fun requestDownloadPermission(
    context: Context,
    languageTag: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
  ) {
    // Locale(tag) treats the tag as a language code, so "fr" is shown as French when the device's
    // default locale is English.
    val language = Locale(languageTag).getDisplayName()
    AlertDialogUtil.showSingleInstance(
      context,
      context.getString(R.string.language_alert_title),
      context.getString(R.string.language_alert_description, language),
      context.getString(R.string.language_alert_download),
      { _, _ -> onConfirm() },
      context.getString(R.string.cancel_button),
      { _, _ -> onCancel() },
      true
    )
  }

  fun promptLanguageDelete(
    context: Context,
    languageTag: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit
  ) {
    val language = Locale(languageTag).getDisplayName()
    AlertDialogUtil.showSingleInstance(
      context,
      context.getString(R.string.delete_language_title),
      context.getString(R.string.delete_language_description, language),
      context.getString(R.string.confirm_button),
      { _, _ -> onConfirm() },
      context.getString(R.string.cancel_button),
      { _, _ -> onCancel() },
      true
    )
  }

  fun setLanguageSelection(languageTag: String) {
    LanguageLoader.loadLanguageModel(languageTag)
    SharedPrefUtil.save(languageTag, PREF_LANGUAGE_TAG_SELECTION)
  }

  fun getLanguageSelection(): String? =
    SharedPrefUtil.loadString(PREF_LANGUAGE_TAG_SELECTION)
  /**
   * JvmName stops this property's getter from clashing with getLanguageSelection() on the JVM;
   * both return the same stored value.
   */
  val languageSelection: String? @JvmName("languageSelectionValue") get() = getLanguageSelection()

  fun clearLanguageSelection() {
    SharedPrefUtil.remove(PREF_LANGUAGE_TAG_SELECTION)
  }
}
