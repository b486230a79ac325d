package com.selsavex.ipcamera.jnifisheye;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * renderHandle stays 0 until onSurfaceCreated gets a native render back. Until then, drawing and
 * resizing are skipped so the native side is never called with a 0 handle.
 */
public class CameraRender implements GLSurfaceView.Renderer {
	public long renderHandle = 0;

	@Override
	public void onDrawFrame(GL10 gl) {
		if (renderHandle != 0) {
			FisheyeAPI.Draw(renderHandle);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (renderHandle == 0)
			return;
		FisheyeAPI.ChangedRender(renderHandle, width, height);

	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (renderHandle != 0) {
			FisheyeAPI.FreeViewRender(renderHandle);
		}
		renderHandle = FisheyeAPI.CreateViewRender();

	}

}
