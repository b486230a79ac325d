package com.quavavo.o2o.scanner.camera;

import android.hardware.Camera;

/**
 * Default opener that asks the platform for its default camera, with no camera id chosen.
 */
final class DefaultOpenCameraInterface implements OpenCameraInterface
{
  @Override
  public Camera open()
  {
    return Camera.open();
  }

}
