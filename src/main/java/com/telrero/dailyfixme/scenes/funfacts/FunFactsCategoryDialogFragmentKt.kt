/*
 * Bundle keys shared by newInstance and onEarlyCreateView for the dialog's launch arguments.
 */
@file:JvmName("FunFactsCategoryDialogFragmentKt")

package com.telrero.dailyfixme.scenes.funfacts

const val KEY_FUN_FACT_BACKGROUND_COLOR = "backgroundColor"
const val KEY_FUN_FACT_CATEGORIES = "categories"
const val KEY_FUN_FACT_SELECTED_CATEGORIES = "selectedCategories"
const val KEY_FUN_FACT_IS_FAVOURITE = "isFavourite"
