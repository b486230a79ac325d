package com.selsavex.zixun.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selsavex.common.fresco.callback.ImageFetchCallback;
import com.selsavex.common.fresco.download.ImageDownloader;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.util.ImageFileUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

@NBSInstrumented
public class SaveImagePopupWindow extends BasePopupWindow implements View.OnClickListener, ImageFetchCallback {

    private String mUrl;

    public SaveImagePopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_save_image, null);
        view.findViewById(R.id.text_view1).setOnClickListener(this);
        view.findViewById(R.id.text_view2).setOnClickListener(this);
        setContentView(view);
        setAnimationStyle(com.joker.api.R.anim.abc_slide_in_bottom);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.text_view1:
                // With no url set, tapping save does nothing and the popup stays open.
                if (!TextUtils.isEmpty(mUrl)) {
                    ImageDownloader.fetchBitmap(mUrl, this);
                }
                break;
            case R.id.text_view2:
                dismiss();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onNewResultImpl(Bitmap bitmap) {
        ImageFileUtils.saveImageToGallery(getContext(), bitmap);
        ToastUtils.show(R.string.save_success);
        dismiss();
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }

    /**
     * Call this before the save button is tapped. A null or empty url makes save a no-op.
     */
    public void setUrl(String url) {
        mUrl = url;
    }
}
