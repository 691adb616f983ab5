package com.telnevio.zoom_us;

import io.flutter.plugin.common.MethodChannel;

/**
 * State set by the plug-in's caller: the pending Flutter result and the user's role.
 */
public final class PluginState {
  public static MethodChannel.Result pendingResult;
  public static String role;

  private PluginState() {
  }
}
