package com.telrero.dailyfixme.scenes.noticedetail

private const val TAG = "NoticeDetail"
private const val ARG_NOTICE = "NoticeJson" // argument for notice
private const val ARG_IS_FROM_NOTICE = "IsFromNotice" // argument for isFromNotice
/**
 * Public, unlike the other keys, so code outside this file can read the same preference.
 */
const val PREF_ENABLE_VISUALIZER = "PREF_ENABLE_VISUALIZER" // pref for enabling visualizer
private const val PREF_VIEWED_IMAGE_COUNT = "ViewedImageCount"
private const val PREF_VIEWED_VIDEO_COUNT = "ViewedVideoCount"
