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
    e_2.u = "employee";
    e_2.t = results::add;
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
    assertFalse(shown(activity, c_2.e));
    assertTrue(shown(activity, c_2.a) && shown(activity, c_2.b) && shown(activity, c_2.c));
    assertTrue(shown(activity, c_2.d));

    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    Configuration config = new Configuration(activity.getResources().getConfiguration());
    config.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(config);
    assertFalse(fullscreen(activity));
  }

  @Test
  public void opensWithMeetingStateAndRole() {
    e_2.u = "guest";
    ActivityController<TelnevioActivityTemp> controller =
        Robolectric.buildActivity(TelnevioActivityTemp.class);
    controller.get().setToolbarShowing(true);
    controller.get().setVideoMuted(true);
    TelnevioActivityTemp activity = controller.setup().get();
    assertTrue(shown(activity, c_2.e));
    assertFalse(shown(activity, c_2.b));
    assertFalse(shown(activity, c_2.d));
  }

  @Test
  public void leaveHidesToolbarAndCloses() {
    TelnevioActivityTemp activity = open();
    activity.setToolbarShowing(true);
    activity.findViewById(c_2.c).performClick();
    assertFalse(shown(activity, c_2.e));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backAndInteractiveSendTheirActionAndClose() {
    TelnevioActivityTemp back = open();
    back.findViewById(c_2.a).performClick();
    TelnevioActivityTemp interactive = open();
    interactive.findViewById(c_2.b).performClick();
    assertEquals(List.of("action#back", "action#interactive"), results);
    assertTrue(back.isFinishing() && interactive.isFinishing());
  }

  @Test
  public void backWithoutPendingResultStillCloses() {
    e_2.t = null;
    TelnevioActivityTemp activity = open();
    activity.findViewById(c_2.a).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void switchCameraMovesToNextCameraOnlyWithMoreThanOne() {
    TelnevioActivityTemp activity = open();
    CameraManager cameras = activity.getSystemService(CameraManager.class);
    shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    View switchCamera = activity.findViewById(c_2.d);
    switchCamera.performClick();
    assertEquals("0", activity.getCameraId());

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
    assertFalse(shown(activity, c_2.d));
    activity.setVideoMuted(false);
    assertTrue(shown(activity, c_2.d));

    activity.setToolbarShowing(true);
    assertTrue(shown(activity, c_2.e));
    activity.setToolbarShowing(false);
    assertFalse(shown(activity, c_2.e));
  }

  @Test
  public void managerBackClosesAndOtherIdsDoNothing() {
    TelnevioActivityTemp activity = open();
    a.b().d("other");
    a.b().d(null);
    assertFalse(activity.isFinishing());
    a.b().d("back");
    assertTrue(activity.isFinishing());
  }
}
