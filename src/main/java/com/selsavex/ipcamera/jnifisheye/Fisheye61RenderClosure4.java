package com.selsavex.ipcamera.jnifisheye;

/**
 * Shrink animation, the mirror of the expand step. At 20 it sends the final step, resets the
 * counter to 0 and clears expanded.
 */
public class Fisheye61RenderClosure4 implements Runnable
{
	public Fisheye61Render owner;

	@Override
	public void run()
	{
		Fisheye61Render.incrementStepCounter(owner);
		if (Fisheye61Render.getStepCounter(owner) >= 20) {
			owner.shrinkHandler.removeCallbacks(owner.shrinkRunnable);
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye61Render.getRenderHandle(owner), 20, 20,
						false);
			}
			Fisheye61Render.setStepCounter(owner, 0);
			Fisheye61Render.setExpanded(owner, false);
		} else {
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye61Render.getRenderHandle(owner),
						Fisheye61Render.getStepCounter(owner), 20, false);
			}

			owner.shrinkHandler.postDelayed(this, 100);
		}
		Fisheye61Render.getGlView(owner).requestRender();
	}
}
