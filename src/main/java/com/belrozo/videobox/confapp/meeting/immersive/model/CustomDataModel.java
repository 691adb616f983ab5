/*
 * Keeps an element's id, its drag, zoom and click flags, its absolute rect, that rect scaled by
 * the shared ZmImmersiveDataMgr, and its render unit. The public layout, createRenderUnit and
 * runRenderUnit calls only forward to protected hooks. The default onLayout copies the parent
 * rect, and the two render-unit hooks are abstract. getRenderUnit returns whatever mRenderUnit
 * holds, which is null until a subclass stores a unit.
 */
package com.belrozo.videobox.confapp.meeting.immersive.model;

import android.graphics.Rect;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;

/**
 * Base of the custom layout's models. The custom-layout view lays a model out, then creates and
 * runs its render unit.
 */
public abstract class CustomDataModel {
  protected Rect mAbsPos = new Rect();
  protected Rect mResizedAbsPos = new Rect();
  protected ZmBaseRenderUnit mRenderUnit;

  private String mId = "";
  private boolean mIsDraggable;
  private boolean mIsZoomable;
  private boolean mIsClickable;

  public String getId() {
    return mId;
  }

  public void setId(String id) {
    mId = id;
  }

  public boolean isDraggable() {
    return mIsDraggable;
  }

  public void setDraggable(boolean draggable) {
    mIsDraggable = draggable;
  }

  public boolean isZoomable() {
    return mIsZoomable;
  }

  public void setZoomable(boolean zoomable) {
    mIsZoomable = zoomable;
  }

  public boolean isClickable() {
    return mIsClickable;
  }

  public void setClickable(boolean clickable) {
    mIsClickable = clickable;
  }

  /**
   * Returns the field itself, not a copy; onLayout replaces the object rather than changing it.
   */
  public Rect getAbsPos() {
    return mAbsPos;
  }

  public Rect getResizedAbsPos() {
    return mResizedAbsPos;
  }

  public ZmBaseRenderUnit getRenderUnit() {
    return mRenderUnit;
  }

  public void layout(Rect parentPos) {
    onLayout(parentPos);
  }

  public void createRenderUnit(int selfFrameId, int width, int height) {
    onCreateRenderUnit(selfFrameId, width, height);
  }

  public void runRenderUnit() {
    onRunRenderUnit();
  }

  /** Fills the parent; a null parent keeps the previous positions. */
  protected void onLayout(Rect parentPos) {
    if (parentPos == null) {
      return;
    }
    mAbsPos = new Rect(parentPos);
    // With layout size 1000x500 and view size 500x250, the rect (870, 410, 970, 460) becomes (435,
    // 205, 485, 230). With the sizes unset it becomes an equal copy.
    mResizedAbsPos = ZmImmersiveMgr.getInstance().getDataMgr().resizePos(mAbsPos);
  }

  protected abstract void onCreateRenderUnit(int self_frame_id, int width, int height);

  protected abstract void onRunRenderUnit();
}
