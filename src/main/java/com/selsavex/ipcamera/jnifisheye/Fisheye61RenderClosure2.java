package com.selsavex.ipcamera.jnifisheye;

/**
 * Reposts itself first, so rotation runs until stopCruise removes it. Type 4 turns along
 * cruiseDirection, and all other types use -1.
 */
public class Fisheye61RenderClosure2 implements Runnable
{
	public Fisheye61Render owner;

	@Override
	public void run()
	{
		owner.rotateHandler.postDelayed(this, 100);
		if (4 == Fisheye61Render.getViewType(owner)) {
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.SetCruiseAngle(Fisheye61Render.getRenderHandle(owner),
						Fisheye61Render.getCruiseDirection(owner), (float) 0.01);
			}
		} else if (Fisheye61Render.getRenderHandle(owner) != 0) {
			FisheyeAPI.SetCruiseAngle(Fisheye61Render.getRenderHandle(owner), -1,
					(float) 0.01);
		}
		Fisheye61Render.getGlView(owner).requestRender();
	}
}
