package com.quavavo.o2o.ui.imgs.MVP.view.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selsavex.core.image.ImageLoader;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.ui.imgs.MVP.adapter.GalleryAdapter;
import com.quavavo.o2o.ui.imgs.MVP.adapter.TypeAdapter;
import com.quavavo.o2o.ui.imgs.MVP.presenter.ImagesFragment;
import com.quavavo.o2o.ui.imgs.MVP.presenter.impl.GalleryPresenter;
import com.quavavo.o2o.ui.imgs.MVP.view.GalleryView;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

public class GalleryActivity extends HeadActivity implements View.OnClickListener, GalleryView {

    @LayoutView(R.id.images_RecyclerView)
    private RecyclerView imagesRecyclerView;

    @LayoutView(R.id.images_type_rv)
    private RecyclerView imagesTypeRecycler;

    @LayoutView(R.id.images_type_layout)
    View typeLayout;

    private GalleryAdapter galleryAdapter;

    private TypeAdapter typeAdapter;


    private StaggeredGridLayoutManager layoutManager;

    private Advertising advertising;

    private AppConfig dataManager = AppConfig.getInstance();

    int imageHeight = 0;

    private View placeholderView = null;

    ImageView headerImage;

    ImagesFragment presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvp_gallery);
        LayoutViewHelper.initLayout(this);
        //布局管理器
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        imagesRecyclerView.setLayoutManager(layoutManager);

        galleryAdapter = new GalleryAdapter(activity);


        //顶部广告图, 作为列表头部加载


        String key = dataManager.getKeyPrefix() + "-OtherBlock-1478";
        String str = dataManager.readTempData(key);
        if (!TextUtils.isEmpty(str)) {
            // A malformed cached string is ignored, so advertising stays null and no header is
            // added.
            try {
                advertising = JSON.parseObject(str, Advertising.class);
            } catch (Exception e) {

            }
            // The header is added only when both the image and the link are present.
            if (advertising != null && !TextUtils.isEmpty(advertising.getImg()) && !TextUtils.isEmpty(advertising.getLink())) {
                headerImage = new ImageView(this);
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerImage.setLayoutParams(params);
                headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                headerImage.setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
                // The header is registered before the adapter is attached to the list at 491.
                galleryAdapter.addHeaderView(headerImage);
                ImageLoader.load(this, advertising.getImg(), headerImage, R.drawable.ic_default, R.drawable.ic_default, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(boolean statusLoad, Bitmap bitmap) {
                        if (statusLoad) {
                            // The image is scaled to the full screen width while keeping its
                            // aspect ratio. For example, on a 1080 px screen a 540x300 bitmap
                            // gives scale 2 and height 600.
                            float scale = 1.0F * activity.getResources().getDisplayMetrics().widthPixels / bitmap.getWidth();
                            final float height = scale * bitmap.getHeight();
                            // The load callback may not run on the UI thread, so the layout change
                            // is posted to it.
                            GalleryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup.LayoutParams params = headerImage.getLayoutParams();
                                    params.height = Math.round(height);
                                    imageHeight = params.height;
                                    headerImage.setVisibility(View.VISIBLE);
                                }
                            });


                        }
                    }
                });
            }
        }


        imagesRecyclerView.setAdapter(galleryAdapter);


        typeAdapter = new TypeAdapter(activity);
        imagesTypeRecycler.setAdapter(typeAdapter);

        imagesTypeRecycler.setLayoutManager(new AutoHeightGridLayoutManager(activity));

        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the menu with false. Picking an item closes it with
                // true and hides the layout.
                presenter.onMenuClosed(false);
            }
        });
        typeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMenuClosed(true);
                typeLayout.setVisibility(View.GONE);
            }
        });


        // The presenter is created last. The click listeners above read it only when clicked,
        // after onCreate has finished.
        presenter = new GalleryPresenter(this, this);
    }

    @Override
    public final ViewGroup getContentPanel() {
        return (ViewGroup) findViewById(R.id.ll_content);
    }

    @Override
    public final ViewGroup getFilterPanel() {
        return (ViewGroup) findViewById(R.id.images_filter);
    }

    @Override
    public final void showMenu(MenuItem menuItem) {
        typeLayout.setVisibility(View.VISIBLE);
        typeAdapter.setMenu(menuItem);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * 高度随内容行数自适应的网格布局管理器
     */
    final class AutoHeightGridLayoutManager extends GridLayoutManager {
        public AutoHeightGridLayoutManager(Context context) {
            // The grid uses four fixed columns, vertical and not reversed.
            super(context, 4, GridLayoutManager.VERTICAL, false);
        }

        @Override
        public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State
                state, int widthSpec, int heightSpec) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            int width = View.MeasureSpec.getSize(widthSpec);
            int size = Math.min(state.e(), v());
            if (size > 0) {//逐行测量每行第一个item的高度
                int spanCount = c();
                // This is ceiling division: for example 9 items in 4 columns gives 3 rows. Each
                // row is assumed to be as tall as its first item.
                int lineCount = (size + spanCount - 1) / c();
                int hsize = s() + u();
                View view = null;
                for (int i = 0; i < lineCount; i++) {
                    view = recycler.c(i * spanCount);
                    if (view != null) {
                        g(view);
                        hsize += view.getMeasuredHeight() + n(view) + o(view);
                    }
                }
                g(width, hsize);
            } else {
                // With no items, the list is measured at zero height, so the panel collapses.
                g(width, 0);
            }
        }
    }

}
