/*
 * A Robolectric test with native graphics drives this run. It builds a turn-page button anchored
 * bottom-right in a 1280x720 parent and a turn page that fills the parent. For each one it calls
 * layout, createRenderUnit and runRenderUnit in that order, then prints the rects, area,
 * focusability, colour and image size. It then wires a ZmImmersiveTouchEventHandler to a bare
 * View, sends tap, drag and pinch sequences, and prints each listener callback. CustomLayoutTest
 * reuses the send helper.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrozo.videobox.confapp.meeting.immersive.model.CustomDataModel;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTurnPage;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTurnPageButton;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Lays out a turn-page button and a turn page as the meeting view does, then feeds gestures to a
 * touch handler: mvn -q test -Dtest=CustomLayoutExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomLayoutExample {
  @Test
  public void run() {
    Rect parent = new Rect(0, 0, 1280, 720);
    CustomTurnPageButton button = new CustomTurnPageButton();
    // Going by CustomLayoutTest's expected rects, the four numbers are the left, top, right and
    // bottom margins, so this 120x80 button should sit at (1120, 600, 1240, 680).
    button.setMargins("0,0,40,40");
    button.setAlignment("right", "bottom");
    button.setWidth(120);
    button.setHeight(80);
    button.setClickable(true);
    button.setImageDrawableId(android.R.drawable.ic_media_next);
    CustomTurnPage page = new CustomTurnPage();
    page.setBackgroundColor("#FF202830");
    // The order matters: the unit's area follows from the laid-out rect, and running needs the
    // created unit.
    for (CustomDataModel model : new CustomDataModel[] {button, page}) {
      model.layout(parent);
      model.createRenderUnit(1, parent.width(), parent.height());
      model.runRenderUnit();
      ZmBaseRenderUnit unit = model.getRenderUnit();
      System.out.println(model.getClass().getSimpleName() + ": rect " + model.getAbsPos()
          + ", resized " + model.getResizedAbsPos() + ", area " + unit.getRenderUnitArea()
          + ", focusable " + unit.isFocusable() + ", colour "
          + Integer.toHexString(unit.getBackgroundColor()) + ", image " + (unit.getImageFG() == null
              ? "none" : unit.getImageFG().getWidth() + "x" + unit.getImageFG().getHeight()));
    }

    ZmImmersiveTouchEventHandler handler = new ZmImmersiveTouchEventHandler();
    handler.setTouchListener(new ZmImmersiveTouchEventHandler.OnTouchListener() {
      public void onClick(float x, float y) { System.out.println("click " + x + "," + y); }
      public void onDragBegan(float x, float y) { System.out.println("drag began " + x + "," + y); }
      public void onDragging(float dx, float dy) { System.out.println("dragging " + dx + "," + dy); }
      public void onDragFinished() { System.out.println("drag finished"); }
      public void onZoomBegan(float x, float y) { System.out.println("zoom began " + x + "," + y); }
      public void onZooming(double scale, float x, float y) {
        System.out.println("zooming " + scale + " at " + x + "," + y);
      }
      public void onZoomFinished() { System.out.println("zoom finished"); }
    });
    View view = new View(RuntimeEnvironment.getApplication());
    view.setOnTouchListener(handler);
    System.out.println("tap:");
    // A down and an up with no movement is reported as a click at 100,100.
    send(view, MotionEvent.ACTION_DOWN, 100, 100);
    send(view, MotionEvent.ACTION_UP, 100, 100);
    System.out.println("drag:");
    // The 30 px move starts the drag at 100,100. By CustomLayoutTest's rules, the next move
    // reports dragging 60,20 from the down point, and the up reports drag finished.
    send(view, MotionEvent.ACTION_DOWN, 100, 100);
    send(view, MotionEvent.ACTION_MOVE, 130, 100);
    send(view, MotionEvent.ACTION_MOVE, 160, 120);
    send(view, MotionEvent.ACTION_UP, 160, 120);
    System.out.println("pinch:");
    // The second pointer starts a zoom at 100,100. Spreading the fingers from 100 px to 200 px
    // apart reports scale 2.0 at their midpoint 150,100, and the up finishes the zoom.
    send(view, MotionEvent.ACTION_DOWN, 100, 100);
    // ACTION_POINTER_DOWN with pointer index 1 shifted into the action marks a second finger
    // touching down.
    send(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        100, 100, 200, 100);
    send(view, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
    send(view, MotionEvent.ACTION_UP, 50, 100);
  }

  /**
   * Builds one event from x,y pairs, giving the pointers ids 0, 1 and so on. An odd trailing value
   * is dropped by the integer division.
   */
  static void send(View view, int action, float... xy) {
    int count = xy.length / 2;
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
    for (int i = 0; i < count; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xy[2 * i];
      coords[i].y = xy[2 * i + 1];
    }
    long now = SystemClock.uptimeMillis();
    // The event goes through dispatchTouchEvent, so it reaches the view's OnTouchListener. The
    // zeros and ones are meta state, button state, x and y precision, device, edge flags, source
    // and flags.
    view.dispatchTouchEvent(
        MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
  }
}
