package com.selsavex.zixun.ui.post.video;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Reads accelerometer-style values and posts the device tilt in degrees to the handler.
 */
public class OrientationListener implements SensorEventListener {

    private Handler handler;

    public OrientationListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * 此方法用于监听感应器的变化
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float X = -event.values[0];
        float Y = -event.values[1];
        float Z = -event.values[2];
        float magnitude = X * X + Y * Y;
        // Don't trust the angle if the magnitude is small compared to the z
        // value
        int rotation = -1;
        // When the device lies nearly flat, x and y are small next to z and the angle is
        // unreliable, so rotation stays -1.
        if (magnitude * 4 >= Z * Z) {
            //屏幕旋转时
            float OneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
            // Example: X=0, Y=-9.8 gives atan2(9.8, 0)=90°, so rotation is 0.
            rotation = 90 - (int) Math.round(angle);
            // normalize to 0 - 359 range
            while (rotation >= 360) {
                rotation -= 360;
            }
            while (rotation < 0) {
                rotation += 360;
            }
        }

        //通过handler对象发送消息
        if (handler != null) {
            // The rotation travels in arg1; arg2 is unused.
            handler.obtainMessage(888, rotation, 0).sendToTarget();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
