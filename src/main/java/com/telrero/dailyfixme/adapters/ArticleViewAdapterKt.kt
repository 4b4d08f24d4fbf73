/*
 * View-type codes shared by ArticleViewAdapter's creation and binding logic.
 */
@file:JvmName("ArticleViewAdapterKt")

package com.telrero.dailyfixme.adapters

internal const val HOLDER_GO_PREMIUM = 0
internal const val HOLDER_ARTICLE = 1
internal const val HOLDER_LOADING = 2
