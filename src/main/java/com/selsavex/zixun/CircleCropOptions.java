/*
 * Adds nothing of its own; it only passes null to the Sketch circle processor's constructor.
 */
package com.selsavex.zixun;

import me.panpf.sketch.process.CircleImageProcessor;

/**
 * Crops a portrait loaded by Sketch to a circle (Sketch's own circle processor).
 */
public class CircleCropOptions extends CircleImageProcessor {

    public CircleCropOptions() {
        super(null);
    }
}
