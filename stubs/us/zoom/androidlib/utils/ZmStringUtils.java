// Stand-in for the meeting SDK's string helpers: the two that this project calls.
package us.zoom.androidlib.utils;

public final class ZmStringUtils {
  private ZmStringUtils() {
  }

  public static boolean isEmptyOrNull(String s) {
    return s == null || s.isEmpty();
  }

  /** "FF0000" or "#80FF0000" to an int; empty, null or non-hex input throws NumberFormatException. */
  public static int hexStr2Integer(String hex) {
    if (isEmptyOrNull(hex)) {
      throw new NumberFormatException("empty hex string");
    }
    return (int) Long.parseLong(hex.startsWith("#") ? hex.substring(1) : hex, 16);
  }
}
