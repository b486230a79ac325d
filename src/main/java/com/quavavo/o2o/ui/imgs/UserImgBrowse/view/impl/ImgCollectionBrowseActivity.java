package com.quavavo.o2o.ui.imgs.UserImgBrowse.view.impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.image.loader.ImageLoader;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.ui.share.ShareDialog;
import com.quavavo.o2o.ui.imgs.UserImgBrowse.adapter.ImgCollectionAdapter;
import com.quavavo.o2o.ui.imgs.UserImgBrowse.presenter.ImgCollectionPresenter;
import com.quavavo.o2o.ui.imgs.UserImgBrowse.presenter.impl.CollectionPresenter;
import com.quavavo.o2o.ui.imgs.UserImgBrowse.presenter.impl.DefaultCollectionPresenter;
import com.quavavo.o2o.ui.imgs.UserImgBrowse.view.ImgCollectionView;
import com.quavavo.o2o.ui.map.util.MapHelper;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.widget.tip.TipView;

import java.io.File;

public class ImgCollectionBrowseActivity extends HeadActivity
        implements View.OnClickListener, ImgCollectionView {
    protected View title_layout;
    protected ImageView images_collect;
    protected View images_share;
    protected View images_back;
    protected TextView images_title;
    protected ViewPager images_viewPage;
    protected View layout_not_data;
    protected View ll_bm_bt;
    protected TextView tv_progres;
    protected TextView tv_tag;
    protected ImageView img_ad_img;

    protected View rl_image_save;
    protected Button bt_Cancel;
    protected Button bt_image_save;
    @info.zenrovik.a.a.a.a(a = R.id.tv_img_collection_guide)
    View tv_img_collection_guide;
    protected LoadingDialog loadingDialog;
    protected TipView tipView;
    ImgCollectionPresenter presenter;
    ImgCollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_browse);
        activity = this;
        tipView = new TipView(activity);
        title_layout = findViewById(R.id.title_layout);
        images_collect = (ImageView) findViewById(R.id.images_collect);
        images_share = findViewById(R.id.images_share);
        images_back = findViewById(R.id.images_back);
        images_title = (TextView) findViewById(R.id.images_title);
        images_viewPage = (ViewPager) findViewById(R.id.images_viewPage);
        layout_not_data = findViewById(R.id.layout_not_data);
        ll_bm_bt = findViewById(R.id.ll_bm_bt);
        tv_progres = (TextView) findViewById(R.id.tv_progres);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        rl_image_save = findViewById(R.id.rl_image_save);
        bt_Cancel = (Button) findViewById(R.id.bt_Cancel);
        bt_image_save = (Button) findViewById(R.id.bt_image_save);
        img_ad_img = (ImageView) findViewById(R.id.img_ad_img);
        tv_img_collection_guide = findViewById(R.id.tv_img_collection_guide);
        tv_img_collection_guide.setVisibility(View.GONE);

        rl_image_save.setOnClickListener(this);
        bt_Cancel.setOnClickListener(this);
        bt_image_save.setOnClickListener(this);
        layout_not_data.setOnClickListener(this);
        ll_bm_bt.setOnClickListener(this);
        images_collect.setOnClickListener(this);
        images_share.setOnClickListener(this);
        images_back.setOnClickListener(this);
        // Page changes are forwarded to the presenter, which is only assigned near the end of
        // onCreate; the listener relies on no page event arriving before then.
        images_viewPage.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                presenter.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        adapter = new ImgCollectionAdapter(activity);
        images_viewPage.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // load state: 0 loaded, 1 still loading, 2 load has to be retried
                switch (presenter.getLoadState()) {
                    case 0:
                        setBottomVisible(!isBottomVisible());
                        break;
                    case 1:
                        setBottomVisible(false);
                        Toaster.show("加载中");
                        break;
                    case 2:
                        // Retry marks the adapter's state entity as loading (type 1) and redraws
                        // it, so a second tap during the reload falls into the loading branch.
                        adapter.setStateEntity(adapter.getStateEntity().setType(1));
                        adapter.notifyDataSetChanged();
                        Toaster.show("重新加载中");
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setOnRetryListener(new ImgCollectionAdapter.OnRetryListener() {
            @Override
            public boolean onRetry() {
                // Returning false after opening the save panel; the meaning of the return value is
                // decided by the adapter.
                presenter.showSaveLayout(true);
                return false;
            }
        });

        // The "type" extra picks the presenter: exactly "1" gives CollectionPresenter, anything
        // else, including a missing extra, gives DefaultCollectionPresenter.
        String viewShowTipType = getIntent().getStringExtra("type");

        if (TextUtils.equals(viewShowTipType, "1")) {
            presenter = new CollectionPresenter(this);
        } else {
            presenter = new DefaultCollectionPresenter(this);
        }
        // Runs after all views, listeners and the adapter are set up, because the presenter drives
        // them through this view interface.
        presenter.init(getIntent());
    }

    @Override
    public void showResultTip(String str, boolean ok) {
        // A failed result shows the tip with icon resource 0, so only successful results get the
        // refresh icon.
        tipView.setTip(str, ok ? R.drawable.arrow_refresh_ok : 0);
        tipView.show();
    }

    @Override
    public void setCollected(boolean collected) {
        images_collect.setImageResource(collected ? R.drawable.ic_heart_collected : R.drawable.ic_heart_collect_nol);
    }

    @Override
    public void showSaveResult(boolean res) {
        if (res) {
            tipView.setStatusTip("图片保存成功", R.drawable.success_70);
        } else {
            tipView.setStatusTip("保存失败", R.drawable.fail_70);
        }
        tipView.show();
    }

    @Override
    public void setBottomVisible(boolean visible) {
        if (!visible) {
            title_layout.setVisibility(View.GONE);
            ll_bm_bt.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.VISIBLE);
            ll_bm_bt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the title bar is checked; setBottomVisible always changes it together with the bottom
     * bar, so it stands for both.
     */
    public boolean isBottomVisible() {
        return title_layout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void shareImage(final View view, final String title, final String url) {
        // The share dialog is built only once the bitmap is ready; onLoadFinished does nothing, so
        // a load that never reaches onBitmapReady shows no dialog.
        ImageLoader.loadImage(activity, url, null, new ImageLoader.ImageLoadCallback2() {
            @Override
            public void onLoadFinished(boolean ok, Bitmap bitmap) {
            }

            @Override
            public void onBitmapReady(Bitmap bitmap, String path) {
                String shareName = "在装修助手发现这张装修效果图非常赞，分享给小伙伴们~";
                final ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.setShareContent(null, shareName, title, url, "Images");
                Logger.debug("share", title);
                // The in-memory bitmap is preferred; the file path is used only when it is
                // non-empty and the file exists, otherwise the dialog is shown with no image.
                if (null != bitmap) {
                    shareDialog.setImage(bitmap);
                } else {
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        shareDialog.setImagePath(path);
                    }
                }
                shareDialog.show(view);
            }
        });
    }


    @Override
    public void showLoading(boolean show) {
        // Any existing dialog is dismissed first so show(true) never stacks a second show, and
        // errors such as showing on a finishing activity are swallowed.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (show) {
                loadingDialog.show();
            }
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void setSaveLayoutVisible(boolean visible) {
        rl_image_save.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setCurrentPage(int index) {
        images_viewPage.setCurrentItem(index, false);
    }

    @Override
    public void setTitleText(String title) {
        images_title.setText(title);
    }

    @Override
    public ImgCollectionAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showToast(String message) {
        Toaster.show(message);
    }

    @Override
    public void setProgressAndTag(String tag, String progress) {
        tv_progres.setText(progress);
        tv_tag.setText(tag);
    }

    @Override
    protected void onDestroy() {
        // Tip view and presenter are released and the dialog dismissed before super.onDestroy so
        // nothing keeps drawing into this activity after it goes.
        MapHelper.release(tipView);
        tipView = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        MapHelper.release(presenter);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.images_collect:
                presenter.toggleCollect();
                break;
            case R.id.ll_bm_bt:
                presenter.onBottomClick(v);
                break;
            case R.id.images_back:
                presenter.onBack(v);
                break;
            case R.id.images_share:
                presenter.share(v);
                break;
            case R.id.rl_image_save:
            // Tapping the panel background behaves the same as Cancel and hides the save panel.
            case R.id.bt_Cancel:
                presenter.showSaveLayout(false);
                break;
            case R.id.bt_image_save:
                presenter.saveImage();
                break;
        }
    }


}
