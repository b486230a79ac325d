package com.selsavex.zixun;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco controllers that load an image URL into a view: decoded at the given size when one is
 * given (else at the view's), animated images played when autoPlay is set, the view's old
 * controller reused. Fresco's builder has no setting for useNonFixedController; it is taken as the
 * callers pass it.
 */
public final class ControllerFactory {

    private ControllerFactory() {
    }

    public static DraweeController createController(DraweeView view, String url, Object callerContext,
                                                    ControllerListener listener, int width, int height,
                                                    boolean autoPlay, boolean useNonFixedController) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        return ControllerBuilderProvider.getInstance().getBuilder(Uri.parse(url))
                .setImageRequest(request.build())
                .setCallerContext(callerContext)
                .setControllerListener(listener)
                .setAutoPlayAnimations(autoPlay)
                .setOldController(view.getController())
                .build();
    }

    /** A controller that decodes the image at width x height, requested at priority (0 low, 1 medium, 2 high). */
    public static DraweeController createResizedController(DraweeView view, String url, Object callerContext,
                                                           ControllerListener listener, int width, int height, int priority) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .setRequestPriority(Priority.values()[Math.max(0, Math.min(priority, Priority.values().length - 1))]);
        return ControllerBuilderProvider.getInstance().getBuilder(Uri.parse(url))
                .setImageRequest(request.build())
                .setCallerContext(callerContext)
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build();
    }
}
