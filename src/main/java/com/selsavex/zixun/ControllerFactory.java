/*
 * Both public builders turn a url into a Fresco image request and add resize options only when
 * width and height are both positive. They then share build, which gets a builder from
 * ControllerBuilderProvider, sets the request, caller context, listener and autoplay, and
 * optionally hands over the view's current controller for reuse. createController lets the caller
 * choose autoplay and reuse. createResizedController adds a priority, always reuses and never
 * autoplays.
 */
package com.selsavex.zixun;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Builds the controllers with which the image views load a url: resized when a size is given,
 * animations played or not, and reusing the view's current controller unless asked for a new one.
 */
public final class ControllerFactory {
    private ControllerFactory() {
    }

    public static DraweeController createController(DraweeView<?> view, String url, Object callerContext,
                                                   ControllerListener listener, int width, int height,
                                                   boolean autoPlay, boolean useNonFixedController) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        // A zero or negative side loads the picture at its full decoded size; for example, 300x0
        // is not resized.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Reuse is the inverse of the flag: useNonFixedController set to true makes a fresh
        // controller.
        return build(view, request.build(), callerContext, listener, autoPlay, !useNonFixedController);
    }

    /** priority: 0 low, 1 medium, 2 and above high. */
    public static DraweeController createResizedController(DraweeView<?> view, String url, Object callerContext,
                                                           ControllerListener listener, int width, int height,
                                                           int priority) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setRequestPriority(priority <= 0 ? Priority.LOW : priority == 1 ? Priority.MEDIUM : Priority.HIGH);
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        return build(view, request.build(), callerContext, listener, false, true);
    }

    private static DraweeController build(DraweeView<?> view, ImageRequest request, Object callerContext,
                                          ControllerListener listener, boolean autoPlay, boolean reuseOld) {
        PipelineDraweeControllerBuilder builder = ControllerBuilderProvider.getInstance()
                .getBuilder(request.getSourceUri());
        builder.setImageRequest(request)
                .setCallerContext(callerContext)
                .setControllerListener(listener)
                .setAutoPlayAnimations(autoPlay);
        if (reuseOld) {
            // Passing the view's controller lets Fresco reuse it instead of creating a new one for
            // the same view.
            builder.setOldController(view.getController());
        }
        return builder.build();
    }
}
