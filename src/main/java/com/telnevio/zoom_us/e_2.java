package com.telnevio.zoom_us;

import io.flutter.plugin.common.MethodChannel;

/**
 * State set by the plug-in's caller: the pending Flutter result and the user's role.
 */
public final class e_2 {
  public static MethodChannel.Result t;
  public static String u;

  private e_2() {
  }
}
