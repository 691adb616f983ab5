package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;

/**
 * Render unit of the custom layout's elements.
 */
public class ZmUserVideoRenderUnit extends ZmBaseRenderUnit {
  public ZmUserVideoRenderUnit(int selfFrameId, int width, int height) {
    super(selfFrameId, width, height);
  }
}
