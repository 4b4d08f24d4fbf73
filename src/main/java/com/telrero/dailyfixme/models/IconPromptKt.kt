/*
 * Converts maps to IconPrompt objects in list order, skipping any map whose uuid is not a String
 * or whose hasShown is not a Boolean, absent keys included.
 */
package com.telrero.dailyfixme.models

fun List<Map<String, *>>.toIconPromptList(): List<IconPrompt> {
  val iconPromptList = mutableListOf<IconPrompt>()
  for (prompt in this) {
    val uuid = prompt["uuid"] as? String
    val hasShown = prompt["hasShown"] as? Boolean
    if (uuid != null && hasShown != null) {
      iconPromptList.add(IconPrompt(uuid = uuid, hasShown = hasShown))
    }
  }
  return iconPromptList
}
