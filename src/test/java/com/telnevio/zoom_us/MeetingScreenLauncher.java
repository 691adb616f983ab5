/*
 * Sets PluginState's role from the role property and a pendingResult that prints and records what
 * comes back. It then builds TelnevioActivityTemp with Robolectric, adds cameras 0 and 1, and
 * prints the toolbar's visibility and each control's text and visibility. For each name in the
 * comma-separated click property it clicks that control. It then prints the result received, the
 * camera in use and whether the screen is finishing.
 */
package com.telnevio.zoom_us;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Starts the meeting screen as the meeting SDK does, with Robolectric as the host and two cameras:
 * mvn -q test -Dtest=MeetingScreenLauncher -Drole=employee -Dclick=back
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreenLauncher {
  private static final List<String> NAMES = List.of("back", "interactive", "leave", "switch");
  /**
   * Ids pair with NAMES by index, so both lists must keep the same order.
   */
  private static final int[] IDS = {R.id.back, R.id.interactive, R.id.leave, R.id.switch_camera};

  @Test
  public void launch() {
    // The array is a one-slot holder the lambda can write to, since a lambda cannot assign a
    // captured local.
    Object[] cameBack = {null};
    PluginState.role = System.getProperty("role");
    PluginState.pendingResult = result -> {
      System.out.println("Flutter result: " + result);
      cameBack[0] = result;
    };
    TelnevioActivityTemp screen =
        Robolectric.buildActivity(TelnevioActivityTemp.class).setup().get();
    // Cameras can be added after setup because the camera list is read from CameraManager on each
    // query.
    CameraManager cameras = screen.getSystemService(CameraManager.class);
    for (String id : new String[] {"0", "1"}) {
      shadowOf(cameras).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
    }
    System.out.println("toolbar: " + visibility(screen.findViewById(R.id.toolbar)));
    for (int i = 0; i < IDS.length; i++) {
      TextView control = screen.findViewById(IDS[i]);
      System.out.println(NAMES.get(i) + " \"" + control.getText() + "\": " + visibility(control));
    }
    // With no click property the split yields one empty name, which matches nothing and is
    // skipped, as are unknown names.
    for (String name : System.getProperty("click", "").split(",")) {
      int i = NAMES.indexOf(name.trim());
      if (i < 0) {
        continue;
      }
      // Cleared so that each printout shows only this click's result, or null if none arrived.
      cameBack[0] = null;
      screen.findViewById(IDS[i]).performClick();
      System.out.println("clicked " + name.trim() + ": came back " + cameBack[0] + ", camera "
          + screen.getCameraId() + ", finishing " + screen.isFinishing());
    }
  }

  private static String visibility(View view) {
    return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
  }
}
