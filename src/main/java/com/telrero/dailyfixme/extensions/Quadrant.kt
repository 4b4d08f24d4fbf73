package com.telrero.dailyfixme.extensions

/**
 * Private to this file; order runs clockwise from top left.
 */
private enum class Quadrant {
  TOP_LEFT,
  TOP_RIGHT,
  BOTTOM_RIGHT,
  BOTTOM_LEFT
}
