package com.selsavex.zxpt.user.ui.fragment.construction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView;
import com.selsavex.zixun.ConstrShareEditPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.file.PhotoModel;
import com.selsavex.zxpt.user.ui.adapter.construction.ConstrEditPhotoAdapter;
import com.selsavex.zxpt.user.ui.adapter.image.Selectable;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.view.feedback.CleanableTextView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridSelectLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit screen for one shared construction process: a comment of up to 20 characters plus a
 * multi-select grid of its photos.
 */
public class ConstrShareEditFragment extends BaseFragment implements BaseView {

    @BindView(R2.id.igsl_cover)
    public ImageGridSelectLayout mSelectCoverLayout;

    @BindView(R2.id.et_my_comment)
    public CleanableTextView mEtMyComment;

    @BindView(R2.id.tv_tips)
    public TextView mTvTip;

    private ConstrShareEditPresenter mPresenter;
    private ArrayList<PhotoModel> mPhotos;
    private String mMyComment;
    private int mId;

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new ConstrShareEditPresenter();
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_edit_constr_share;
    }

    @Override
    public void initArgumentsData(Bundle data) {
        // The process id defaults to 0 if the caller leaves it out; it goes unchanged to
        // saveShare.
        mId = data.getInt("intent.extra.TEMPLATE_PROCESS_ID");
        mMyComment = data.getString("intent.extra.COMMENT");
        // The photo list must be present: initView calls isEmpty on it with no null check.
        mPhotos = data.getParcelableArrayList("intent.extra.IMG_URL_LIST");
    }

    @Override
    public void initView(View view) {
        mEtMyComment.setHint(R.string.edit_constr_shape_hint);
        mEtMyComment.setText(mMyComment);
        mEtMyComment.setMaxInputLength(20);

        mSelectCoverLayout.setSpanCount(4);

        List<Selectable> datas = new ArrayList<>();
        // With no photos the tip is hidden and no adapter is set, so the grid stays empty and save
        // sends a null photo list.
        if (mPhotos.isEmpty()) {
            mTvTip.setVisibility(View.GONE);
        } else {
            for (PhotoModel model : mPhotos) {
                datas.add(createPhotoModel(model));
            }
            ConstrEditPhotoAdapter multiAdapter = new ConstrEditPhotoAdapter(datas);
            mSelectCoverLayout.setAdapter(multiAdapter);
            mSelectCoverLayout.setMultiSelect(true);
        }
    }

    /**
     * Makes a fresh grid item that keeps only the url and turns the server share flag into the
     * initial selection, so the caller's models are never changed.
     */
    private PhotoModel createPhotoModel(PhotoModel model) {
        PhotoModel photoModel = new PhotoModel();
        photoModel.setSelect(model.isShareFlag());
        photoModel.setUrl(model.getUrl());
        return photoModel;
    }

    @OnClick(R2.id.tv_save)
    public void clickSave() {
        // With no photo selected the presenter gets null rather than an empty list.
        if (!mSelectCoverLayout.getSelectedData().isEmpty()) {
            List<Selectable> data = mSelectCoverLayout.getSelectedData();
            mPresenter.saveShare(mId, getPhotos(data), mEtMyComment.getText());
        } else {
            mPresenter.saveShare(mId, null, mEtMyComment.getText());
        }
    }

    /**
     * Every selected item must be a PhotoModel (the grid is filled only by createPhotoModel), or
     * the cast throws.
     */
    private ArrayList<String> getPhotos(List<Selectable> data) {
        ArrayList<String> photos = new ArrayList<>();
        for (Selectable selectable : data) {
            PhotoModel photoModel = (PhotoModel) selectable;
            photos.add(photoModel.getUrl());
        }
        return photos;
    }
}
