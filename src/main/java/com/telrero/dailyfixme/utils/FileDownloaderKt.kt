@file:JvmName("FileDownloaderKt")

package com.telrero.dailyfixme.utils

/**
 * The url for the feature flags
 */
private const val FT_FLAGS_URL = "https://flags.content.example/features.json"
