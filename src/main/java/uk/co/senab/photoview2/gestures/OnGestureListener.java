package uk.co.senab.photoview2.gestures;

public interface OnGestureListener {

    /**
     * dx and dy are deltas since the last event, not totals.
     */
    public void onDrag(float dx, float dy);

    public void onFling(float startX, float startY, float velocityX, float velocityY);

    public void onScale(float scaleFactor, float focusX, float focusY);

}
