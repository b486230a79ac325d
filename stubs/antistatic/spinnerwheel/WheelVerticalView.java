package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for android-spinnerwheel (antistatic.spinnerwheel; UI widget library, not on Maven Central): the vertical wheel. */
public class WheelVerticalView extends AbstractWheel {
    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
