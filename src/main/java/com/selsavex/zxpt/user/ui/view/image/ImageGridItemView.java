package com.selsavex.zxpt.user.ui.view.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zixun.UriUtil;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;

import java.io.File;

/**
 * One grid cell showing a video, example, add placeholder or image file, chosen by its model.
 */
@Instrumented
public abstract class ImageGridItemView extends RelativeLayout {

    public interface OnClickImageGridItemViewListener {
        void onClickImageGridItemViewReview(ImageFileModel imageFileModel);

        void onClickImageGridItemViewRemove(ImageGridItemView imageGridItemView);

        void onClickImageGridItemViewAdd();
    }

    @BindView (4539)
    public ImageView mIvPhoto;

    @BindView (4517)
    public ImageView mIvClose;

    public View mViewVideoIcon;

    private ImageFileModel mImageFileModel;

    private OnClickImageGridItemViewListener mOnClickImageGridItemViewListener;

    private boolean mShowCloseView = true;

    public ImageGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageGridItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Calls the abstract getLayoutViewId from the base constructor, so subclasses must return a
     * constant, not their own fields.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(getLayoutViewId(), this);
        } else {
            XMLParseInstrumentation.inflate(inflater, getLayoutViewId(), this);
        }
        ViewInjector.inject(this);
        // Found by plain lookup, not bound, so it is null when the layout lacks this id; only
        // video items touch it.
        mViewVideoIcon = findViewById(R.id.view_video_icon);
    }

    /**
     * The layout must contain iv_photo and iv_close, the ids the binder requires.
     */
    public abstract int getLayoutViewId();

    /**
     * A null model leaves the view and its model as they were.
     */
    public void bindDate(ImageFileModel imageFileModel) {

        if(imageFileModel == null) return;
        mImageFileModel = imageFileModel;

        // Checked in this order: video, then example, then add, then a file or URL image.
        if(imageFileModel.isVideo()) {

            mViewVideoIcon.setVisibility(VISIBLE);
            if(mShowCloseView) {
                mIvClose.setVisibility(VISIBLE);
            }else {
                mIvClose.setVisibility(GONE);
            }
        } else if(imageFileModel.isExample()) {

            // Example and add cells set a background, not the image, and never offer removal.
            mIvPhoto.setBackgroundResource(imageFileModel.getExampleResId());
            mIvClose.setVisibility(GONE);
        } else if(imageFileModel.isAdd()) {

            mIvPhoto.setBackgroundResource(imageFileModel.getAddResId());
            mIvClose.setVisibility(GONE);
        }else {

            // A network URL loads by URL, a content URI by URI, any other non-empty path as a
            // file; an empty path loads nothing.
            if(TextFormatter.isNetUrl(imageFileModel.getFilePath())) {

                ImageLoader2.loadUrl(imageFileModel.getFilePath(), mIvPhoto);
            } else if(!TextUtils.isEmpty(imageFileModel.getFilePath())) {

                if(UriUtil.isContentUri(imageFileModel.getFilePath())) {
                    ImageLoader2.loadUri(Uri.parse(imageFileModel.getFilePath()), mIvPhoto);
                }else {
                    ImageLoader2.loadFile(new File(imageFileModel.getFilePath()), mIvPhoto);
                }
            }
            if(mShowCloseView) {
                mIvClose.setVisibility(VISIBLE);
            }else {
                mIvClose.setVisibility(GONE);
            }
        }
    }

    @OnClick (4517)
    public void clickClose() {

        // No model or no listener means the click is ignored.
        if(mImageFileModel != null && mOnClickImageGridItemViewListener != null) {

            mOnClickImageGridItemViewListener.onClickImageGridItemViewRemove(this);
        }
    }

    @OnClick (4539)
    public void clickPhoto() {

        if(mImageFileModel != null && mOnClickImageGridItemViewListener != null) {

            // Example and add cells both ask for a new image instead of a preview.
            if(mImageFileModel.isExample() || mImageFileModel.isAdd()) {

                mOnClickImageGridItemViewListener.onClickImageGridItemViewAdd();
            }else {
                mOnClickImageGridItemViewListener.onClickImageGridItemViewReview(mImageFileModel);
            }
        }
    }


    public void setShowCloseView(boolean showCloseView) {
        mShowCloseView = showCloseView;
    }

    public void setOnClickImageGridItemViewListener(OnClickImageGridItemViewListener onClickImageGridItemViewListener) {
        mOnClickImageGridItemViewListener = onClickImageGridItemViewListener;
    }

    public boolean isExampleView() {

        if(mImageFileModel != null && mImageFileModel.isExample()) {

            return true;
        }
        return false;
    }

    public boolean isAddView() {

        if(mImageFileModel != null && mImageFileModel.isAdd()) {

            return true;
        }
        return false;
    }

    public String getFilePath() {

        // Throws if bindDate has never been given a model.
        return mImageFileModel.getFilePath();
    }
}
