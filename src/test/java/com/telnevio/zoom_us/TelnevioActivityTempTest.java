/*
 * Robolectric checks TelnevioActivityTemp's fullscreen flag, which stays cleared even after a
 * configuration change. It checks that the toolbar, interactive and switch-camera controls follow
 * the toolbar state, the video-muted state and the role. Back, interactive and leave each close
 * the screen, and back and interactive first pass "action#back" or "action#interactive" to
 * PluginState.pendingResult. Switch-camera cycles through CameraManager's list. A "back" event
 * from MeetingManager also closes the screen.
 */
package com.telnevio.zoom_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class TelnevioActivityTempTest {
  private final List<Object> results = new ArrayList<>();

  @Before
  public void setUp() {
    // PluginState fields are statics, so each test starts from the employee role and a result that
    // appends to results.
    PluginState.role = "employee";
    PluginState.pendingResult = results::add;
  }

  private static TelnevioActivityTemp open() {
    return Robolectric.buildActivity(TelnevioActivityTemp.class).setup().get();
  }

  private static boolean shown(TelnevioActivityTemp activity, int id) {
    return activity.findViewById(id).getVisibility() == View.VISIBLE;
  }

  private static boolean fullscreen(TelnevioActivityTemp activity) {
    return (activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
  }

  @Test
  public void opensWithControlsAndFullscreenCleared() {
    ActivityController<TelnevioActivityTemp> controller =
        Robolectric.buildActivity(TelnevioActivityTemp.class).setup();
    TelnevioActivityTemp activity = controller.get();
    assertFalse(fullscreen(activity));
    assertFalse(shown(activity, R.id.toolbar));
    assertTrue(shown(activity, R.id.back) && shown(activity, R.id.interactive)
        && shown(activity, R.id.leave));
    assertTrue(shown(activity, R.id.switch_camera));

    // The flag is set again by hand, and a change to landscape must clear it once more.
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    Configuration config = new Configuration(activity.getResources().getConfiguration());
    config.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(config);
    assertFalse(fullscreen(activity));
  }

  @Test
  public void opensWithMeetingStateAndRole() {
    PluginState.role = "guest";
    // Before setup the screen is not created, so these setters only store the state, and the
    // screen must read it while it is created. The guest role hides interactive, and muted video
    // hides switch-camera.
    ActivityController<TelnevioActivityTemp> controller =
        Robolectric.buildActivity(TelnevioActivityTemp.class);
    controller.get().setToolbarShowing(true);
    controller.get().setVideoMuted(true);
    TelnevioActivityTemp activity = controller.setup().get();
    assertTrue(shown(activity, R.id.toolbar));
    assertFalse(shown(activity, R.id.interactive));
    assertFalse(shown(activity, R.id.switch_camera));
  }

  @Test
  public void leaveHidesToolbarAndCloses() {
    TelnevioActivityTemp activity = open();
    // The toolbar is showing when leave is pressed, and leaving hides it and finishes the screen.
    activity.setToolbarShowing(true);
    activity.findViewById(R.id.leave).performClick();
    assertFalse(shown(activity, R.id.toolbar));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backAndInteractiveSendTheirActionAndClose() {
    TelnevioActivityTemp back = open();
    back.findViewById(R.id.back).performClick();
    TelnevioActivityTemp interactive = open();
    interactive.findViewById(R.id.interactive).performClick();
    // Results arrive in click order, one per screen.
    assertEquals(List.of("action#back", "action#interactive"), results);
    assertTrue(back.isFinishing() && interactive.isFinishing());
  }

  @Test
  public void backWithoutPendingResultStillCloses() {
    // With no pending result, back still closes the screen.
    PluginState.pendingResult = null;
    TelnevioActivityTemp activity = open();
    activity.findViewById(R.id.back).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void switchCameraMovesToNextCameraOnlyWithMoreThanOne() {
    TelnevioActivityTemp activity = open();
    CameraManager cameras = activity.getSystemService(CameraManager.class);
    // With one camera the click changes nothing, and the camera in use is the first listed.
    shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    View switchCamera = activity.findViewById(R.id.switch_camera);
    switchCamera.performClick();
    assertEquals("0", activity.getCameraId());

    // With two cameras, each click moves to the next index modulo the count: 0 to 1, then back to
    // 0.
    shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
    switchCamera.performClick();
    assertEquals("1", activity.getCameraId());
    switchCamera.performClick();
    assertEquals("0", activity.getCameraId());
  }

  @Test
  public void meetingEventsUpdateSwitchCameraAndToolbar() {
    TelnevioActivityTemp activity = open();
    activity.setVideoMuted(true);
    assertFalse(shown(activity, R.id.switch_camera));
    activity.setVideoMuted(false);
    assertTrue(shown(activity, R.id.switch_camera));

    activity.setToolbarShowing(true);
    assertTrue(shown(activity, R.id.toolbar));
    activity.setToolbarShowing(false);
    assertFalse(shown(activity, R.id.toolbar));
  }

  @Test
  public void managerBackClosesAndOtherIdsDoNothing() {
    TelnevioActivityTemp activity = open();
    // Ids other than "back", and null, leave the screen open.
    MeetingManager.getInstance().sendEvent("other");
    MeetingManager.getInstance().sendEvent(null);
    assertFalse(activity.isFinishing());
    MeetingManager.getInstance().sendEvent("back");
    assertTrue(activity.isFinishing());
  }
}
