package com.telnevio.zoom_us;

/**
 * View ids of the meeting screen's layout.
 */
public final class c_2 {
  public static final int a = R.id.back;
  public static final int b = R.id.interactive;
  public static final int c = R.id.leave;
  public static final int d = R.id.switch_camera;
  public static final int e = R.id.toolbar;

  private c_2() {
  }
}
