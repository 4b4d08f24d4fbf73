package com.telrero.dailyfixme.scenes.chat

private const val PAGINATION_SIZE = 10
private const val LOADING_DELAY = 1000L
private const val SCROLL_DOWN_DELAY = 3000L
