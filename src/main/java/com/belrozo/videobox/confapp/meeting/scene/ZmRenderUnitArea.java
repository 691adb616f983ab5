package com.belrozo.videobox.confapp.meeting.scene;

/**
 * Where a render unit draws: its left and top, width and height.
 */
public class ZmRenderUnitArea {
  private final int mLeft;
  private final int mTop;
  private final int mWidth;
  private final int mHeight;

  public ZmRenderUnitArea(int left, int top, int width, int height) {
    mLeft = left;
    mTop = top;
    mWidth = width;
    mHeight = height;
  }

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  @Override
  public String toString() {
    return "(" + mLeft + ", " + mTop + ", " + mWidth + "x" + mHeight + ")";
  }
}
