/*
 * Decodes an image file and scales it to the render unit's area. It then hands the result to the
 * unit as its foreground image. If decoding fails or the area has no width or height, it logs and
 * leaves the unit unchanged.
 */
package com.belrozo.videobox.utils.meeting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;

import us.zoom.androidlib.util.ZMLog;

/**
 * Render unit images.
 */
public final class ZmVideoRenderUnitUtils {
  private static final String TAG = "ZmVideoRenderUnitUtils";

  private ZmVideoRenderUnitUtils() {
  }

  /** Sets the image file at path, scaled to the unit's area, as the unit's foreground image. */
  public static void setImageFromPath(ZmBaseRenderUnit unit, String path) {
    // The area comes from the unit's init, so init must run first; with no area, a file that
    // decodes ends in a NullPointerException.
    ZmRenderUnitArea area = unit.getRenderUnitArea();
    Bitmap image = BitmapFactory.decodeFile(path);
    if (image == null || area.getWidth() <= 0 || area.getHeight() <= 0) {
      ZMLog.i(TAG, "no image set from " + path);
      return;
    }
    // Filtering smooths the scaling; a 10x10 PNG on a 100x50 area comes out 100x50.
    Bitmap bitmap = Bitmap.createScaledBitmap(image, area.getWidth(), area.getHeight(), true);
    unit.setImageFG(bitmap, new Rect(0, 0, area.getWidth(), area.getHeight()), 0);
  }
}
