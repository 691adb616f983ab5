/*
 * Turns raw touch events on one view into click, drag and pinch-zoom callbacks on a registered
 * OnTouchListener. onTouch routes each masked action to a private handler, and the handlers share
 * a small state machine kept in fields. A press starts as a click, becomes a drag once the first
 * pointer moves more than 10 units on either axis, and becomes a zoom when a second pointer lands.
 * Lifting or cancelling reports the end of the open gesture and returns to NONE. With no listener
 * set, nothing is tracked and onTouch returns false so events pass on.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import us.zoom.androidlib.util.ZMLog;

public class ZmImmersiveTouchEventHandler implements View.OnTouchListener {
  private static final String TAG = "ZmImmersiveTouchEventHandler";

  private enum TouchMode {
    NONE,
    CLICK,
    DRAG,
    ZOOM,
  }

  private float mDownX;
  private float mDownY;
  private long mDownTime;

  private float mLastDragX;
  private float mLastDragY;

  /**
   * Distance between pointers 0 and 1 at the previous zoom step. Each onZooming scale is measured
   * against it, so scales are step ratios, not totals.
   */
  private double mLast2PointerDistance;

  private TouchMode mTouchMode = TouchMode.NONE;

  private OnTouchListener mListener;

  private void onActionDown(MotionEvent event) {
    mTouchMode = TouchMode.CLICK;
    mDownTime = System.currentTimeMillis();

    // The last drag point starts at the down point, so the first onDragging delta also carries the
    // move that crossed the threshold. For example, down at (100,100), threshold crossed at
    // (112,100) and next move at (115,100) gives dx 15.
    mDownX = mLastDragX = event.getX();
    mDownY = mLastDragY = event.getY();
  }

  private void onActionPointerDown(MotionEvent event) {
    if (mListener == null) {
      return;
    }

    // Closing an open drag first keeps each onDragBegan paired with an onDragFinished before the
    // zoom starts.
    if (mTouchMode == TouchMode.DRAG) {
      mListener.onDragFinished();
    }

    mTouchMode = TouchMode.ZOOM;

    final float x0 = event.getX(0);
    final float y0 = event.getY(0);
    final float x1 = event.getX(1);
    final float y1 = event.getY(1);

    // Straight-line distance: pointers at (0,0) and (30,40) give 50.
    mLast2PointerDistance = Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));

    // The zoom start point is pointer 0, while onZooming pivots on the midpoint of the two
    // pointers. A third pointer landing calls onZoomBegan again.
    mListener.onZoomBegan(event.getX(0), event.getY(0));
  }

  @SuppressWarnings("ConstantConditions")
  private void onActionMove(MotionEvent event) {
    if (mListener == null) {
      return;
    }

    if (mTouchMode == TouchMode.CLICK) {
      final float x = event.getX();
      final float y = event.getY();

      final float dx = x - mDownX;
      final float dy = y - mDownY;

      // A move of more than 10 on either axis starts a drag, for example (6,11). Smaller moves
      // keep the press a click. onDragBegan reports the down point, not the current one.
      if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
        mTouchMode = TouchMode.DRAG;
        mListener.onDragBegan(mDownX, mDownY);
      }

      return;
    }

    if (mTouchMode == TouchMode.DRAG) {
      final float x = event.getX();
      final float y = event.getY();

      final float dx = x - mLastDragX;
      final float dy = y - mLastDragY;

      mListener.onDragging(dx, dy);

      mLastDragX = x;
      mLastDragY = y;

      return;
    }

    // Pointer-up is not handled, so ZOOM lasts until the last finger lifts.
    if (mTouchMode == TouchMode.ZOOM) {
      // One finger may already have been lifted
      if (event.getPointerCount() < 2) {
        return;
      }

      final float x0 = event.getX(0);
      final float y0 = event.getY(0);
      final float x1 = event.getX(1);
      final float y1 = event.getY(1);

      final double new2PointerDistance = Math.sqrt(Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2));
      // Example: a distance going from 50 to 60 gives 1.2, and the next step then measures from
      // 60.
      double scale = new2PointerDistance / mLast2PointerDistance;

      final float pivotX = (x0 + x1) / 2;
      final float pivotY = (y0 + y1) / 2;

      // Distances are never negative, so this only catches two pointers at the same spot, and 1 is
      // sent instead of 0.
      if (scale <= 0) {
        ZMLog.i(
            TAG,
            "scale <= 0, scale="
                + scale
                + ", new2PointerDistance="
                + new2PointerDistance
                + ", mLast2PointerDistance="
                + mLast2PointerDistance);
        scale = 1;
      }

      mListener.onZooming(scale, pivotX, pivotY);

      mLast2PointerDistance = new2PointerDistance;
    }
  }

  private void onActionUp(@SuppressWarnings("unused") MotionEvent event) {
    if (mListener == null) {
      return;
    }

    if (mTouchMode == TouchMode.NONE) {
      return;
    }

    if (mTouchMode == TouchMode.CLICK) {
      mListener.onClick(mDownX, mDownY);
    } else if (mTouchMode == TouchMode.DRAG) {
      mLastDragX = 0;
      mLastDragY = 0;

      mListener.onDragFinished();
    } else if (mTouchMode == TouchMode.ZOOM) {
      mLast2PointerDistance = 0;

      mListener.onZoomFinished();
    }

    mTouchMode = TouchMode.NONE;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View v, MotionEvent event) {
    if (mListener == null) {
      return false;
    }

    // Only these five actions change state; every other action is still consumed.
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // Finish any gesture left open before starting a new one
        this.onActionUp(event);

        this.onActionDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        this.onActionMove(event);
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        this.onActionPointerDown(event);
        break;
      case MotionEvent.ACTION_UP:
        this.onActionUp(event);
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled tap is no click; an open drag or zoom is still finished
        if (mTouchMode == TouchMode.CLICK) {
          mTouchMode = TouchMode.NONE;
        }
        this.onActionUp(event);
        break;
    }

    return true;
  }

  /**
   * A null listener turns the handler off: onTouch returns false and the private handlers return
   * early.
   */
  public void setTouchListener(OnTouchListener listener) {
    mListener = listener;
  }

  /**
   * onClick comes from onActionUp while still in CLICK mode. This includes a new down that arrives
   * after a press that never ended. Drag and zoom report began, then updates, then finished.
   */
  public interface OnTouchListener {
    void onClick(float x, float y);

    void onDragBegan(float x, float y);

    void onDragging(float dx, float dy);

    void onDragFinished();

    void onZoomBegan(float x, float y);

    void onZooming(double scale, float pivotX, float pivotY);

    void onZoomFinished();
  }
}
