// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe:library): a FrameLayout whose
// last child is the surface and first child the bottom view on the right edge. Dragging the surface
// to the left reveals the bottom view; it settles open or closed on release and tells its
// SwipeListeners each stage.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** PullOut: the bottom view moves in beside the surface. LayDown: it lies still under it. */
    public enum ShowMode { LayDown, PullOut }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private enum Status { Close, Middle, Open }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean clickToClose = false;
    private boolean rightSwipeEnabled = true;
    private Status status = Status.Close;
    /** How far the surface is moved left of its laid-out place: 0 closed, -drag distance open. */
    private int surfaceOffset = 0;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes such as show_mode, drag_edge and clickToClose are not read, unlike
     * AndroidSwipeLayout; only the setters change these settings here.
     */
    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return rightSwipeEnabled && child == getSurfaceView() && getDragDistance() > 0;
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getDragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                int closedLeft = child.getLeft() - surfaceOffset;
                return Math.max(closedLeft - getDragDistance(), Math.min(closedLeft, left));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                onSurfaceMoved(dx);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                for (SwipeListener listener : swipeListeners) {
                    listener.onHandRelease(SwipeLayout.this, xvel, yvel);
                }
                // Opens on a fast leftward fling or when released past half the drag distance,
                // e.g. with a 200 px bottom view it opens when released left of -100, whereas
                // AndroidSwipeLayout uses different thresholds depending on whether the layout was
                // open or closed.
                boolean open = xvel < -dragHelper.getMinVelocity()
                        || (xvel <= dragHelper.getMinVelocity() && surfaceOffset < -getDragDistance() / 2);
                int targetLeft = releasedChild.getLeft() - surfaceOffset - (open ? getDragDistance() : 0);
                dragHelper.settleCapturedViewAt(targetLeft, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
        });
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public boolean isClickToClose() {
        return clickToClose;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /**
     * Turning this off stops all dragging, since the right edge is the only drag edge here.
     */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    /** Opens the layout, sliding the surface when smooth is true, else moving it at once. */
    public void open(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        int targetLeft = surface.getLeft() - surfaceOffset - getDragDistance();
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, targetLeft, surface.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            int dx = targetLeft - surface.getLeft();
            surface.offsetLeftAndRight(dx);
            onSurfaceMoved(dx);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /**
     * There is only one bottom view, the first child, on the right edge, whereas
     * AndroidSwipeLayout finds one per drag edge from each child's layout_gravity.
     */
    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void onSurfaceMoved(int dx) {
        if (dx == 0) return;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (bottom != null && showMode == ShowMode.PullOut) {
            bottom.offsetLeftAndRight(dx);
        }
        surfaceOffset += dx;
        Status newStatus = surfaceOffset == 0 ? Status.Close
                : (surfaceOffset == -getDragDistance() ? Status.Open : Status.Middle);
        for (SwipeListener listener : swipeListeners) {
            if (status == Status.Close && newStatus != Status.Close) listener.onStartOpen(this);
            if (status == Status.Open && newStatus != Status.Open) listener.onStartClose(this);
            listener.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
            if (newStatus == Status.Open && status != Status.Open) listener.onOpen(this);
            if (newStatus == Status.Close && status != Status.Close) listener.onClose(this);
        }
        status = newStatus;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) return;
        // A layout puts the surface back in place; keep it where it was dragged to.
        surface.offsetLeftAndRight(surfaceOffset);
        int bottomLeft = showMode == ShowMode.PullOut
                ? surface.getRight()
                : getWidth() - getPaddingRight() - bottomView.getWidth();
        bottomView.offsetLeftAndRight(bottomLeft - bottomView.getLeft());
    }

    /** With clickToClose, a tap on the surface of an open layout closes it. */
    private boolean closeOnClick(MotionEvent ev) {
        View surface = getSurfaceView();
        if (clickToClose && status == Status.Open && ev.getActionMasked() == MotionEvent.ACTION_UP
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                && dragHelper.isViewUnder(surface, (int) ev.getX(), (int) ev.getY())) {
            dragHelper.smoothSlideViewTo(surface, surface.getLeft() - surfaceOffset, surface.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return closeOnClick(ev) || dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!closeOnClick(event)) dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
