package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Round portrait image with an optional ring overlay drawn on top of it.
 */
@Instrumented
public class JiaPortraitView extends FrameLayout {

    private JiaSimpleDraweeView mPortrait;
    private ImageView mImageView;
    private boolean showRing;

    public JiaPortraitView(Context context) {
        this(context, null);
    }

    public JiaPortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JiaPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.layout_jia_portrait, this);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.layout_jia_portrait, this);
        }

        mPortrait = view.findViewById(R.id.jia_portrait);
        mImageView = view.findViewById(R.id.icon_v5);
        // Without XML attributes, the sizes from the layout file stay and the ring keeps its
        // layout visibility.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.R.styleable.JiaPortraitView);

        // attribute indices: 0 = padding, 1 = size, 2 = show ring
        int size = (int) typedArray.getDimension(1, getResources().getDimensionPixelSize(R.dimen.dp30));
        int padding = (int) typedArray.getDimension(0, getResources().getDimensionPixelSize(R.dimen.dp1));
        showRing = typedArray.getBoolean(2, false);

        LayoutParams layoutParams = (LayoutParams) mPortrait.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        mPortrait.setLayoutParams(layoutParams);
        mPortrait.setPadding(padding, padding, padding, padding);

        LayoutParams ringLayoutParams = (LayoutParams) mImageView.getLayoutParams();
        ringLayoutParams.width = size;
        // The ring is taller than the portrait: size 40 gives height 50, leaving room for the ring
        // drawing beneath the image.
        ringLayoutParams.height = (int) ((float) size / 0.8f);
        mImageView.setLayoutParams(ringLayoutParams);
        mImageView.setVisibility(showRing ? VISIBLE : GONE);

        // Recycled only on the path that obtained it; the early return above never obtains one.
        typedArray.recycle();

    }

    public void setInnerPadding(int padding) {
        if (null != mPortrait) {
            mPortrait.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * The same image is used for both loading and failure, so a broken link looks the same as one
     * still loading.
     */
    public void setPlaceholder(int resId) {
        mPortrait.getHierarchy().setPlaceholderImage(resId);
        mPortrait.getHierarchy().setFailureImage(resId);
    }

    public void setPortraitUrl(String avatar) {
        if (mPortrait != null) {
            // The false flag is passed through unchanged to the image view.
            mPortrait.setImageUrlWithFlag(avatar, false);
        }
    }

    public void setPortraitUrl(String avatar, int width, int height) {
        if (mPortrait != null) {
            mPortrait.setImageUrlWithSizeAndFlag(avatar, width, height, false);
        }
    }

    /**
     * The value is stored even before the views exist; it only shows once mImageView is set.
     */
    public void setShowRing(boolean showRing) {
        this.showRing = showRing;
        if(mImageView != null){
            mImageView.setVisibility(showRing ? VISIBLE : GONE);
        }
    }
}
