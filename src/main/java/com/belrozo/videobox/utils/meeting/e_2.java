package com.belrozo.videobox.utils.meeting;

/**
 * A meeting state flag, false until set.
 */
public final class e_2 {
  private static boolean sState;

  private e_2() {
  }

  public static boolean s() {
    return sState;
  }

  public static void t(boolean state) {
    sState = state;
  }
}
