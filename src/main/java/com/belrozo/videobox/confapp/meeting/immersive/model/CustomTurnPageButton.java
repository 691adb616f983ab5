/*
 * Describes a page-turn button drawn as an image inside a user-video render unit. Setters,
 * including string forms of setMargins and setAlignment, fill in margins, size, alignment flags
 * and the image source. onLayout then places the button in the parent rectangle from alignment and
 * margins. onRunRenderUnit sizes the render unit and paints either an image file or a drawable
 * resource into it. Fixed buttons are placed in the parent after resizePos, with margins and size
 * used as given. Other buttons have their whole computed rectangle passed through resizePos.
 */
package com.belrozo.videobox.confapp.meeting.immersive.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.utils.meeting.ZmVideoRenderUnitUtils;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;

public class CustomTurnPageButton extends CustomDataModel {

  public static final int DIREACTION_NONE = 0;
  public static final int DIREACTION_BACK = 1;
  public static final int DIREACTION_FORWARD = 2;
  //Direction
  private int mDireaction;


  private int mMarginTop;
  private int mMarginRight;
  private int mMarginBottom;
  private int mMarginLeft;

  private int mPaddingTop;
  private int mPaddingRight;
  private int mPaddingBottom;
  private int mPaddingLeft;

  private boolean mIsFixed;

  /**
   * Horizontal flags sit in the low bits (1 left, 2 right, 4 centre) and are or'ed with vertical
   * flags in the high bits (0x10000 top, 0x20000 bottom, 0x40000 centre), as built by
   * setAlignment(String, String).
   */
  private int mAlignment;
  private int mHeight;
  private int mWidth;


  /**
   * Drawable resource used only when mImagePath is empty; 0 means none.
   */
  private int mImageDrawableId;
  private String mImagePath = "";
  private String mImagePressedPath = "";

  public int getDireaction() {
    return mDireaction;
  }

  public void setDireaction(int direaction) {
    this.mDireaction = direaction;
  }


  public int getMarginTop() {
    return mMarginTop;
  }

  public void setMarginTop(int marginTop) {
    this.mMarginTop = marginTop;
  }

  public int getMarginRight() {
    return mMarginRight;
  }

  public void setMarginRight(int marginRight) {
	  this.mMarginRight = marginRight;
  }

  public int getMarginBottom() {
    return mMarginBottom;
  }

  public void setMarginBottom(int marginBottom) {
    this.mMarginBottom = marginBottom;
  }

  public int getMarginLeft() {
    return mMarginLeft;
  }

  public void setMarginLeft(int marginLeft) {
    this.mMarginLeft = marginLeft;
  }

  /**
   * Argument order is left, top, right, bottom, the same order the string form parses.
   */
  public void setMargins(int left,int top,int right,int bottom){
    mMarginTop = top;
    mMarginRight = right;
    mMarginBottom = bottom;
    mMarginLeft = left;
  }

  public int getPaddingTop() {
    return mPaddingTop;
  }

  public void setPaddingTop(int paddingTop) {
    this.mPaddingTop = paddingTop;
  }

  public int getPaddingRight() {
    return mPaddingRight;
  }

  public void setPaddingRight(int paddingRight) {
    this.mPaddingRight = paddingRight;
  }

  public int getPaddingBottom() {
    return mPaddingBottom;
  }

  public void setPaddingBottom(int paddingBottom) {
    this.mPaddingBottom = paddingBottom;
  }

  public int getPaddingLeft() {
    return mPaddingLeft;
  }

  public void setPaddingLeft(int paddingLeft) {
    this.mPaddingLeft = paddingLeft;
  }

  public void setPaddings(int left, int top, int right, int bottom) {
    mPaddingLeft = left;
    mPaddingTop = top;
    mPaddingRight = right;
    mPaddingBottom = bottom;
  }

  /**
   * Expects "left,top,right,bottom", for example "10,20,10,20". Fewer than four entries leaves all
   * margins unchanged, and entries past the fourth are ignored. Each entry must be a plain integer
   * with no spaces, or Integer.parseInt throws NumberFormatException, and margins set before the
   * bad entry keep their new values.
   */
  public void setMargins(String margins) {
    if (ZmStringUtils.isEmptyOrNull(margins)) {
      return;
    }
    String[] split = margins.split(",");
    if(split.length < 4){
      return;
    }
    mMarginLeft = Integer.parseInt(split[0]);
    mMarginTop = Integer.parseInt(split[1]);
    mMarginRight = Integer.parseInt(split[2]);
    mMarginBottom = Integer.parseInt(split[3]);
  }

  public int getAlignment() {
    return mAlignment;
  }

  public void setAlignment(int alignment) {
    this.mAlignment = alignment;
  }

  public void setAlignment(String hAlignment, String vAlignment) {

    // 1 = left, 2 = right, 4 = horizontal center (default)
    int hAlign = 4;
    if ("left".equals(hAlignment)) {
      hAlign = 1;
    } else if ("center".equals(hAlignment)) {
      hAlign = 4;
    } else if ("right".equals(hAlignment)) {
      hAlign = 2;
    }

    // 0x10000 = top, 0x20000 = bottom, 0x40000 = vertical center (default)
    int vAlign = 0x40000;
    if ("top".equals(vAlignment)) {
      vAlign = 0x10000;
    } else if ("center".equals(vAlignment)) {
      vAlign = 0x40000;
    } else if ("bottom".equals(vAlignment)) {
      vAlign = 0x20000;
    }

    // Example: ("right", "top") gives 2 | 0x10000 = 0x10002. Null or unknown strings keep the
    // centre defaults, so (null, null) gives 0x40004.
    mAlignment = (hAlign | vAlign);
  }

  public int getHeight() {
    return mHeight;
  }

  public void setHeight(int height) {
    this.mHeight = height;
  }

  public int getWidth() {
    return mWidth;
  }

  public void setWidth(int width) {
    this.mWidth = width;
  }

  public int getImageDrawableId() {
    return mImageDrawableId;
  }

  public void setImageDrawableId(int imageDrawableId) {
    this.mImageDrawableId = imageDrawableId;
  }

  public String getImagePath() {
    return mImagePath;
  }

  public void setImagePath(String imagePath) {
    this.mImagePath = imagePath;
  }

  public String getImagePressedPath() {
    return mImagePressedPath;
  }

  public void setImagePressedPath(String imagePressedPath) {
    this.mImagePressedPath = imagePressedPath;
  }

  @Override
  protected void onLayout(Rect parentPos) {
    // A null parent leaves the last computed positions in place.
    if (parentPos == null) {
      return;
    }
    if (isFixed()) {
      mAbsPos = calcSelfAbsolutePos(ZmImmersiveMgr.getInstance().getDataMgr().resizePos(parentPos));
      mResizedAbsPos = new Rect(mAbsPos);
    } else {
      mAbsPos = calcSelfAbsolutePos(parentPos);
      mResizedAbsPos = ZmImmersiveMgr.getInstance().getDataMgr().resizePos(mAbsPos);
    }
  }

  @Override
  protected void onCreateRenderUnit(int self_frame_id, int width, int height) {
    if (mRenderUnit != null) {
      return;
    }
    mRenderUnit = new ZmUserVideoRenderUnit(self_frame_id, width, height);
    mRenderUnit.setId(getId());
    // Only a button that can be dragged, zoomed or clicked takes focus, unlike the page unit,
    // which is never focusable.
    mRenderUnit.setFocusable(isDraggable() || isZoomable() || isClickable());
    mRenderUnit.putExtra("custom_layout_extra_custom_data_model", this);
  }


  @Override
  protected void onRunRenderUnit() {
    if (mRenderUnit == null) {
      return;
    }

    mRenderUnit.init(new ZmRenderUnitArea(
            mResizedAbsPos.left,
            mResizedAbsPos.top,
            mResizedAbsPos.width(),
            mResizedAbsPos.height()));

    // An image path takes priority over the drawable; with neither set, the unit gets no image.
    // The bitmap returned by getBitmapFromDrawable is not kept.
    if (!ZmStringUtils.isEmptyOrNull(getImagePath())) {
      ZmVideoRenderUnitUtils.setImageFromPath(mRenderUnit, getImagePath());
    }else if (getImageDrawableId() != 0) {
      getBitmapFromDrawable(mRenderUnit,getImageDrawableId());
    }
  }

  // Draws the drawable into a bitmap sized to the render unit and sets it as foreground image
  private Bitmap getBitmapFromDrawable(ZmBaseRenderUnit renderUnit, int drawableId) {
    // Reads the area set by init in onRunRenderUnit, so this must run after that call.
    ZmRenderUnitArea renderUnitArea = renderUnit.getRenderUnitArea();
    Rect rect = new Rect(0, 0, renderUnitArea.getWidth(), renderUnitArea.getHeight());
    Bitmap bitmap = null;
    Drawable drawable;
    try {
      drawable = VideoBoxApplication.getNonNullInstance().getDrawable(drawableId);
    } catch (Exception e) {
      drawable = null;
    }

    if (drawable != null) {
      int width = rect.width();
      int height = rect.height();
      // A zero-size area skips drawing. A failed allocation is logged and leaves bitmap null, so
      // no image is set and null is returned.
      if (width > 0 && height > 0) {
        try {
          bitmap = Bitmap.createBitmap(
                  width,
                  height,
                  Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
          ZMLog.e("ZmVideoRenderUnitUtils", e, "");
        }

        if (bitmap != null) {
          Canvas canvas = new Canvas(bitmap);
          drawable.setBounds(0, 0, width, height);
          drawable.draw(canvas);
          renderUnit.setImageFG(bitmap, rect, 0);
        }
      }
    }
    return bitmap;
  }

  /**
   * Each axis checks its flags in the order start, end, centre and takes the first match; with no
   * match, both edges of that axis stay 0. Example with parent (0,0,1000,600) and width 100: left
   * with margin 20 gives 20..120, right with margin 20 gives 880..980, and centre gives 450..550,
   * ignoring margins.
   */
  private Rect calcSelfAbsolutePos(Rect parentPos) {

    int left = 0;
    int right = 0;
    int align = CustomLayoutAlignment.getXAlignment(getAlignment());
    if ((align & 1) > 0) {
      left = parentPos.left + getMarginLeft();
      right = left + getWidth();
    } else if ((align & 2) > 0) {
      right = parentPos.right - getMarginRight();
      left = right - getWidth();
    } else if ((align & 4) > 0) {
      // Integer division drops a leftover pixel, so an odd gap puts the extra pixel on the right.
      left = parentPos.left + (parentPos.width() - getWidth()) / 2;
      right = left + getWidth();
    }

    int top = 0;
    int bottom = 0;
    align = CustomLayoutAlignment.getYAlignment(getAlignment());
    if ((align & 0x10000) > 0) {
      top = parentPos.top + getMarginTop();
      bottom = top + getHeight();
    } else if ((align & 0x20000) > 0) {
      bottom = parentPos.bottom - getMarginBottom();
      top = bottom - getHeight();
    } else if ((align & 0x40000) > 0) {
      top = parentPos.top + (parentPos.height() - getHeight()) / 2;
      bottom = top + getHeight();
    }

    return new Rect(
            left,
            top,
            right,
            bottom);
  }

  /**
   * Read by onLayout to choose whether resizePos applies to the parent or to the computed
   * rectangle.
   */
  public boolean isFixed() {
    return mIsFixed;
  }

  public void setFixed(boolean fixed) {
    this.mIsFixed = fixed;
  }
}
