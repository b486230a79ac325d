package antistatic.spinnerwheel;

/** Stand-in for android-spinnerwheel's change listener (UI widget library, not on Maven Central). */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
