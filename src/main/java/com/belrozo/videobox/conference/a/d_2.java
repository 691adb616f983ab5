/*
 * A single instance from a() holds one int, which c sets and b returns.
 */
package com.belrozo.videobox.conference.a;

/**
 * The conference's current state, 0 until set.
 */
public class d_2 {
  private static final d_2 INSTANCE = new d_2();

  private int mState;

  public static d_2 a() {
    return INSTANCE;
  }

  public int b() {
    return mState;
  }

  public void c(int state) {
    mState = state;
  }
}
