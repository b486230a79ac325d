package com.selsavex.zxpt.user.ui.fragment.experience;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ExperienceEditCoverPresenter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.adapter.image.ExperienceEditCoverAdapter;
import com.selsavex.zxpt.user.ui.fragment.common.NetworkFragment;
import com.selsavex.zxpt.user.ui.view.image.ImageGridSelectLayout;
import com.selsavex.zxpt.user.ui.widget.item_layout.ItemTextEditLayout;

/**
 * Edits an experience title and lets the user pick one cover image from a two-column grid.
 */
public class ExperienceEditCoverFragment extends NetworkFragment {

    public static ExperienceEditCoverFragment getInstance(CharSequence title, String coverId) {
        ExperienceEditCoverFragment fragment = new ExperienceEditCoverFragment();
        Bundle bundle = new Bundle();
        // These argument keys must match the ones initData reads from its intent.
        bundle.putCharSequence("intent.extra.EXPERIENCE_TITLE", title);
        bundle.putString("intent.extra.EXPERIENCE_COVER_ID", coverId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.itel_title)
    public ItemTextEditLayout mLayoutTitle;
    @BindView(R2.id.igsl_cover)
    public ImageGridSelectLayout mSelectCoverLayout;
    private ExperienceEditCoverPresenter mPresenter;
    private CharSequence mTitle;
    private String mCoverId;

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter is built here with the cover id, so initData must have set mCoverId before
        // this runs.
        mPresenter = new ExperienceEditCoverPresenter();
        mPresenter.setCoverId(mCoverId);
        return mPresenter;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_experience_edit_cover;
    }


    @Override
    public void initData(Intent intent) {
        super.initData(intent);

        mTitle = intent.getCharSequenceExtra("intent.extra.EXPERIENCE_TITLE");
        mCoverId = intent.getStringExtra("intent.extra.EXPERIENCE_COVER_ID");
    }

    @Override
    public void initView(View view) {
        mLayoutTitle.setTitle(R.string.experience_edit_title);
        mLayoutTitle.setContent(mTitle);
        mLayoutTitle.setEditGravity(Gravity.LEFT);
        // The title is limited to 20 characters.
        mLayoutTitle.maxLength(20);

        // Single selection means at most one cover is chosen for saving.
        mSelectCoverLayout.setMultiSelect(false);
        mSelectCoverLayout.setSpanCount(2);
        // Reads the cover list from the presenter, so createPresenter must have run before
        // initView.
        ExperienceEditCoverAdapter coverAdapter = new ExperienceEditCoverAdapter(mPresenter.getCoverList());
        mSelectCoverLayout.setAdapter(coverAdapter);
    }


    @OnClick(R2.id.tv_save)
    public void clickSave() {
        // Sends the current title text and selected cover straight to the presenter; no checks are
        // made here.
        mPresenter.save(mLayoutTitle.getContent(), mSelectCoverLayout.getSelectedData());
    }
}
