/*
 * Robolectric checks two parts of the custom layout. First, how ZmImmersiveTouchEventHandler turns
 * touch sequences into click, drag and zoom callbacks, which are recorded as strings in calls.
 * Second, how the models behave: where CustomTurnPageButton lands for given margins and alignment
 * words, with and without scaling and when fixed; which image its render unit gets; and how
 * CustomTurnPage's colour depends on its colour string and on the shared d_2 and e_2 states.
 * tearDown resets the static data-manager sizes and both states, because they would otherwise
 * carry into the next test.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTurnPage;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTurnPageButton;
import com.belrozo.videobox.conference.a.d_2;
import com.belrozo.videobox.utils.meeting.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomLayoutTest {
  /**
   * Every layout here uses a 1000x500 parent at the origin.
   */
  private static final Rect PARENT = new Rect(0, 0, 1000, 500);

  private final List<String> calls = new ArrayList<>();
  private final View view = new View(RuntimeEnvironment.getApplication());

  @After
  public void tearDown() {
    ZmImmersiveMgr.getInstance().getDataMgr().setSizes(0, 0, 0, 0);
    d_2.a().c(0);
    e_2.t(false);
  }

  private void touch(int action, float... xy) {
    CustomLayoutExample.send(view, action, xy);
  }

  private void attachHandler() {
    ZmImmersiveTouchEventHandler handler = new ZmImmersiveTouchEventHandler();
    handler.setTouchListener(new ZmImmersiveTouchEventHandler.OnTouchListener() {
      public void onClick(float x, float y) { calls.add("click " + x + "," + y); }
      public void onDragBegan(float x, float y) { calls.add("dragBegan " + x + "," + y); }
      public void onDragging(float dx, float dy) { calls.add("dragging " + dx + "," + dy); }
      public void onDragFinished() { calls.add("dragFinished"); }
      public void onZoomBegan(float x, float y) { calls.add("zoomBegan " + x + "," + y); }
      public void onZooming(double s, float x, float y) { calls.add("zooming " + s + " " + x + "," + y); }
      public void onZoomFinished() { calls.add("zoomFinished"); }
    });
    view.setOnTouchListener(handler);
  }

  /**
   * This is ACTION_POINTER_DOWN for pointer index 1: 5 | (1 << 8), that is 261.
   */
  private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN
      | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

  @Test
  public void touchesBecomeClickAndDragWithThreshold() {
    attachHandler();
    // A move of 10,-10, about 14.1 px, stays below the drag threshold, so the up still counts as a
    // click at the down point.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 110, 90);
    touch(MotionEvent.ACTION_UP, 110, 90);
    // The 15 px move starts the drag and reports only dragBegan at the down point. The move to 118
    // reports 18,0, still measured from the down point. After that each move reports its change
    // from the previous one, here 2,-5.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 115, 100);
    touch(MotionEvent.ACTION_MOVE, 118, 100);
    touch(MotionEvent.ACTION_MOVE, 120, 95);
    touch(MotionEvent.ACTION_UP, 120, 95);
    assertEquals(List.of("click 100.0,100.0", "dragBegan 100.0,100.0", "dragging 18.0,0.0",
        "dragging 2.0,-5.0", "dragFinished"), calls);
  }

  @Test
  public void twoFingersZoomAgainstThePreviousMoveAndCloseAnOpenDrag() {
    attachHandler();
    // The 20 px move opens a drag, and the second finger closes it before the zoom begins.
    touch(MotionEvent.ACTION_DOWN, 0, 0);
    touch(MotionEvent.ACTION_MOVE, 0, 20);
    touch(SECOND_DOWN, 0, 0, 30, 40);
    // The scale compares the pointer distance with the previous one. 50 px (30,40) grows to 60 px
    // (36,48), giving 1.2 at the midpoint 18,24. Both fingers on one point then reports 1.0.
    touch(MotionEvent.ACTION_MOVE, 0, 0, 36, 48);
    touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 0);
    touch(MotionEvent.ACTION_UP, 0, 0);
    assertEquals(List.of("dragBegan 0.0,0.0", "dragFinished", "zoomBegan 0.0,0.0",
        "zooming 1.2 18.0,24.0", "zooming 1.0 0.0,0.0", "zoomFinished"), calls);
  }

  @Test
  public void cancelFinishesAnOpenGestureAndIsNoClick() {
    attachHandler();
    // A cancel finishes the open drag and reports no click.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_MOVE, 120, 100);
    touch(MotionEvent.ACTION_CANCEL, 120, 100);
    assertEquals(List.of("dragBegan 100.0,100.0", "dragFinished"), calls);
    // A down and a cancel with no movement report nothing, and a lone down reports nothing either,
    // so only the first two calls remain.
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    touch(MotionEvent.ACTION_CANCEL, 100, 100);
    touch(MotionEvent.ACTION_DOWN, 100, 100);
    assertEquals(2, calls.size());
  }

  @Test
  public void withoutListenerTouchesPassOn() {
    ZmImmersiveTouchEventHandler handler = new ZmImmersiveTouchEventHandler();
    // Without a listener, onTouch returns false, so the view can handle the event itself.
    assertFalse(handler.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
  }

  /**
   * Margins are 10 left, 20 top, 30 right and 40 bottom; the size is 100x50; the button is laid
   * out in PARENT at once.
   */
  private static CustomTurnPageButton button(String h, String v) {
    CustomTurnPageButton button = new CustomTurnPageButton();
    button.setMargins("10,20,30,40");
    button.setAlignment(h, v);
    button.setWidth(100);
    button.setHeight(50);
    button.layout(PARENT);
    return button;
  }

  @Test
  public void buttonIsPlacedAndItsRenderUnitRun() {
    CustomTurnPageButton button = button("right", "top");
    button.setClickable(true);
    button.setImageDrawableId(android.R.drawable.ic_media_next);
    button.createRenderUnit(1, 1000, 500);
    button.runRenderUnit();
    // Right alignment gives a left of 1000 - 30 - 100 = 870, and top alignment gives a top of 20,
    // the top margin.
    assertEquals(new Rect(870, 20, 970, 70), button.getAbsPos());
    assertEquals("(870, 20, 100x50)", button.getRenderUnit().getRenderUnitArea().toString());
    assertTrue(button.getRenderUnit().isFocusable());
    Bitmap image = button.getRenderUnit().getImageFG();
    assertEquals(100, image.getWidth());
    assertEquals(50, image.getHeight());
  }

  @Test
  public void buttonMarginsAndAlignmentWords() {
    CustomTurnPageButton button = button("left", "bottom");
    // A three-number margin string leaves the left margin at 10. The rect is not laid out again,
    // and bottom alignment puts its top at 500 - 40 - 50 = 410.
    button.setMargins("1,2,3");
    assertEquals(10, button.getMarginLeft());
    assertEquals(new Rect(10, 410, 110, 460), button.getAbsPos());
    // Centring ignores the margins: (1000 - 100) / 2 = 450 and (500 - 50) / 2 = 225. "middle" with
    // a null vertical word gives the same rect.
    assertEquals(new Rect(450, 225, 550, 275), button("center", "center").getAbsPos());
    assertEquals(new Rect(450, 225, 550, 275), button("middle", null).getAbsPos());
  }

  @Test
  public void fixedButtonScalesItsParentOthersScaleTheResult() {
    // Halving sizes: a normal button is placed in PARENT first and its rect is then scaled, so
    // 870, 410, 970, 460 become 435, 205, 485, 230.
    ZmImmersiveMgr.getInstance().getDataMgr().setSizes(1000, 500, 500, 250);
    CustomTurnPageButton scaled = button("right", "bottom");
    assertEquals(new Rect(870, 410, 970, 460), scaled.getAbsPos());
    assertEquals(new Rect(435, 205, 485, 230), scaled.getResizedAbsPos());
    CustomTurnPageButton fixed = button("right", "bottom");
    // A fixed button is placed inside the scaled 500x250 parent with unscaled margins and size:
    // 500 - 30 - 100 = 370 and 250 - 40 - 50 = 160.
    fixed.setFixed(true);
    fixed.layout(PARENT);
    assertEquals(new Rect(370, 160, 470, 210), fixed.getResizedAbsPos());
    // A null parent keeps the previous rect, and for a fixed button the absolute rect is the one
    // placed in the scaled parent.
    fixed.layout(null);
    assertEquals(new Rect(370, 160, 470, 210), fixed.getAbsPos());
  }

  @Test
  public void buttonImagePathComesBeforeDrawableIdAndIsNotFocusableWhenStill() throws Exception {
    // Writes a real 10x10 PNG so that BitmapFactory.decodeFile has something to decode.
    File file = File.createTempFile("turn", ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
          .compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    CustomTurnPageButton button = button("left", "top");
    // With both an image path and a drawable id set, the path's image is used and scaled to the
    // 100-wide button. Without setClickable(true) the unit is not focusable.
    button.setImagePath(file.getPath());
    button.setImageDrawableId(android.R.drawable.ic_media_next);
    button.createRenderUnit(1, 1000, 500);
    button.runRenderUnit();
    assertFalse(button.getRenderUnit().isFocusable());
    assertEquals(100, button.getRenderUnit().getImageFG().getWidth());

    // If the path has no file, the drawable id is not used instead, and the unit gets no image.
    CustomTurnPageButton missing = button("left", "top");
    missing.setImagePath(file.getPath() + ".none");
    missing.setImageDrawableId(android.R.drawable.ic_media_next);
    missing.createRenderUnit(1, 1000, 500);
    missing.runRenderUnit();
    assertNull(missing.getRenderUnit().getImageFG());
  }

  /**
   * A page fills the parent, so with the sizes reset its resized rect equals PARENT. Its unit is
   * not focusable even when the page is draggable. The helper returns the unit's colour.
   */
  private static int pageColour(String colour, boolean draggable) {
    CustomTurnPage page = new CustomTurnPage();
    page.setBackgroundColor(colour);
    page.setDraggable(draggable);
    page.layout(PARENT);
    page.createRenderUnit(1, 1000, 500);
    page.runRenderUnit();
    assertEquals(PARENT, page.getResizedAbsPos());
    assertFalse(page.getRenderUnit().isFocusable());
    return page.getRenderUnit().getBackgroundColor();
  }

  @Test
  public void pageFillsParentWithItsColour() {
    // The alpha byte 0x80 is kept. "red" is not hex, so the page's colour stays 0.
    assertEquals(0x80FF0000, pageColour("#80FF0000", true));
    assertEquals(0, pageColour("red", false));
  }

  @Test
  public void pageColourFollowsConferenceState() {
    // With conference state 1, or state 2 while e_2's flag is false, the page gets colour 0.
    d_2.a().c(1);
    assertEquals(0, pageColour("FF0000", false));
    d_2.a().c(2);
    assertEquals(0, pageColour("FF0000", false));
    // Only state 2 with the flag set lets the parsed colour through. Six hex digits give
    // 0x00FF0000, with no alpha.
    e_2.t(true);
    assertEquals(0xFF0000, pageColour("FF0000", false));
  }
}
