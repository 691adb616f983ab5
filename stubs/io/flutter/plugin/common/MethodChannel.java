// Stand-in for Flutter's MethodChannel (its embedding jar is not on Maven Central): the Result
// that the Flutter side hands in.
package io.flutter.plugin.common;

public class MethodChannel {
  public interface Result {
    void success(Object result);
  }
}
