package com.selsavex.ipcamera.jnifisheye;

/**
 * Pan step, repeated every 100 ms until expandStep reaches 0. The drag origin is subtracted only
 * on enabled axes. Stored angles change only when native setAngle accepts them, and expanding is
 * cleared at the end.
 */
public class Fisheye60RenderClosure4 implements Runnable
{
	public Fisheye60Render owner;

	@Override
	public void run()
	{
		Fisheye60Render.decrementExpandStep(owner);
		float angleX = Fisheye60Render.isPanXEnabled(owner) ? Fisheye60Render.getAngleXOf(owner) - Fisheye60Render.getDragOriginX(owner) : 0.0f;
		float angleY = Fisheye60Render.isPanYEnabled(owner) ? Fisheye60Render.getAngleY(owner) - Fisheye60Render.getDragOriginY(owner) : 0.0f;
		if (Fisheye60Render.getRenderHandle(owner) != 0
				&& FisheyeAPI.setAngle(Fisheye60Render.getRenderHandle(owner), angleX,
						Fisheye60Render.isPanXEnabled(owner), angleY, Fisheye60Render.isPanYEnabled(owner)) > 0) {
			if (Fisheye60Render.isPanXEnabled(owner)) {
				Fisheye60Render.setAngleX(owner, angleX);
			}
			if (Fisheye60Render.isPanYEnabled(owner)) {
				Fisheye60Render.setAngleY(owner, angleY);
			}
		}
		if (Fisheye60Render.getExpandStep(owner) > 0) {
			Fisheye60Render.getGlView(owner).requestRender();
			owner.panHandler.postDelayed(this, 100);
		} else {
			owner.panHandler.removeCallbacks(owner.panRunnable);
			Fisheye60Render.setExpanding(owner, false);
		}
	}
}
