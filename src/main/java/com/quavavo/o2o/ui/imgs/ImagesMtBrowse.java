package com.quavavo.o2o.ui.imgs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.R;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.ui.imgs.adapter.ImageViewPagerAdapter;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;
import com.quavavo.o2o.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImagesMtBrowse extends BaseImagesBrowse implements View.OnClickListener {

    private final String TAG = "ImagesMtBrowse";

    private ArrayList<ImageViewPagerEntity> entities;
    private int total;
    private int page;
    private int position;
    private volatile boolean loading;
    private volatile boolean allLoaded;
    private ImageViewPagerAdapter adapter;
    private String tags;

    @Override
    protected final void initData() {
        tags = getIntent().getStringExtra("types");

        entities = getIntent().getParcelableArrayListExtra("mtArr");
        if (entities == null)
            entities = new ArrayList<>();
        // page holds the last page already fetched; loadNextPage pre-increments it, so the default
        // of 1 makes the first request ask for page 2.
        page = getIntent().getIntExtra("page", 1);
        // With no mtTotal extra, total is Integer.MAX_VALUE, so checkAllLoaded never sets
        // allLoaded and paging stops only on an empty or failed response.
        total = getIntent().getIntExtra("mtTotal", Integer.MAX_VALUE);
        position = getIntent().getIntExtra("position", 0);
        // When initData runs after initViews, adapter is already built; if this order is reversed,
        // a null adapter is attached here and the setData calls below fail.
        imagePager.setAdapter(adapter);

        String pageURL = getIntent().getStringExtra("platformURL");
        String id = getIntent().getStringExtra("id");
        // The single-picture path ignores the platformURL value and rebuilds the request from id;
        // it adds one entity and sets allLoaded, so loadNextPage never runs on this screen.
        if (!TextUtils.isEmpty(pageURL) && !TextUtils.isEmpty(id)) {
            pageURL = "http://gallery.example/index.php?m=jia&c=shell_pic&a=api_pic&page_url=http://gallery.example/photo/picid-" + id + ".html";
            ApiClient.requestUrl(getActivity(), pageURL, new ApiResultListener() {
                @Override
                public void onResult(QOpenResult qOpenResult) {
                    try {
                        // Any failure, including an empty body or a missing "data" object, falls
                        // through to the catch, which shows a toast and closes the screen.
                        if (!qOpenResult.success() || TextUtils.isEmpty(qOpenResult.rawResponse))
                            throw new Exception("");

                        JSONObject json = JSON.parseObject(qOpenResult.rawResponse).getJSONObject("data");
                        String imgUrl = json.getString("img_url");
                        ImageViewPagerEntity entity = new ImageViewPagerEntity();
                        entity.setImageUrl(imgUrl);
                        entity.setLink(json.getString("page_url"));
                        entity.setId(json.getString("id"));
                        entity.setTag(json.getString("title"));
                        entity.setType(0);
                        updateFavoriteState(entity);
                        entities.add(entity);
                        adapter.setData(entities, false);
                        allLoaded = true;
                    } catch (Throwable e) {
                        Toaster.show("图片获取失败.");
                        finish();
                    }
                }
            }, true);
        } else if (entities == null || entities.size() == 0)
            loadNextPage();
        else {
            // The second argument is true while fewer than total images are held, so the adapter
            // keeps its footer page for loading more.
            adapter.setData(entities, entities.size() == total ? false: true);
            checkAllLoaded(entities);
        }
        // Restores the starting page only if the list passed in actually reaches that index;
        // otherwise the pager stays on page 0.
        if (entities != null && entities.size() > position)
            imagePager.setCurrentItem(position, false);
    }

    @Override
    protected final void initViews() {
        saveLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        progressText.setVisibility(View.GONE);

        bottomBar.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // Paging is driven from onPageSelected, so this listener must be attached before any page
        // can be selected; adapter callbacks further down read entities and currentIndex, which
        // initData fills in.
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // Only while firstLoad is set does scrolling refresh the heart icon;
                    // exceptions are swallowed so a stale index cannot crash the scroll.
                    if (firstLoad) {
                        currentIndex = position;
                        ImageViewPagerEntity entity = null;
                        // pages past the loaded list show the adapter's footer entity
                        if (entities.size() != 0 && entities.size() <= currentIndex)
                            entity = adapter.getFooterEntity();
                        else if (entities.size() > currentIndex)
                            entity = entities.get(currentIndex);
                        if (entity != null) {
                            updateFavoriteState(entity);
                            if (entity.isFavorite())
                                collectImage.setImageResource(R.drawable.ic_heart_collected);
                            else
                                collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                        }
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                int size = entities.size();
                if (position == 0)
                    Toaster.show("已经是第一张图片了");
                ImageViewPagerEntity entity;
                // An index at or past the list end, or any index of an empty list, means the
                // footer page is shown.
                if (entities.size() <= currentIndex)
                    entity = adapter.getFooterEntity();
                else
                    entity = entities.get(currentIndex);
                updateFavoriteState(entity);
                if (entity.isFavorite())
                    collectImage.setImageResource(R.drawable.ic_heart_collected);
                else
                    collectImage.setImageResource(R.drawable.ic_heart_collect_nol);

                // Counts are taken before any new page arrives: with 40 items loaded and allLoaded
                // set, selecting index 39 shows the last-image toast.
                if (allLoaded && size - 1 == position)
                    Toaster.show("亲 已经是最后一张了！");
                else {
                    if (size <= position)
                        showTitleBar();
                    // preload the next page when close to the end of the list
                    if (size - position < 15)
                        loadNextPage();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        adapter = new ImageViewPagerAdapter(this);
        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Footer types: 1 means loading and only toggles the title bar; 2 means the last
                // request failed, so tapping retries and switches the footer back to loading.
                ImageViewPagerEntity entity = entities.size() <= currentIndex ? adapter.getFooterEntity() : entities.get(currentIndex);
                switch (entity.getType()) {
                    case 1:
                        showTitleBar();
                        Toaster.show("加载中！");
                        break;

                    case 2:
                        loadNextPage();
                        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));
                        adapter.notifyDataSetChanged();
                        Toaster.show("重新加载！");
                        break;

                    default:
                        if (titleLayout.getVisibility() == View.GONE) {
                            showTitleBar();
                        } else {
                            hideTitleBar();
                        }
                        break;
                }

            }
        });
        adapter.setOnImageLongClickListener(new ImageViewPagerAdapter.ImageLongClickListener() {

            @Override
            public boolean onImageLongClick(View view, ImageViewPagerEntity entity) {
                ImageView imageView = (ImageView) view;
                imageView.setDrawingCacheEnabled(true);
                // A copy is taken because the drawing cache bitmap is released once caching is
                // turned off on the next line.
                bitmap = imageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                imageView.setDrawingCacheEnabled(false);

                // The pager position is stored on the view as a tag by the adapter; saving the
                // image later relies on currentEntity set here.
                int position = (Integer) (view.getTag(R.id.imageViewPagePosition));
                currentEntity = entities.get(position);
                saveButtonLayout.setVisibility(View.VISIBLE);
                saveLayout.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    private void loadNextPage() {
        // This guard keeps requests to one at a time; loading is cleared in every branch of the
        // callback, and allLoaded is never reset.
        if (loading || allLoaded)
            return;
        loading = true;
        Toaster.show("开始请求网络");

        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));
        JSONObject param = new JSONObject();
        param.put("m", "jia");
        param.put("c", "piclist_new_tags");
        param.put("a", "single_pic_api");
        param.put("tags", tags);
        param.put("size", 30);
        // The page is advanced before the request; every failure path decrements it again, so the
        // same page is asked for on retry.
        param.put("page", ++page);
        Logger.debug("adfasdfa", "page:" + page);
        ApiClient.request(hostActivity, "zx/v2/tuku", param.toJSONString(), new ApiResultListener<String>() {

            @Override
            public void onResult(QOpenResult<String> result) {
                Logger.debug("adfasdfa", "page result:" + page);
                loading = false;
                JSONArray array;
                if (result.success()) {
                    Toaster.show("网络请求成功");
                    Logger.debug("info", result.result);
                    try {
                        JSONObject json = JSON.parseObject(result.result);
                        array = json.getJSONArray("list");
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage(), e);
                        // The empty view, whose click handler calls loadNextPage again, is shown
                        // only when nothing at all has loaded.
                        if (entities.size() <= 0)
                            emptyView.setVisibility(View.VISIBLE);
                        --page;
                        return;
                    }
                    List<ImageViewPagerEntity> nx = new ArrayList<>();
                    if (array != null && array.size() > 0) {
                        ImageViewPagerEntity entity;
                        for (int i = 0; i < array.size(); i++) {
                            entity = new ImageViewPagerEntity();
                            JSONObject json = array.getJSONObject(i);
                            entity.setImageUrl(json.getString("img_url"));
                            entity.setTag(json.getString("title"));
                            entity.setLink(json.getString("page_url"));
                            entity.setId(json.getString("id"));
                            entity.setType(0);
                            // Entries without an image URL are dropped after parsing, so a page
                            // can add fewer than 30 items, or none.
                            if (TextUtils.isEmpty(entity.getImageUrl()))
                                continue;
                            updateFavoriteState(entity);
                            nx.add(entity);
                        }

                        if (nx.size() > 0) {
                            entities.addAll(nx);
                            adapter.addData(nx);
                            checkAllLoaded(entities);
                        } else if (entities.size() <= 0)
                            emptyView.setVisibility(View.VISIBLE);
                    } else {
                        Toaster.show("没有获取到数据");
                        --page;
                        if (entities.size() == 0)
                            emptyView.setVisibility(View.VISIBLE);
                        // The footer is switched to the retry state only when the user is
                        // currently on the footer page, one past the last image.
                        if (currentIndex == entities.size()) {
                            adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    Toaster.show("网络请求失败");
                    --page;
                    if (entities.size() == 0)
                        emptyView.setVisibility(View.VISIBLE);
                    if (currentIndex == entities.size()) {
                        adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        }, String.class, entities == null || entities.size() == 0, 10 * 60 * 1000);
    }

    private void checkAllLoaded(ArrayList<ImageViewPagerEntity> nx) {
        // The end is reached only when the held count is at least total; the caller passes the
        // full list, not just the new page.
        if (nx.size() < total)
            return;
        allLoaded = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.images_back:
                finish();
                break;
            case R.id.images_collect:
                // Favorite and share act only on real images; nothing happens while the footer
                // page is selected.
                if (entities.size() > currentIndex) {
                    entities.get(0).getId();
                    toggleFavorite(getActivity(), entities.get(currentIndex), 1, new FavoriteListener() {
                        @Override
                        public void onFavoriteChanged(boolean isfavorite) {
                            if (isfavorite) {
                                collectImage.setImageResource(R.drawable.ic_heart_collected);
                            } else if (!isfavorite) {
                                collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                            }
                        }
                    });
                }
                break;
            case R.id.images_share:
                if (entities.size() > currentIndex)
                    shareImage(getActivity(), v, entities.get(currentIndex), 1);
                break;
            case R.id.ll_bm_bt: {
                HashMap<String, String> props = new HashMap<>();
                props.put("button_id", "MT");
                Tracker.trackUserAction("Images_jump_apply", props);

                final Bundle bundle = new Bundle();
                bundle.putString("quavavo_title", "免费设计报价");
                bundle.putBoolean("html_title_enable", false);
                UrlRouter.open(getActivity(), "http://mobile.example/zx/page/ysbj", bundle);
            }
            break;
            case R.id.rl_image_save:
                saveLayout.setVisibility(View.GONE);
                break;

            case R.id.bt_image_save:
                // bitmap and currentEntity are set by the long-click handler; the save button is
                // shown only after that handler has run.
                showSaveResult(FileUtil.saveImageToGallery(hostActivity, bitmap, currentEntity.getTag()));
                break;
            case R.id.bt_Cancel:
                saveLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_not_data:
                emptyView.setVisibility(View.GONE);
                loadNextPage();
                break;
            default:
                break;
        }
    }
}
