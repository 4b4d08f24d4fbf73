package com.telrero.dailyfixme.extensions

/**
 * Internal to this module, for the canvas extensions; order runs clockwise from top left.
 */
internal enum class Quadrant {
  TOP_LEFT,
  TOP_RIGHT,
  BOTTOM_RIGHT,
  BOTTOM_LEFT
}
