/*
 * Customises the base MeetingActivity with its own layout and turns off always-full-screen and
 * sensor orientation. onCreate looks up the four controls, sends their clicks to onClick, and
 * registers a MeetingManager listener that closes the screen on a "back" event. The switch-camera
 * button follows the video mute state, and the toolbar follows the base class's visibility
 * callbacks. Window flags are applied again on creation and on each configuration change.
 */
package com.telnevio.zoom_us;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import us.zoom.sdk.MeetingActivity;

/**
 * Meeting screen with custom leave, back, interactive and switch-camera controls. Back and
 * interactive send an action string through PluginState.pendingResult and then close the screen.
 */
public class TelnevioActivityTemp extends MeetingActivity implements View.OnClickListener {
    View toolbarView;
    MeetingManager meetingManager;
    Button leaveButton;
    Button interactiveButton;
    View switchCameraButton;
    View backButton;

    private void applyFullScreenFlags() {
        // setFlags writes only the bits in the mask. The value passed has the FULLSCREEN bit
        // cleared, so this turns full screen off and leaves every other window flag alone.
        getWindow().setFlags(~WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getLayout() {
        return R.layout.meeting_screen;
    }

    @Override
    protected boolean isAlwaysFullScreen() {
        return false;
    }

    @Override
    protected boolean isSensorOrientationEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Leave hides the toolbar before leaving. Back and interactive still finish when
        // PluginState.pendingResult is null.
        int id = view.getId();
        if (id == R.id.leave) {
            toolbarView.setVisibility(View.GONE);
            onClickLeave();
        }
        if (id == R.id.back) {
            MethodChannel.Result result = PluginState.pendingResult;
            if (result != null) {
                // The string tells the Dart caller which action closed the screen.
                result.success("action#back");
            }
            finish();
        }
        if (id == R.id.interactive) {

            MethodChannel.Result result = PluginState.pendingResult;
            if (result != null) {
                result.success("action#interactive");
            }
            finish();
        }
        if (id == R.id.switch_camera) {
            if (canSwitchCamera()) {
                switchToNextCamera();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyFullScreenFlags();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyFullScreenFlags();
        this.toolbarView = findViewById(R.id.toolbar);
        // The toolbar is only made visible here; otherwise its layout visibility stands until
        // onToolbarVisibilityChanged.
        if (isToolbarShowing()) {
            this.toolbarView.setVisibility(View.VISIBLE);
        }
        this.leaveButton = findViewById(R.id.leave);
        this.leaveButton.setOnClickListener(this);
        this.interactiveButton = findViewById(R.id.interactive);
        this.interactiveButton.setOnClickListener(this);
        this.switchCameraButton = findViewById(R.id.switch_camera);
        this.switchCameraButton.setOnClickListener(this);
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(this);

        // Show the interactive button for employees
        if (Objects.equals(PluginState.role, "employee")) {
            interactiveButton.setVisibility(View.VISIBLE);
        }

        // Same rule as onMyVideoStatusChanged, so the button shows only while video is not muted.
        switchCameraButton.setVisibility(isVideoMuted() ? View.GONE : View.VISIBLE);
        meetingManager = MeetingManager.getInstance();
        // The listener finishes this activity when MeetingManager passes the id "back"; any other
        // id is ignored.
        meetingManager.setListener(new MeetingEventListener() {
            @Override
            public void onEvent(String id) {
                if (Objects.equals(id, "back")) {
                    TelnevioActivityTemp.this.finish();
                }
            }
        });
    }

    @Override
    protected void onMyVideoStatusChanged() {
        super.onMyVideoStatusChanged();
        switchCameraButton.setVisibility(isVideoMuted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onToolbarVisibilityChanged(boolean isShowing) {
        // Guards calls that come before onCreate has looked up the toolbar.
        if (this.toolbarView != null) {
            this.toolbarView.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
        super.onToolbarVisibilityChanged(isShowing);
    }
}
