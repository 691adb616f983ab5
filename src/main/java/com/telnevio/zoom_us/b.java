package com.telnevio.zoom_us;

/**
 * Listener for the meeting manager's events.
 */
public interface b {
  void a(String id);
}
