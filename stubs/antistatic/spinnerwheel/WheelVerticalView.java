package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for android-spinnerwheel's vertical wheel (UI widget library, not on Maven Central). */
public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
