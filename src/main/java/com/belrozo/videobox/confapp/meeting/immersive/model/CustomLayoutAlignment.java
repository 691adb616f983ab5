package com.belrozo.videobox.confapp.meeting.immersive.model;

/**
 * Splits an alignment value into its horizontal bits (1 left, 2 right, 4 center) and its vertical
 * bits (0x10000 top, 0x20000 bottom, 0x40000 center).
 */
public final class CustomLayoutAlignment {
  private CustomLayoutAlignment() {
  }

  public static int getXAlignment(int alignment) {
    return alignment & (1 | 2 | 4);
  }

  public static int getYAlignment(int alignment) {
    return alignment & (0x10000 | 0x20000 | 0x40000);
  }
}
