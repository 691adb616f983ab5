// Stand-in for the meeting SDK's meeting screen. The meeting service and the camera are not
// rebuilt: the meeting's events come in through setToolbarShowing and setVideoMuted (before the
// screen is created they only set the state), and the cameras are those that CameraManager lists.
package us.zoom.sdk;

import android.app.Activity;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public abstract class MeetingActivity extends Activity {
  private boolean mToolbarShowing;
  private boolean mVideoMuted;
  private String mCameraId;
  private boolean mCreated;

  protected abstract int getLayout();

  protected boolean isAlwaysFullScreen() {
    return true;
  }

  protected boolean isSensorOrientationEnabled() {
    return true;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(getLayout());
  }

  @Override
  protected void onPostCreate(Bundle bundle) {
    super.onPostCreate(bundle);
    mCreated = true;
  }

  /** Leaves the meeting, which closes this screen. */
  protected void onClickLeave() {
    finish();
  }

  private List<String> cameraIds() {
    try {
      return Arrays.asList(getSystemService(CameraManager.class).getCameraIdList());
    } catch (CameraAccessException e) {
      return List.of();
    }
  }

  protected boolean canSwitchCamera() {
    return cameraIds().size() > 1;
  }

  protected void switchToNextCamera() {
    List<String> ids = cameraIds();
    if (!ids.isEmpty()) {
      mCameraId = ids.get((ids.indexOf(getCameraId()) + 1) % ids.size());
    }
  }

  /** The camera in use: the first listed until switched. */
  public String getCameraId() {
    List<String> ids = cameraIds();
    return mCameraId != null || ids.isEmpty() ? mCameraId : ids.get(0);
  }

  protected boolean isToolbarShowing() {
    return mToolbarShowing;
  }

  /** The meeting shows or hides its toolbar. */
  public void setToolbarShowing(boolean showing) {
    mToolbarShowing = showing;
    if (mCreated) {
      onToolbarVisibilityChanged(showing);
    }
  }

  public void onToolbarVisibilityChanged(boolean isShowing) {
  }

  protected boolean isVideoMuted() {
    return mVideoMuted;
  }

  /** The meeting mutes or unmutes own video. */
  public void setVideoMuted(boolean muted) {
    mVideoMuted = muted;
    if (mCreated) {
      onMyVideoStatusChanged();
    }
  }

  protected void onMyVideoStatusChanged() {
  }
}
