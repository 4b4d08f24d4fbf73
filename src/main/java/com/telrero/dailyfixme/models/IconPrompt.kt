/*
 * Records, for each uuid, whether the icon prompt has been shown, stored as a JSON array string in
 * shared preferences under one key. Every read parses the whole array. An update reads the array
 * again, merges the change through IconPromptUpdater and writes the full array back.
 */
package com.telrero.dailyfixme.models

import com.telrero.dailyfixme.utils.IconPromptUpdater
import com.telrero.dailyfixme.utils.ProfileUtil
import com.telrero.dailyfixme.utils.SharedPrefUtil
import org.json.JSONArray

data class IconPrompt(
  val uuid: String,
  var hasShown: Boolean
) {


  companion object DataUtils {

    private const val HAS_PROMPT_SHOWN_KEY = "iconPrompt"

    fun getIconPromptList(): List<IconPrompt> {
      // A missing preference is treated as an empty array. An entry without uuid or hasShown makes
      // the org.json getters throw.
      val jsonArrayString = SharedPrefUtil.loadString(HAS_PROMPT_SHOWN_KEY) ?: "[]"
      val jsonArray = JSONArray(jsonArrayString)
      val iconPromptList = mutableListOf<IconPrompt>()

      for (i in 0 until jsonArray.length()) {
        val jsonObject = jsonArray.getJSONObject(i)
        iconPromptList.add(
          IconPrompt(
            uuid = jsonObject.getString("uuid"),
            hasShown = jsonObject.getBoolean("hasShown")
          )
        )
      }
      return iconPromptList
    }

    fun updateHasShownStatus(hasShown: Boolean) {
      val profile = ProfileUtil.getProfile()

      // If there is no profile, or its companyUuid is null, toIconPromptList drops this entry and
      // an empty list reaches saveIconPromptList.
      val iconPromptList = listOf(
        mapOf(
          "uuid" to profile?.companyUuid,
          "hasShown" to hasShown
        )
      )

      val iconPromptsToUpdate = iconPromptList.toIconPromptList()
      saveIconPromptList(iconPromptsToUpdate)
    }

    private fun saveIconPromptList(iconPromptList: List<IconPrompt>) {
      val existingPrompts = getIconPromptList().toMutableList() // Load existing prompts
      val updatedPrompts =
        IconPromptUpdater().updateHasShown(existingPrompts, iconPromptList) // Update statuses
      val jsonArray = JSONArray(updatedPrompts.map { IconPromptSerializer().toJson(it) })
      SharedPrefUtil.save(jsonArray.toString(), HAS_PROMPT_SHOWN_KEY)
    }
  }
}
