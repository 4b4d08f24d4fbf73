// Stand-in for PhotoView's OnSingleFlingListener (com.github.chrisbanes:PhotoView): told of each
// single-finger fling on a PhotoView, with the fling's velocities in pixels per second.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
