/*
 * Maps an IconPrompt to and from a JSONObject with the keys uuid and hasShown, the same keys
 * getIconPromptList reads back from storage.
 */
package com.telrero.dailyfixme.models

import org.json.JSONObject

class IconPromptSerializer {

  fun toJson(iconPrompt: IconPrompt): JSONObject {
    return JSONObject(
      mapOf(
        "uuid" to iconPrompt.uuid,
        "hasShown" to iconPrompt.hasShown
      )
    )
  }

  fun fromJson(json: JSONObject): IconPrompt {
    return IconPrompt(
      uuid = json.getString("uuid"),
      hasShown = json.getBoolean("hasShown")
    )
  }
}
