package com.selsavex.ipcamera.jnifisheye;

import android.opengl.GLSurfaceView;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for the 60 fisheye view. The native render is created on the GL thread in
 * onSurfaceCreated. Until then, setViewType only stores the type and expandView does nothing.
 */
public class Fisheye60Render implements GLSurfaceView.Renderer {

	public GLSurfaceView glView;
	public float angleX, angleY;
	public float dragOriginX, dragOriginY;
	public float baseRatio, savedRatio, targetRatio;
	public int surfaceWidth, surfaceHeight;
	public int frameCounter;
	public boolean expanding;
	public boolean expanded;
	public Boolean zoomDirection;
	public float zoomRatio;
	public float zoomOffset;
	public int expandStep;
	public int viewType;
	public boolean panXEnabled = true;   // 水平方向拖拽
	public boolean panYEnabled = false;  // 垂直方向拖拽
	public boolean zooming = false;
	public Handler expandHandler, zoomHandler, shrinkHandler, panHandler;
	public Runnable expandRunnable, zoomRunnable, shrinkRunnable, panRunnable;
	public long renderHandle = 0;

	// 供各个 Runnable 类访问字段的静态方法
	public static float setAngleX(Fisheye60Render render, float angle) {
		render.angleX = angle;
		return angle;
	}

	public static int getSurfaceWidth(Fisheye60Render render) {
		return render.surfaceWidth;
	}

	public static GLSurfaceView getGlView(Fisheye60Render render) {
		return render.glView;
	}

	public static int getSurfaceHeight(Fisheye60Render render) {
		return render.surfaceHeight;
	}

	public static int getFrameCounter(Fisheye60Render render) {
		return render.frameCounter;
	}

	public static int setFrameCounter(Fisheye60Render render, int value) {
		render.frameCounter = value;
		return value;
	}

	public static int incrementFrameCounter(Fisheye60Render render) {
		return ++render.frameCounter;
	}

	public static long getRenderHandle(Fisheye60Render render) {
		return render.renderHandle;
	}

	public static Boolean getZoomDirection(Fisheye60Render render) {
		return render.zoomDirection;
	}

	public static Boolean setZoomDirection(Fisheye60Render render, Boolean direction) {
		render.zoomDirection = direction;
		return direction;
	}

	public static int getExpandStep(Fisheye60Render render) {
		return render.expandStep;
	}

	public static int decrementExpandStep(Fisheye60Render render) {
		return --render.expandStep;
	}

	public static boolean isPanXEnabled(Fisheye60Render render) {
		return render.panXEnabled;
	}

	public static float getDragOriginX(Fisheye60Render render) {
		return render.dragOriginX;
	}

	public static boolean isPanYEnabled(Fisheye60Render render) {
		return render.panYEnabled;
	}

	public static float setAngleY(Fisheye60Render render, float angle) {
		render.angleY = angle;
		return angle;
	}

	public static float getDragOriginY(Fisheye60Render render) {
		return render.dragOriginY;
	}

	public static float getAngleXOf(Fisheye60Render render) {
		return render.angleX;
	}

	public static boolean setExpanding(Fisheye60Render render, boolean value) {
		render.expanding = value;
		return value;
	}

	public static boolean isExpanded(Fisheye60Render render) {
		return render.expanded;
	}

	public static boolean setExpanded(Fisheye60Render render, boolean value) {
		render.expanded = value;
		return value;
	}

	public static float getZoomRatio(Fisheye60Render render) {
		return render.zoomRatio;
	}

	public static float setZoomRatio(Fisheye60Render render, float ratio) {
		render.zoomRatio = ratio;
		return ratio;
	}

	public static float getZoomOffset(Fisheye60Render render) {
		return render.zoomOffset;
	}

	public static float setZoomOffset(Fisheye60Render render, float offset) {
		render.zoomOffset = offset;
		return offset;
	}

	public static float getAngleY(Fisheye60Render render) {
		return render.angleY;
	}

	/**
	 * Acts only while expanding is set. It clears the step count so the next pan starts from zero.
	 */
	public final void stopExpanding() {
		if (expanding) {
			expandStep = 0;
			expanding = false;
			panHandler.removeCallbacks(panRunnable);
		}
	}

	public void stopZooming() {
		if (zooming) {
			zooming = false;
			zoomHandler.removeCallbacks(zoomRunnable);
		}
	}

	/**
	 * 20 is the count the expand and shrink steps treat as done. After a reset, their next step
	 * increments to 21 and finishes at once.
	 */
	public void resetFrameCounter() {
		frameCounter = 20;
	}

	public final void reset() {
		stopExpanding();
		stopZooming();
		resetFrameCounter();
	}

	/**
	 * Frees the native render when the object is collected. Nothing is freed if creation never
	 * succeeded.
	 */
	@Override
	public void finalize() throws Throwable {
		if (renderHandle != 0) {
			FisheyeAPI.FreeViewRender(renderHandle);
		}
		super.finalize();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (renderHandle != 0) {
			FisheyeAPI.Draw(renderHandle);
		}
	}

	/**
	 * Animations are stopped before the native side is resized. The stored size feeds the zoom
	 * ratio used when the view shrinks.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (renderHandle == 0)
			return;
		reset();
		FisheyeAPI.ChangedRender(renderHandle, width, height);
		surfaceWidth = width;
		surfaceHeight = height;
	}

	/**
	 * The type is kept only if the native call returns a positive value. Without a render, it is
	 * stored and reapplied by onSurfaceCreated.
	 */
	public void setViewType(int type) {
		if (renderHandle != 0) {
			if (FisheyeAPI.SetDrawViewTpye(renderHandle, type) > 0) {
				viewType = type;
				glView.requestRender();
			}

		} else {
			viewType = type;
		}
	}

	/**
	 * The native call must return exactly 1. Expanded uses a fixed zoom of 1.5. Otherwise the zoom
	 * is half the aspect ratio: 1920x1080 gives 1.778/2 ≈ 0.889, with offset ≈ 0.589.
	 */
	public void expandView(boolean isexpand) {
		if(renderHandle != 0)
		{
			if (FisheyeAPI.ExpandView(renderHandle,isexpand) == 1) {
				expanded = isexpand;
				if (expanded) {
					zoomRatio = 1.5f;
					zoomOffset = zoomRatio;
					angleX = angleY = 0;
				} else {
					zoomRatio = ((float) surfaceWidth / (float) surfaceHeight) / 2;
					baseRatio = zoomRatio;
					zoomOffset = zoomRatio - 0.3f;
				}
				glView.requestRender();
			}
		}
	}

	/**
	 * Only the horizontal angle is sent. angleX changes only when the native side accepts the
	 * angle.
	 */
	public void setViewAngle(float angle) {
		if (renderHandle != 0) {
			if (FisheyeAPI.setAngle(renderHandle, angle, true, 0, false) > 0) {
				angleX = angle;

				glView.requestRender();
			}
		}
	}

	public float getAngleX() {
		return angleX;
	}

	/**
	 * The sway limit grows with zoom; for example, a ratio of 3.5 gives 0.62 and 1.0 gives 0.42.
	 * Thresholds are tested from largest down, so the first match wins.
	 */
	public float computePanStep() {
		if (zoomRatio > 4.5f)
			return 0.78f;

		if (zoomRatio > 4.2)
			return 0.71f;

		if (zoomRatio > 4f)
			return 0.7f;

		if (zoomRatio > 3f)
			return 0.62f;

		if (zoomRatio > 2.5)
			return 0.54f;

		if (zoomRatio > 2f)
			return 0.52f;

		if (zoomRatio > 1.5)
			return 0.49f;

		return 0.42f;
	}

	/**
	 * Reapplies state set before the surface existed: view type first, then the expand state.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (renderHandle != 0) {
			FisheyeAPI.FreeViewRender(renderHandle);
		}
		renderHandle = FisheyeAPI.CreateFisheye60Render();
		if (renderHandle != 0) {
			setViewType(viewType);
			expandView(expanded);
		}
	}


}
