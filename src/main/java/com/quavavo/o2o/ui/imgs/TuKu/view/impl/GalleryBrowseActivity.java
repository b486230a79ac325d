package com.quavavo.o2o.ui.imgs.TuKu.view.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.TuKu.adapter.CollectionViewPageAdapter;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.impl.ImgDtGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.presenter.impl.ImgTtGalleryBrowseHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.EnrollNumUtils;
import com.quavavo.o2o.ui.imgs.TuKu.view.IViewGalleryBrowseActivity;
import com.quavavo.o2o.ui.map.utils.CloseUtil;
import com.quavavo.o2o.ui.share.SharePop;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.widget.dialog.AutoCancelDialogV2;

import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.io.File;
import java.util.List;

/**
 * 新图库展现界面
 *
 */
public class GalleryBrowseActivity extends HeadActivity implements View.OnClickListener, IViewGalleryBrowseActivity {

    protected View title_layout; // 标题栏布局
    protected View images_back; // 返回
    protected ImageView collectView; // 收藏
    protected View images_share; // 分享
    protected TextView tv_title; // 图片主题描述
    protected ViewPager images_viewPage; // 图片页面

    protected View rl_image_save;
    protected Button bt_Cancel, bt_image_save;

    protected AutoCancelDialogV2 autoCancelDialog;
    protected LoadingDialog mLoading;

    protected View ll_bm_bt; // 报名入口
    protected TextView tv_progres; //图片数量描述
    protected TextView tv_tag; //免费名额标签描述
    protected View ad_view; //广告

    @LayoutView(R.id.tv_img_collection_guide)
    View tv_img_collection_guide; // 图片收藏引导

    //图集页面UI
    protected View layout_not_data;

    private CollectionViewPageAdapter pagerAdapter;
    private IGalleryBrowseHandler handler;
    private IGalleryModel.GalleryType galleryType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up its views with findViewById.
        setContentView(R.layout.activity_gallery_browse);
        activity = this;
        // initView registers listeners that call handler, which initData assigns just after; a
        // page or click callback arriving in between would hit a null handler.
        initView();
        initData();
    }

    private void initData() {
        // A missing or unknown "GalleryType" extra falls to the else branch, so only MT gets the
        // Dt handler and everything else uses the Tt handler.
        galleryType = (IGalleryModel.GalleryType) getIntent().getSerializableExtra("GalleryType");
        if (galleryType == IGalleryModel.GalleryType.MT) {
            handler = new ImgDtGalleryBrowseHandler(this);
        } else {
            handler = new ImgTtGalleryBrowseHandler(this);
        }
        // The handler reads its starting data from the same intent.
        handler.initDate(getIntent());
    }

    private void initView() {
        autoCancelDialog = new AutoCancelDialogV2(activity);

        title_layout = findViewById(R.id.title_layout);
        collectView = (ImageView) findViewById(R.id.images_collect);
        images_share = findViewById(R.id.images_share);
        images_back = findViewById(R.id.images_back);
        tv_title = (TextView) findViewById(R.id.images_title);
        images_viewPage = (ViewPager) findViewById(R.id.images_viewPage);
        layout_not_data = findViewById(R.id.layout_not_data);

        ll_bm_bt = findViewById(R.id.ll_bm_bt);
        tv_progres = (TextView) findViewById(R.id.tv_progres);
        tv_tag = (TextView) findViewById(R.id.tv_tag);

        rl_image_save = findViewById(R.id.rl_image_save);
        bt_Cancel = (Button) findViewById(R.id.bt_Cancel);
        bt_image_save = (Button) findViewById(R.id.bt_image_save);

        ad_view = findViewById(R.id.img_ad_img);
        tv_img_collection_guide = findViewById(R.id.tv_img_collection_guide);
        tv_img_collection_guide.setVisibility(View.GONE);

        rl_image_save.setOnClickListener(this);
        bt_Cancel.setOnClickListener(this);
        bt_image_save.setOnClickListener(this);

        layout_not_data.setOnClickListener(this);

        ll_bm_bt.setOnClickListener(this);
        collectView.setOnClickListener(this);
        images_share.setOnClickListener(this);
        images_back.setOnClickListener(this);

        images_viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                handler.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                handler.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pagerAdapter = new CollectionViewPageAdapter(activity);
        images_viewPage.setAdapter(pagerAdapter);
        pagerAdapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The handler's type code for the current page picks the tap action: 0 toggles the
                // title and sign-up bar, 1 hides them and only shows a toast, 2 retries, 4 opens
                // sign-up; other codes do nothing.
                switch (handler.getNowEntityType()) {
                    case 0: // 正常图片

                        fullScreenSwitch(!getFullScreenState());
                        break;
                    case 1: // 加载中
                        fullScreenSwitch(false);
                        Toaster.show("加载中");
                        break;
                    case 2: // 加载失败，点击重试
                        // Switch the placeholder entity to state 1 (loading) and redraw before
                        // requesting, so a second tap lands in case 1 instead of starting another
                        // request.
                        pagerAdapter.setNullEntity(pagerAdapter.getNullEntity().setImg_state(1));
                        pagerAdapter.notifyDataSetChanged();
                        handler.requestData();
                        Toaster.show("重新加载中");
                        break;
                    case 4:
                        handler.onClickApply(v);
                        break;
                    default:
                }

            }
        });

        pagerAdapter.setOnLongClickListener(new CollectionViewPageAdapter.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v, GalleryEntity entity, List<GalleryEntity> list, int position) {
                handler.switchImgFloat(true);
                // Returning false leaves the long press unconsumed, so the normal long-click
                // handling still runs.
                return false;
            }
        });

    }


    @Override
    public void collectionImgDialog(String str, boolean collected) {
        // With collected false, 0 is passed as the icon resource.
        autoCancelDialog.setMessage(2, str, collected ? R.drawable.arrow_refresh_ok : 0);
        autoCancelDialog.show();
    }

    @Override
    public void collectionIocSwitch(boolean collection) {
        collectView.setImageResource(collection ? R.drawable.ic_heart_collected : R.drawable.ic_heart_collect_nol);
    }

    @Override
    public void saveImgDialog(final boolean success) {
        // Posted to the UI thread because the save result may be reported from a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    autoCancelDialog.setMessage("图片保存成功", R.drawable.success_70);
                } else {
                    autoCancelDialog.setMessage("保存失败", R.drawable.fail_70);
                }
                autoCancelDialog.show();
            }
        });

    }

    @Override
    public void fullScreenSwitch(boolean is) {
        if (!is) {
            title_layout.setVisibility(View.GONE);
            ll_bm_bt.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.VISIBLE);
            ll_bm_bt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean getFullScreenState() {
        // Full-screen state is read back from the title bar's visibility rather than stored, so it
        // always matches what fullScreenSwitch last set.
        return title_layout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void shareDialog(final View view, final String linkUrl, final String imgUrl) {
        ImageLoader.loadImage(activity, imgUrl, null, new ImageLoader.ImageLoadListener2() {
            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, int type) {
            }

            @Override
            public void onImageLoaded(boolean success, Bitmap bitmap, int type, String loadPath) {
                // The share popup is built even when the image load fails; it is then shown
                // without a bitmap or image path.
                final SharePop pop = new SharePop(activity);
                pop.setData(null, "在齐家发现这张装修效果图非常赞，分享给小伙伴们~", linkUrl, imgUrl, "Images");
                Log.i("share", linkUrl);
                if (success) {
                    if (bitmap != null) {
                        pop.setBitmap(bitmap);
                    } else if (!TextUtils.isEmpty(loadPath)) {
                        File f = new File(loadPath);
                        if (f.exists()) {
                            pop.setImagePath(loadPath);
                        }
                    }
                }
                // The load callback may arrive off the UI thread, so showing the popup is posted
                // back to it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pop.show(view);
                    }
                });
            }
        });
    }


    @Override
    public void showLoadDialog(boolean is) {

        // Any failure in showing or hiding the dialog is swallowed.
        try {
            // Created once and reused; any visible dialog is dismissed first, so
            // showLoadDialog(true) re-shows it and showLoadDialog(false) only hides it.
            if (mLoading == null) {
                mLoading = new LoadingDialog(activity, "");
            }
            if (mLoading.isShowing()) {
                mLoading.dismiss();
            }
            if (is) {
                mLoading.show();
            }
        } catch (Throwable throwable) {
        }

    }

    @Override
    public void saveFloatView(boolean isShow) {
        rl_image_save.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void toIndex(int index, boolean smoothScroll) {
        images_viewPage.setCurrentItem(index, smoothScroll);
    }

    @Override
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public CollectionViewPageAdapter getAdapter() {
        return pagerAdapter;
    }

    @Override
    public ViewPager getViewPager() {
        return images_viewPage;
    }

    @Override
    public void showHint(String hint) {
        Toaster.show(hint);
    }

    @Override
    public void setSmallTitle(String title, String progres) {
        tv_progres.setText(progres);
        // For MT the title is fixed and the passed title is ignored.
        if (galleryType == IGalleryModel.GalleryType.MT) {
            tv_title.setText("家居美图");
        } else {
            tv_title.setText(title);
        }
        // The remaining-slot count is built into HTML so it renders bold and underlined.
        String tag = String.format("<section style=\"color:#fff;\">免费名额：仅剩<b><u>%d</u></b>名</section>", EnrollNumUtils.getNowEnrollNum());
        tv_tag.setText(Html.fromHtml(tag));
    }


    @Override
    protected void onDestroy() {
        // Dialogs are released and dismissed before the handler is closed, then the fields are
        // cleared.
        CloseUtil.onDestory(autoCancelDialog);
        autoCancelDialog = null;
        if (this.mLoading != null && this.mLoading.isShowing()) {
            this.mLoading.dismiss();
        }
        this.mLoading = null;
        CloseUtil.onDestory(handler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.images_collect:
                handler.userCollection();
                break;
            case R.id.images_share:
                handler.userShare(v);
                break;
            case R.id.images_back:
                handler.goBack(v);
                break;
            // Both the cancel button and the save overlay background close the save overlay.
            case R.id.bt_Cancel://保存取消
            case R.id.rl_image_save:
                handler.switchImgFloat(false);
                break;
            case R.id.bt_image_save://保存图片
                handler.saveImg();
                break;
            case R.id.ll_bm_bt:// 跳转到报名页面
                handler.onClickApply(v);
                break;
            default:
                break;
        }

    }
}
