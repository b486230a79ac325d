package com.selsavex.analytics;

/**
 * Callbacks through which a fragment reports its tracking lifecycle: start, stop, pause and
 * resume.
 */
public interface LazyFragment {
    public void onTrackStart();

    public void onTrackStop();

    public void onTrackPause();

    public void onTrackResume();
}
