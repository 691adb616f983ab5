package com.telnevio.zoom_us;

/**
 * Meeting manager: hands the plug-in's events to the registered listener.
 */
public class MeetingManager {
  private static final MeetingManager INSTANCE = new MeetingManager();

  private MeetingEventListener listener;

  public static MeetingManager getInstance() {
    return INSTANCE;
  }

  /** Registers the listener, replacing the previous one. */
  public void setListener(MeetingEventListener listener) {
    this.listener = listener;
  }

  /** Hands an event id to the registered listener; nothing happens with none registered. */
  public void sendEvent(String id) {
    if (listener != null) {
      listener.onEvent(id);
    }
  }
}
