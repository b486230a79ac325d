package com.selsavex.ipcamera.jnifisheye;

/**
 * Sway while expanded: the angle moves 0.005 every 100 ms and reverses past ±computePanStep().
 * zoomDirection must be set before this runs, because unboxing a null Boolean throws.
 */
public class Fisheye60RenderClosure3 implements Runnable
{
	public Fisheye60Render owner;

	@Override
	public void run()
	{
		if (Fisheye60Render.isExpanded(owner)) {
			float f = owner.computePanStep();
			if (owner.getAngleX() > f) {
				Fisheye60Render.setZoomDirection(owner, Boolean.valueOf(false));
			} else if (owner.getAngleX() < -f) {
				Fisheye60Render.setZoomDirection(owner, Boolean.valueOf(true));
			}
			if (Fisheye60Render.getZoomDirection(owner)) {
				owner.setViewAngle(owner.getAngleX()
						+ (float) 0.005);
			} else {
				owner.setViewAngle(owner.getAngleX()
						- (float) 0.005);
			}
			Fisheye60Render.getGlView(owner).requestRender();
			owner.zoomHandler.postDelayed(this, 100);
		} else {
			owner.zoomHandler.postDelayed(this, 100);
		}
	}
}
