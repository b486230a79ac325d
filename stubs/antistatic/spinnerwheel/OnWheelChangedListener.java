package antistatic.spinnerwheel;

/** Stand-in for android-spinnerwheel (antistatic.spinnerwheel; UI widget library, not on Maven Central): told when the current item changes. */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
