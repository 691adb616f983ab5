/*
 * Describes a page area shown as a non-focusable user-video render unit filled with a configured
 * background colour. onCreateRenderUnit builds the unit once and tags it with this model.
 * onRunRenderUnit then sizes the unit to the resized absolute position and picks its colour.
 */
package com.belrozo.videobox.confapp.meeting.immersive.model;

import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;
import com.belrozo.videobox.conference.a.d_2;
import com.belrozo.videobox.utils.meeting.e_2;

import us.zoom.androidlib.utils.ZmStringUtils;

public class CustomTurnPage extends CustomDataModel{

	protected String mBackgroundColor = "";


	public String getBackgroundColor() {
	  return mBackgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
	  this.mBackgroundColor = backgroundColor;
	}

	@Override
	protected void onCreateRenderUnit(int self_frame_id, int width, int height) {
	  if (mRenderUnit != null) {
		return;
	  }
	  mRenderUnit = new ZmUserVideoRenderUnit(self_frame_id, width, height);
	  mRenderUnit.setId(getId());
	  mRenderUnit.setFocusable(false);
	  // The extra stores this model on the unit under the same key the button model uses.
	  mRenderUnit.putExtra("custom_layout_extra_custom_data_model", this);
	}

	@Override
	protected void onRunRenderUnit() {
	  if (mRenderUnit == null) {
		return;
	  }
	  mRenderUnit.init(new ZmRenderUnitArea(
	  	mResizedAbsPos.left,
		mResizedAbsPos.top,
		mResizedAbsPos.width(),
		mResizedAbsPos.height()));

	  int backgroundColor = 0;
	  try {
		backgroundColor = ZmStringUtils.hexStr2Integer(getBackgroundColor());
	  } catch (IllegalArgumentException e) {
		backgroundColor = 0;
	  }
	  if (d_2.a().b() == 1) {
		mRenderUnit.setBackgroundColor(0);
	  } else if (d_2.a().b() == 2 && !e_2.s()) {
		mRenderUnit.setBackgroundColor(0);
	  } else
		mRenderUnit.setBackgroundColor(backgroundColor);
	}

}
