package com.selsavex.ipcamera.jnifisheye;

import android.opengl.GLSurfaceView;
import android.os.Handler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer for the 61 fisheye view with the same lifecycle as the 60 view. The native render is
 * made in onSurfaceCreated, and calls are skipped while the handle is 0.
 */
public class Fisheye61Render implements GLSurfaceView.Renderer {

	public GLSurfaceView glView;
	public float cruiseAngle;
	public float[] stepTable;
	public int stepCounter;
	public int cruiseStep;
	public int viewType;
	public int cruiseDirection;
	public int eyeViewIndex;
	public boolean expanded;
	public Handler expandHandler, cruiseHandler, rotateHandler, shrinkHandler;
	public Runnable expandRunnable, cruiseRunnable, rotateRunnable,
			shrinkRunnable;
	public boolean expandActive;
	public boolean cruising;
	public long renderHandle = 0;

	// 供各个 Runnable 类访问字段的静态方法
	public static int getCruiseStep(Fisheye61Render render) {
		return render.cruiseStep;
	}

	public static int incrementCruiseStep(Fisheye61Render render) {
		return ++render.cruiseStep;
	}

	public static long getRenderHandle(Fisheye61Render render) {
		return render.renderHandle;
	}

	public static int getEyeViewIndex(Fisheye61Render render) {
		return render.eyeViewIndex;
	}

	public static float[] getStepTable(Fisheye61Render render) {
		return render.stepTable;
	}

	public static int getViewType(Fisheye61Render render) {
		return render.viewType;
	}

	public static GLSurfaceView getGlView(Fisheye61Render render) {
		return render.glView;
	}

	public static int getCruiseDirection(Fisheye61Render render) {
		return render.cruiseDirection;
	}

	public static int getStepCounter(Fisheye61Render render) {
		return render.stepCounter;
	}

	public static int setStepCounter(Fisheye61Render render, int value) {
		render.stepCounter = value;
		return value;
	}

	public static int incrementStepCounter(Fisheye61Render render) {
		return ++render.stepCounter;
	}

	public static boolean setExpanded(Fisheye61Render render, boolean value) {
		render.expanded = value;
		return value;
	}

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
	 * Cruise and rotation stop before resizing, and the step counter is set to its done value.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (renderHandle == 0)
			return;
		stopCruise();
		resetStepCounter();
		FisheyeAPI.ChangedRender(renderHandle, width, height);

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (renderHandle != 0) {
			FisheyeAPI.FreeViewRender(renderHandle);
		}
		renderHandle = FisheyeAPI.CreateFisheye61Render();
		if (renderHandle != 0) {
			setViewType(viewType);
		}

	}

	/**
	 * Any type change resets cruiseDirection to -1, the same index the rotation step passes for
	 * types other than 4.
	 */
	public void setViewType(int type) {
		if (renderHandle != 0) {
			if (FisheyeAPI.SetDrawViewTpye(renderHandle, type) > 0) {
				viewType = type;
				cruiseDirection = -1;
				glView.requestRender();
			}
		} else {
			viewType = type;
			cruiseDirection = -1;
		}
	}

	/**
	 * 20 is the count the expand and shrink steps treat as finished.
	 */
	public final void resetStepCounter() {
		stepCounter = 20;
	}

	/**
	 * StopCruise receives the current cruiseDirection. It must run before setViewType resets that
	 * direction to -1.
	 */
	public void stopCruise() {
		if (expandActive) {
			rotateHandler.removeCallbacks(rotateRunnable);
			expandActive = false;
		}
		if (cruising) {
			cruising = false;
			cruiseHandler.removeCallbacks(cruiseRunnable);
			if (renderHandle != 0) {
				FisheyeAPI.StopCruise(renderHandle, cruiseDirection);
			}

		}
	}
}
