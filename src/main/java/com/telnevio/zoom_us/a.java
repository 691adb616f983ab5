package com.telnevio.zoom_us;

/**
 * Meeting manager: hands the plug-in's events to the registered listener.
 */
public class a {
  private static final a INSTANCE = new a();

  private b listener;

  public static a b() {
    return INSTANCE;
  }

  /** Registers the listener, replacing the previous one. */
  public void c(b listener) {
    this.listener = listener;
  }

  /** Hands an event id to the registered listener; nothing happens with none registered. */
  public void d(String id) {
    if (listener != null) {
      listener.a(id);
    }
  }
}
