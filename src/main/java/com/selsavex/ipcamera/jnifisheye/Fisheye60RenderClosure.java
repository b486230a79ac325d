package com.selsavex.ipcamera.jnifisheye;

/**
 * Expand animation, posted every 100 ms. Counts 1 to 19 send partial native steps out of 20. At 20
 * it sends the final step, resets the counter to 0, and sets zoom 1.5 with both angles zeroed,
 * matching expandView(true).
 */
public class Fisheye60RenderClosure implements Runnable
{
	public Fisheye60Render owner;

	@Override
	public void run()
	{
		Fisheye60Render.incrementFrameCounter(owner);
		if (Fisheye60Render.getFrameCounter(owner) >= 20) {
			if (Fisheye60Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye60Render.getRenderHandle(owner), 20, 20,
						true);
			}
			owner.expandHandler.removeCallbacks(owner.expandRunnable);
			Fisheye60Render.setFrameCounter(owner, 0);
			Fisheye60Render.setExpanded(owner, true);
			Fisheye60Render.setZoomRatio(owner, (float) 1.5);
			Fisheye60Render.setZoomOffset(owner, Fisheye60Render.getZoomRatio(owner));
			owner.targetRatio = Fisheye60Render.getZoomRatio(owner);
			Fisheye60Render.setAngleY(owner, 0.0f);
			Fisheye60Render.setAngleX(owner, 0.0f);
		} else {
			if (Fisheye60Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye60Render.getRenderHandle(owner),
						Fisheye60Render.getFrameCounter(owner), 20, true);
			}
			owner.expandHandler.postDelayed(this, 100);
		}
		Fisheye60Render.getGlView(owner).requestRender();
	}
}
