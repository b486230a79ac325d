package com.quavavo.o2o.scanner.camera;

import android.hardware.Camera;

/**
 * Abstraction over how the camera is obtained, so the opening strategy can be swapped.
 */
public interface OpenCameraInterface
{
  Camera open();
}
