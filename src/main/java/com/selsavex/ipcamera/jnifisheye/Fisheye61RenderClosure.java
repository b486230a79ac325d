package com.selsavex.ipcamera.jnifisheye;

/**
 * Cruise step, posted every 100 ms. Steps 0 to 9 subtract stepTable[cruiseStep] from cruiseAngle,
 * so the table needs at least 10 entries. Type 0 addresses index -1, and other types use
 * eyeViewIndex. From step 10 the angle is set to 0.703862 and cruising ends without reposting;
 * cruiseStep is not reset here.
 */
public class Fisheye61RenderClosure implements Runnable
{
	public Fisheye61Render owner;

	@Override
	public void run()
	{
		if (Fisheye61Render.getCruiseStep(owner) >= 10) {
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				if (Fisheye61Render.getEyeViewIndex(owner) == -1) {
					owner.cruiseAngle = (float) 0.703862;
				} else if (Fisheye61Render.getEyeViewIndex(owner) == 0) {
					owner.cruiseAngle = (float) 0.703862;
				} else if (Fisheye61Render.getEyeViewIndex(owner) == 1) {
					owner.cruiseAngle = (float) 0.703862;
				} else if (Fisheye61Render.getEyeViewIndex(owner) == 2) {
					owner.cruiseAngle = (float) 0.703862;
				} else if (Fisheye61Render.getEyeViewIndex(owner) == 3) {
					owner.cruiseAngle = (float) 0.703862;
				}
				FisheyeAPI.SeteyeZ(Fisheye61Render.getRenderHandle(owner),
						Fisheye61Render.getEyeViewIndex(owner), owner.cruiseAngle);
			}
			owner.cruising = false;
		} else {
			float step = Fisheye61Render.getStepTable(owner)[Fisheye61Render.getCruiseStep(owner)];
			if (Fisheye61Render.getViewType(owner) == 0) {
				if (Fisheye61Render.getRenderHandle(owner) != 0) {
					owner.cruiseAngle -= step;
					FisheyeAPI.SeteyeZ(Fisheye61Render.getRenderHandle(owner), -1,
							owner.cruiseAngle);
				}
			} else {
				if (Fisheye61Render.getRenderHandle(owner) != 0) {
					owner.cruiseAngle -= step;
					FisheyeAPI.SeteyeZ(Fisheye61Render.getRenderHandle(owner),
							Fisheye61Render.getEyeViewIndex(owner), owner.cruiseAngle);
				}
			}
			Fisheye61Render.incrementCruiseStep(owner);
			owner.cruiseHandler.postDelayed(this, 100);
		}
		Fisheye61Render.getGlView(owner).requestRender();
	}
}
