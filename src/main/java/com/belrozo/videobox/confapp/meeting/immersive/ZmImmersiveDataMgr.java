package com.belrozo.videobox.confapp.meeting.immersive;

import android.graphics.Rect;

/**
 * Scales positions from the custom layout's own size to the size of the view that shows it.
 */
public class ZmImmersiveDataMgr {
  private int mLayoutWidth;
  private int mLayoutHeight;
  private int mViewWidth;
  private int mViewHeight;

  public void setSizes(int layoutWidth, int layoutHeight, int viewWidth, int viewHeight) {
    mLayoutWidth = layoutWidth;
    mLayoutHeight = layoutHeight;
    mViewWidth = viewWidth;
    mViewHeight = viewHeight;
  }

  /** A new rect, scaled; 1:1 until both sizes are set. */
  public Rect resizePos(Rect pos) {
    if (mLayoutWidth <= 0 || mLayoutHeight <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
      return new Rect(pos);
    }
    float sx = (float) mViewWidth / mLayoutWidth;
    float sy = (float) mViewHeight / mLayoutHeight;
    return new Rect(Math.round(pos.left * sx), Math.round(pos.top * sy),
        Math.round(pos.right * sx), Math.round(pos.bottom * sy));
  }
}
