package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for android-spinnerwheel (antistatic.spinnerwheel; UI widget library, not on Maven Central): the wheel's items. */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
