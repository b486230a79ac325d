package com.selsavex.ipcamera.jnifisheye;

/**
 * Shrink animation, the mirror of the expand step. At 20 the zoom becomes half the aspect ratio,
 * e.g. 1280x720 gives 0.889. The offset is set 0.3 lower, and the base, saved and target ratios
 * are updated to match.
 */
public class Fisheye60RenderClosure2 implements Runnable
{
	public Fisheye60Render owner;

	@Override
	public void run()
	{
		Fisheye60Render.incrementFrameCounter(owner);
		if (Fisheye60Render.getFrameCounter(owner) >= 20) {
			owner.shrinkHandler.removeCallbacks(owner.shrinkRunnable);
			if (Fisheye60Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye60Render.getRenderHandle(owner), 20, 20,
						false);
			}
			Fisheye60Render.setFrameCounter(owner, 0);
			Fisheye60Render.setExpanded(owner, false);
			float aspectRatio = (float) Fisheye60Render.getSurfaceWidth(owner) / Fisheye60Render.getSurfaceHeight(owner);
			float ratio = aspectRatio / (float) 2;
			Fisheye60Render.setZoomRatio(owner, ratio);
			Fisheye60Render.setZoomOffset(owner, ratio - (float) 0.3);
			owner.baseRatio = ratio;
			owner.savedRatio = Fisheye60Render.getZoomOffset(owner);
			owner.targetRatio = owner.baseRatio;
		} else {
			if (Fisheye60Render.getRenderHandle(owner) != 0) {
				FisheyeAPI.ExpandViewIngStep(Fisheye60Render.getRenderHandle(owner),
						Fisheye60Render.getFrameCounter(owner), 20, false);
			}
			owner.shrinkHandler.postDelayed(this, 100);
		}
		Fisheye60Render.getGlView(owner).requestRender();
	}
}
