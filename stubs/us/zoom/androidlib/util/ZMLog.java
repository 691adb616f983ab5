// Stand-in for the meeting SDK's logger: writes through android.util.Log.
package us.zoom.androidlib.util;

import android.util.Log;

public final class ZMLog {
  private ZMLog() {
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void e(String tag, Throwable throwable, String msg) {
    Log.e(tag, msg, throwable);
  }
}
