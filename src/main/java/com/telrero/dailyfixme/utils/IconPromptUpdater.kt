/*
 * Merges new prompts into a copy of the existing list by uuid: new uuids are appended, and matched
 * entries only ever change hasShown from false to true.
 */
package com.telrero.dailyfixme.utils

import com.telrero.dailyfixme.models.IconPrompt

class IconPromptUpdater {
    fun updateHasShown(existingList: List<IconPrompt>, newIconPrompts: List<IconPrompt>): List<IconPrompt> {
        val updatedList = existingList.toMutableList()
        for (iconPrompt in newIconPrompts) {
            val existingIconPrompt = updatedList.find { it.uuid == iconPrompt.uuid }
            if (existingIconPrompt != null) {
                if (!existingIconPrompt.hasShown && iconPrompt.hasShown) {
                    // toMutableList copies only references, so this also changes the object held
                    // in existingList.
                    existingIconPrompt.hasShown = true
                }
            } else {
                updatedList.add(iconPrompt)
            }
        }
        return updatedList
    }
}
