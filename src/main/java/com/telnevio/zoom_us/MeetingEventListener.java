package com.telnevio.zoom_us;

/**
 * Listener for the meeting manager's events.
 */
public interface MeetingEventListener {
  void onEvent(String id);
}
