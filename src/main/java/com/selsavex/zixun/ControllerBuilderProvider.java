/*
 * One shared entry point to Fresco. Each getBuilder call returns a fresh builder already set to
 * the uri, and pause and resume act on the single app-wide image pipeline.
 */
package com.selsavex.zixun;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

/**
 * Hands out the image views' controller builders and pauses or resumes the image pipeline (lists
 * pause loading while flung).
 */
public final class ControllerBuilderProvider {
    private static final ControllerBuilderProvider INSTANCE = new ControllerBuilderProvider();

    private ControllerBuilderProvider() {
    }

    public static ControllerBuilderProvider getInstance() {
        return INSTANCE;
    }

    /** A new builder already pointed at the uri. */
    public PipelineDraweeControllerBuilder getBuilder(Uri uri) {
        return Fresco.newDraweeControllerBuilder().setUri(uri);
    }

    /**
     * This is pipeline-wide, not per list: every pause needs a matching resume, or images
     * elsewhere stay held back as well.
     */
    public void pause() {
        Fresco.getImagePipeline().pause();
    }

    public void resume() {
        Fresco.getImagePipeline().resume();
    }
}
