/*
 * Item-count thresholds that switch PlaylistAdapter between endless and fixed layouts.
 */
package com.telrero.dailyfixme.adapters

const val INFINITE_SCROLLING_MIN_PLAYLIST = 3
const val FINITE_SCROLLING_MAX_PLAYLIST = 2
