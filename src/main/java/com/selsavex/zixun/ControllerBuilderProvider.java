package com.selsavex.zixun;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

/** Fresco controller builders for the app's image views. */
public final class ControllerBuilderProvider {

    private static final ControllerBuilderProvider INSTANCE = new ControllerBuilderProvider();

    private ControllerBuilderProvider() {
    }

    public static ControllerBuilderProvider getInstance() {
        return INSTANCE;
    }

    /** A new builder of a controller that loads the uri. */
    public PipelineDraweeControllerBuilder getBuilder(Uri uri) {
        return Fresco.newDraweeControllerBuilder().setUri(uri);
    }
}
