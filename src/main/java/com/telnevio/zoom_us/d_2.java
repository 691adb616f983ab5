package com.telnevio.zoom_us;

/**
 * Layout of the meeting screen.
 */
public final class d_2 {
  public static final int a = R.layout.meeting_screen;

  private d_2() {
  }
}
