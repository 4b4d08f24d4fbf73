package com.telrero.dailyfixme.scenes.noticecompose

private const val ARG_TO_EMPLOYEES = "ToEmployees"
private const val RESIZE_IMAGE_WIDTH_PX = 1920
/**
 * 1572864 bytes is 1.5 MiB (1.5 × 1024 × 1024).
 */
private const val MAX_IMAGE_SIZE_BYTES = 1572864L
private const val ASPECT_TOLERANCE = 0.02f
private const val IMAGE_SERVER_URL = "https://image.noticeapp.example/"
