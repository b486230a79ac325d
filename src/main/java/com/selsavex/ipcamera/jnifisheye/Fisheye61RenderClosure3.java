package com.selsavex.ipcamera.jnifisheye;

/**
 * Expand animation: counts up to 20, sending partial native steps and then the final one. It then
 * resets the counter to 0 and marks the view expanded.
 */
public class Fisheye61RenderClosure3 implements Runnable
{
	public Fisheye61Render owner;

	@Override
	public void run()
	{
		Fisheye61Render.incrementStepCounter(owner);
		if (Fisheye61Render.getStepCounter(owner) >= 20) {
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye61Render.getRenderHandle(owner), 20, 20,
						true);
			}

			owner.expandHandler.removeCallbacks(owner.expandRunnable);
			Fisheye61Render.setStepCounter(owner, 0);
			Fisheye61Render.setExpanded(owner, true);
		} else {
			if (Fisheye61Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye61Render.getRenderHandle(owner),
						Fisheye61Render.getStepCounter(owner), 20, true);
			}
			owner.expandHandler.postDelayed(this, 100);
		}
		Fisheye61Render.getGlView(owner).requestRender();
	}
}
