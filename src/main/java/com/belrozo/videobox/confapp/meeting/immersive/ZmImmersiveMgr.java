/*
 * One eagerly created instance owns the single ZmImmersiveDataMgr, so sizes set through
 * getInstance().getDataMgr() apply to every later resizePos call.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

/**
 * Holds the custom layout's shared state.
 */
public class ZmImmersiveMgr {
  private static final ZmImmersiveMgr INSTANCE = new ZmImmersiveMgr();

  private final ZmImmersiveDataMgr mDataMgr = new ZmImmersiveDataMgr();

  public static ZmImmersiveMgr getInstance() {
    return INSTANCE;
  }

  public ZmImmersiveDataMgr getDataMgr() {
    return mDataMgr;
  }
}
