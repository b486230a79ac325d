package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu Map SDK's route line base (device/server SDK, not on Maven Central). */
public class RouteLine<T> {
    private final List<T> steps = new ArrayList<>();
    private int distance;
    private int duration;

    public List<T> getAllStep() { return steps; }

    public int getDistance() { return distance; }

    public int getDuration() { return duration; }
}
