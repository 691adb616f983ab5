package com.belrozo.videobox;

import android.app.Application;

/**
 * The app's Application; custom-layout code reaches resources through the running instance.
 */
public class VideoBoxApplication extends Application {
  private static VideoBoxApplication sInstance;

  @Override
  public void onCreate() {
    super.onCreate();
    sInstance = this;
  }

  public static VideoBoxApplication getNonNullInstance() {
    return sInstance;
  }
}
