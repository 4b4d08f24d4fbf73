/*
 * Lists recipe tags, each holding its human-readable label as key.
 */
package com.telrero.dailyfixme.api.enums

enum class RecipeTag(val key: String) {

    GLUTEN_FREE("Gluten Free"),
    VEGETARIAN("Vegetarian"),
    VEGAN("Vegan"),

}
