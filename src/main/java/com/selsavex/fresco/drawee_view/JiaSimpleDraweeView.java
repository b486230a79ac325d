package com.selsavex.fresco.drawee_view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selsavex.zixun.ControllerBuilderProvider;
import com.selsavex.zixun.ControllerFactory;

public class JiaSimpleDraweeView extends SimpleDraweeView {
    public JiaSimpleDraweeView(Context context) {
        super(context);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JiaSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAssets(String path) {
        setAssetImage(path, null);
    }

    public void setImageUrl(String url) {
        setImageUrlWithContext(url, null);
    }

    public void setLocalImage(String url) {
        if (url != null) {
            if (shouldUseContentUri(url)) {
                setImageURI(url);
            } else if (url.contains("file:///")) {
                setImageURI(url);
            } else {
                setImageURI("file:///" + url);
            }
        }
    }

    public void loadImageWithListener(String url, ControllerListener listener) {
        if (url != null) {
            if (!shouldUseContentUri(url) && !url.contains("file:///")) {
                url = "file:///" + url;
            }
            Uri uri = Uri.parse(url);
            // The request parses the url a second time; the controller builder is picked from the
            // earlier parsed uri.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            builder.setProgressiveRenderingEnabled(true);
            PipelineDraweeControllerBuilder controller = ControllerBuilderProvider.getInstance().getBuilder(uri);
            PipelineDraweeControllerBuilder controller2 = controller.setImageRequest(builder.build());
            // Passing the old controller lets Fresco reuse it instead of building a new one on
            // every call.
            PipelineDraweeControllerBuilder controller3 = controller2.setOldController(getController());
            setController(controller3.setControllerListener(listener).build());
        }
    }

    // On scoped storage, paths outside the app's own directory are passed through unchanged
    public boolean shouldUseContentUri(String url) {
        // Content URIs are used only from API 29 under scoped storage, and only for paths that do
        // not contain the package name.
        return Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy() && !url.contains("com.quavavo.o2o");
    }

    public void setAssetImage(String url, ControllerListener listener) {
        // Empty or null names are ignored, so the view keeps its current image.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse("asset:///" + url);
            PipelineDraweeControllerBuilder controller = ControllerBuilderProvider.getInstance().getBuilder(uri);
            PipelineDraweeControllerBuilder controllerBuilder = controller.setAutoPlayAnimations(true);
            PipelineDraweeControllerBuilder controller2 = controllerBuilder.setControllerListener(listener);
            setController(controller2.build());
        }
    }

    public void setResizedImage(String url, int width, int height, int priority) {
        // Only the controller is applied; the request builder below does not reach the view.
        DraweeController controller = ControllerFactory.createResizedController(this, url, null, null, width, height, priority);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        builder.setProgressiveRenderingEnabled(true);
        setController(controller);
    }

    public void setImageUrlWithSize(String url, int width, int height) {
        setImageUrlWithOptions(url, null, null, width, height, false);
    }

    /** The picture at url, decoded at the given size. */
    public void setImageUrl(String url, int width, int height) {
        setImageUrlWithSize(url, width, height);
    }

    /** The local picture at path, decoded at the given size. */
    public void setLocalImage(String path, int width, int height) {
        if (path != null) {
            setImageUrlWithSize(shouldUseContentUri(path) || path.contains("file:///") ? path : "file:///" + path, width, height);
        }
    }

    public void setImageUrlWithSizeAndFlag(String url, int width, int height, boolean autoPlay) {
        setImageUrlWithOptions(url, null, null, width, height, autoPlay);
    }

    public void setImageUrlWithFlag(String url, boolean autoPlay) {
        setImageUrlWithCallerFlag(url, null, autoPlay);
    }

    public void setImageUrlWithContext(String url, Object context) {
        setImageUrlWithOptions(url, context, null, 0, 0, false);
    }

    public void setImageUrlWithFlags(String url, boolean autoPlay, boolean useNonFixedController) {
        setImageUrlWithCallerFlags(url, null, autoPlay, useNonFixedController);
    }

    public void setImageUrlWithListener(String url, Object context, ControllerListener listener) {
        loadImage(url, context, listener, 0, 0, true, false);
    }

    public void setImageUrlWithListenerAndSize(String url, Object context, ControllerListener listener, int width, int height) {
        loadImage(url, context, listener, width, height, true, true);
    }

    public void setImageUrlWithOptions(String url, Object context, ControllerListener listener, int width, int height, boolean autoPlay) {
        // The one autoPlay flag also chooses the non-fixed controller here.
        loadImage(url, context, listener, width, height, autoPlay, autoPlay);
    }

    public void loadImage(String url, Object context, ControllerListener listener, int width, int height, boolean autoPlay, boolean useNonFixedController) {
        if (!TextUtils.isEmpty(url)) {
            String tag = null;
            // Only a String tag counts as the current url; any other tag type always reloads.
            if (getTag() instanceof String) {
                tag = (String) getTag();
            }
            // Skip reloading when the view is tagged with the same url
            if (tag == null || TextUtils.isEmpty(tag) || !url.equals(tag)) {
                setController(ControllerFactory.createController(this, url, context, listener, width, height, autoPlay, useNonFixedController));
            }
        }
    }

    public void setImageUrlWithListenerAndFlag(String url, Object context, ControllerListener listener, boolean autoPlay) {
        loadImage(url, context, listener, 0, 0, autoPlay, false);
    }

    public void setImageUrlWithListenerAndFlags(String url, Object context, ControllerListener listener, boolean autoPlay, boolean useNonFixedController) {
        loadImage(url, context, listener, 0, 0, autoPlay, useNonFixedController);
    }

    public void setImageUrlWithCallerFlag(String url, Object context, boolean autoPlay) {
        setImageUrlWithOptions(url, context, null, 0, 0, autoPlay);
    }

    public void setImageUrlWithCallerFlags(String url, Object context, boolean autoPlay, boolean useNonFixedController) {
        loadImage(url, context, null, 0, 0, autoPlay, useNonFixedController);
    }
}
