package com.selsavex.zxpt.user.ui.view.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ViewInjector;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.file.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked image or video tiles, plus an optional adder tile (the plus) and an optional
 * example tile, capped at mMaxCount children in total.
 */
@Instrumented
public class ImageGridLayout extends RelativeLayout implements ImageGridItemView.OnClickImageGridItemViewListener {

    @BindView(R2.id.grid_layout)
    public GridLayout mGridLayout;

    private OnClickPickImageListener mOnClickPickImageListener;
    //max pick image count
    private int mMaxCount;
    private boolean mIsShowDefaultExample;
    private boolean mIsShowAdderView = true;
    private boolean mIsShowAddExample;

    public interface OnClickPickImageListener {
        void onClickPickImage();

        void onClickRemovePickedImage(String filePath);

        ImageGridItemView getItemView();

        boolean onClickImageGridItemViewReview(ImageFileModel model);

        ImageFileModel getAdderImageFileModel();

        ImageFileModel getExampleImageFileModel();
    }

    public ImageGridLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The check is always false for a LayoutInflater, so inflation always goes through
        // XMLParseInstrumentation.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_image_grid, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_image_grid, this);
        }
        // This must run before mGridLayout is used; the binding fills that field.
        ViewInjector.inject(this);
        mGridLayout.setUseDefaultMargins(true);
    }

    public void setOnClickPickImageListener(OnClickPickImageListener listener) {
        mOnClickPickImageListener = listener;
    }

    public void bindView(List<String> filePaths) {
        if (null == filePaths) {
            return;
        }
        if (filePaths.size() <= 0) {
            return;
        }
        // The example and adder tiles are removed first, so each one is counted neither against
        // mMaxCount nor placed between the new tiles.
        int exampleViewIndex = getExampleViewIndex();
        if (exampleViewIndex >= 0) {
            mGridLayout.removeViewAt(exampleViewIndex);
        }
        // The index is looked up again after the example is removed, because that removal shifts
        // later indexes down by one.
        int addViewIndex = getAddViewIndex();
        if (addViewIndex >= 0) {
            mGridLayout.removeViewAt(addViewIndex);
        }
        // Paths past the cap are dropped silently. With mMaxCount 9 and 7 tiles already shown,
        // only the first 2 of 5 paths are added.
        for (String filePath : filePaths) {
            if (canAddView()) {
                ImageFileModel imageFileModel = new ImageFileModel();
                imageFileModel.setFilePath(filePath);
                // getItemView is expected to return a new view each time; a view that already has
                // a parent cannot be added again.
                mGridLayout.addView(bindItemView(imageFileModel, mOnClickPickImageListener.getItemView()));
            }
        }

        // The adder tile takes a slot, so it appears only while the grid stays below mMaxCount.
        boolean canAddView = canAddView();
        if (mIsShowAdderView && canAddView) {//如果最多能展示几个的减少后，不需要再添加加号
            addAdderView();
        }
    }

    public void bindView4Video(List<VideoModel> videoModels) {
        if (null == videoModels) {
            return;
        }
        if (videoModels.size() <= 0) {
            return;
        }
        int exampleViewIndex = getExampleViewIndex();
        if (exampleViewIndex >= 0) {
            mGridLayout.removeViewAt(exampleViewIndex);
        }
        int addViewIndex = getAddViewIndex();
        if (addViewIndex >= 0) {
            mGridLayout.removeViewAt(addViewIndex);
        }
        for (VideoModel videoModel : videoModels) {
            if (canAddView()) {
                ImageFileModel imageFileModel = new ImageFileModel();
                imageFileModel.setIsVideo(true);
                imageFileModel.setFilePath(videoModel.getUrl());
                ImageGridItemView itemView = mOnClickPickImageListener.getItemView();
                videoModel.bindDisplayView(itemView.mIvPhoto);
                // Videos are inserted at index 0, so they end up in reverse list order ahead of
                // any existing tiles.
                mGridLayout.addView(bindItemView(imageFileModel, itemView), 0);
            }
        }

        boolean canAddView = canAddView();
        if (mIsShowAdderView && canAddView) {//如果最多能展示几个的减少后，不需要再添加加号
            addAdderView();
        }
    }

    public void clearAllViews() {
        mGridLayout.removeAllViews();
    }

    private boolean canAddView() {
        return mGridLayout.getChildCount() < mMaxCount;
    }

    private ImageGridItemView bindItemView(ImageFileModel model, ImageGridItemView itemView) {
        itemView.setOnClickImageGridItemViewListener(this);
        itemView.bindDate(model);
        return itemView;
    }

    /**
     * Returns the index of the first example tile, or -1 when there is none.
     */
    private int getExampleViewIndex() {
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            View itemView = mGridLayout.getChildAt(i);
            if (itemView instanceof ImageGridItemView) {
                if (((ImageGridItemView) itemView).isExampleView()) {
                    return i;
                }
            }
        }

        return -1;
    }

    private int getAddViewIndex() {
        if (mGridLayout.getChildCount() > 0) {
            for (int i = 0; i < mGridLayout.getChildCount(); i++) {
                View itemView = mGridLayout.getChildAt(i);
                if (itemView instanceof ImageGridItemView) {
                    if (((ImageGridItemView) itemView).isAddView()) {
                        return i;
                    }
                }
            }

        }
        return -1;
    }

    public void setShowAdderView(boolean showAdderView) {
        mIsShowAdderView = showAdderView;
    }

    @Override
    public void onClickImageGridItemViewAdd() {
        if (null != mOnClickPickImageListener) {
            mOnClickPickImageListener.onClickPickImage();
        }
    }

    @Override
    public void onClickImageGridItemViewRemove(ImageGridItemView view) {
        // The path is read before removal so the listener still gets it after the view is
        // detached.
        String filePath = view.getFilePath();
        mGridLayout.removeView(view);
        // Both indexes are taken after the removal, so they reflect the grid that is left.
        int addViewIndex = getAddViewIndex();
        int exampleViewIndex = getExampleViewIndex();
        buildAdderViewOnRemove(addViewIndex);
        // Needs the add index taken before buildAdderViewOnRemove may append an adder. The example
        // returns only when the adder is the first child.
        buildExampleViewOnRemove(exampleViewIndex, addViewIndex);
        if (null != mOnClickPickImageListener) {
            mOnClickPickImageListener.onClickRemovePickedImage(filePath);
        }
    }

    @Override
    public void onClickImageGridItemViewReview(ImageFileModel model) {
        // A listener that returns true handles the preview itself, and the built-in preview is
        // skipped.
        if (null != mOnClickPickImageListener && mOnClickPickImageListener.onClickImageGridItemViewReview(model)) {
            return;
        } else {
            List<String> fileArrayList = new ArrayList<>();
            for (int i = 0; i < mGridLayout.getChildCount(); i++) {
                // The cast assumes every child is an ImageGridItemView.
                ImageGridItemView itemView = (ImageGridItemView) mGridLayout.getChildAt(i);
                // Tiles with an empty path are skipped, so the start index refers to this filtered
                // list.
                if (!TextUtils.isEmpty(itemView.getFilePath())) {
                    fileArrayList.add(itemView.getFilePath());
                }
            }
            // indexOf gives -1 when the model's path is not in the list.
            ComplaintEvaluationNavigator.getInstance().openImagePreview(getContext(), fileArrayList, fileArrayList.indexOf(model.getFilePath()));
        }

    }

    public void setColumnCount(int columnCount) {
        mGridLayout.setColumnCount(columnCount);
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void setUserDefaultMargins(boolean b) {
        mGridLayout.setUseDefaultMargins(b);
    }

    public void showDefaultExampleView() {
        mIsShowDefaultExample = true;
        addExampleView();
    }

    public void showDefaultAddView() {
        mIsShowAddExample = true;
        addAdderView();
    }

    /**
     * Needs the listener to be set; there is no null check here.
     */
    private void addAdderView() {
        ImageFileModel adderViewFileModel = mOnClickPickImageListener.getAdderImageFileModel();
        mGridLayout.addView(bindItemView(adderViewFileModel, mOnClickPickImageListener.getItemView()));
    }

    private void buildAdderViewOnRemove(int addViewIndex) {
        if (addViewIndex < 0) {
            // An adder is added back when none is present and either the add example is forced or
            // there is room under the cap.
            if (mIsShowAddExample || mGridLayout.getChildCount() < mMaxCount) {
                addAdderView();
            }
        } else if (mGridLayout.getChildCount() <= 1 && !mIsShowAddExample) {//只剩下一个那就是加号了
            // When the adder is the only child left, it is removed unless showDefaultAddView asked
            // for it to stay.
            mGridLayout.removeViewAt(addViewIndex);
        }
    }

    /**
     * Placed at index 0, so the example tile always leads the grid.
     */
    private void addExampleView() {
        ImageFileModel adderViewFileModel = mOnClickPickImageListener.getExampleImageFileModel();
        mGridLayout.addView(bindItemView(adderViewFileModel, mOnClickPickImageListener.getItemView()), 0);
    }

    private void buildExampleViewOnRemove(int exampleIndex, int addIndex) {
        if (exampleIndex < 0 && addIndex == 0) {
            if (mIsShowDefaultExample) {
                addExampleView();
            }
        }
    }

}
