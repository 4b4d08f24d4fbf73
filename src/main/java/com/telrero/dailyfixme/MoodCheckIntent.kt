/*
 * Maps seven mood label view ids to distinct click action strings, each formed by the
 * ACTION_MOOD_CLICK_ prefix plus the entry name, so HAPPY gives ACTION_MOOD_CLICK_HAPPY.
 */
package com.telrero.dailyfixme

enum class MoodCheckIntent(val resId:Int, val action:String) {
    HAPPY(R.id.text_happy, "ACTION_MOOD_CLICK_HAPPY"),
    CONTENT(R.id.text_content, "ACTION_MOOD_CLICK_CONTENT"),
    NEUTRAL(R.id.text_neutral, "ACTION_MOOD_CLICK_NEUTRAL"),
    SAD(R.id.text_sad, "ACTION_MOOD_CLICK_SAD"),
    UNHAPPY(R.id.text_unhappy, "ACTION_MOOD_CLICK_UNHAPPY"),
    TIRED(R.id.text_tired, "ACTION_MOOD_CLICK_TIRED"),
    STRESSED(R.id.text_stressed, "ACTION_MOOD_CLICK_STRESSED"),
}
