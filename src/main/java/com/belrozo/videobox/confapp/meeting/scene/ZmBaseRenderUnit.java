package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a unit of the native video renderer, which is not rebuilt: the unit keeps in fields
 * what it is given.
 */
public class ZmBaseRenderUnit {
  protected final int mSelfFrameId;
  protected final int mWidth;
  protected final int mHeight;
  private final Map<String, Object> mExtras = new HashMap<>();
  private String mId;
  private boolean mFocusable;
  private ZmRenderUnitArea mRenderUnitArea;
  private int mBackgroundColor;
  private Bitmap mImageFG;

  public ZmBaseRenderUnit(int selfFrameId, int width, int height) {
    mSelfFrameId = selfFrameId;
    mWidth = width;
    mHeight = height;
  }

  public void setId(String id) {
    mId = id;
  }

  public boolean isFocusable() {
    return mFocusable;
  }

  public void setFocusable(boolean focusable) {
    mFocusable = focusable;
  }

  public void putExtra(String key, Object value) {
    mExtras.put(key, value);
  }

  public void init(ZmRenderUnitArea area) {
    mRenderUnitArea = area;
  }

  public ZmRenderUnitArea getRenderUnitArea() {
    return mRenderUnitArea;
  }

  public int getBackgroundColor() {
    return mBackgroundColor;
  }

  public void setBackgroundColor(int color) {
    mBackgroundColor = color;
  }

  public Bitmap getImageFG() {
    return mImageFG;
  }

  /** The foreground image, drawn into rect; the renderer's mode argument is not used here. */
  public void setImageFG(Bitmap bitmap, Rect rect, int mode) {
    mImageFG = bitmap;
  }
}
