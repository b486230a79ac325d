package com.quavavo.o2o.ui.imgs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.image.loader.ImageLoader;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ImagesTtBrowse extends BaseImagesBrowse implements View.OnClickListener {
    @Override
    protected final void initData() {
        // Every value below comes from the launching intent. The page number is pre-incremented
        // before each tag request, so with the default of 1 the first tag request asks for page 2.
        tags = getIntent().getStringExtra("types");
        String[] ids = getIntent().getStringArrayExtra("ttArrId");
        page = getIntent().getIntExtra("page", 1);
        currentId = getIntent().getStringExtra("ArrAyId");
        // With the default of Integer.MAX_VALUE, the check ids.size() >= totalCount never passes,
        // so noNext is only set by the intent, by a detail load left with one or no id, or by a
        // caller-supplied total.
        totalCount = getIntent().getIntExtra("ttTotal", Integer.MAX_VALUE);
        noNext = getIntent().getBooleanExtra("noNext", false);
        imagePager.setAdapter(adapter);

        // Ids passed in are fetched in one detail request. Without them, ids are first paged in by
        // tags, and that request then triggers the detail load.
        if (ids != null && ids.length > 0) {
            this.ids.addAll(Arrays.asList(ids));
            String toLoad = TextUtils.join(",", ids);
            // When no clicked id is given, the first passed id is treated as the one to jump to.
            currentId = TextUtils.isEmpty(currentId) ? this.ids.get(0) : currentId;
            loadDetails(toLoad);
        } else {
            loadTags(true);
        }
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                currentIndex = pos;
                // Shown each time the first position is selected, including when returning to it
                // by swiping back.
                if (pos == 0) {
                    Toaster.show("已经是第一张图片了");
                }
                ImageViewPagerEntity entity;
                // A position past the loaded entities, or any position while none are loaded, is
                // the adapter's footer (loading or failed item).
                if (entities.size() > currentIndex) {
                    entity = entities.get(currentIndex);
                } else {
                    entity = adapter.getFooterEntity();
                }
                updateFavoriteState(entity);
                if (entity.isFavorite()) {
                    // The icon change is posted to the view rather than set directly while the
                    // selection callback is running.
                    collectImage.post(new Runnable() {
                        @Override
                        public void run() {
                            collectImage.setImageResource(R.drawable.ic_heart_collected);
                        }
                    });
                } else {
                    collectImage.post(new Runnable() {
                        @Override
                        public void run() {
                            collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                        }
                    });
                }

                // Type 0 is a real image. Types 1 (loading) and 2 (failed) are footer
                // placeholders, so no progress or tag is shown for them.
                if (entity.getType() == 0) {
                    progressText.setText(entity.getIndex() + "/" + entity.getImage_num());
                    tagText.setText(TextUtils.isEmpty(entity.getTag()) ? "" : entity.getTag());
                } else {
                    progressText.setText(null);
                    tagText.setText(null);
                }


                int totalIds = ImagesTtBrowse.this.ids.size();
                int total = ImagesTtBrowse.this.entities.size();
                // Example: with 30 entities, reaching index 28 adds the footer so a loading item
                // exists past the last image.
                if (currentIndex == total - 2) {//当前为倒数第二个开始，增加一个加载进度的指示项
                    adapter.addFooter();
                    adapter.notifyDataSetChanged();
                }
                // Prefetch starts once the position is within 20 of the loaded end, but only when
                // more than 5 ids are known and no tag page is in flight.
                if (!tagsLoading && totalIds > 5 && pos + 20 >= total && total > 0) {
                    ImageViewPagerEntity imageViewPagerEntity = entities.get(total - 1);
                    // Locates the group of the last loaded image within ids. If that is the last
                    // known id, or it is not found, the next tag page is requested instead of
                    // details.
                    int lastId = ImagesTtBrowse.this.ids.indexOf(imageViewPagerEntity.getId());
                    if (lastId != totalIds - 1 && lastId != -1) {
                        String toLoad = joinIds(lastId + 1, ImagesTtBrowse.this.ids.size());
                        loadDetails(toLoad);
                    } else {//已获取到的id都已加载完毕，按标签分页获取后续的id
                        loadTags(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Everything here is wrapped so that any exception thrown during scrolling is
                // swallowed instead of crashing the page.
                try {
                    // Only used to sync the favorite icon while firstLoad is set; onPageSelected
                    // covers later pages.
                    if (firstLoad) {
                        currentIndex = position;

                        ImageViewPagerEntity entity = null;
                        if (entities.size() != 0 && entities.size() <= currentIndex) {
                            entity = adapter.getFooterEntity();
                        } else if (entities.size() > currentIndex) {
                            entity = entities.get(currentIndex);
                        }
                        if (entity != null) {
                            updateFavoriteState(entity);
                            if (entity.isFavorite()) {
                                collectImage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        collectImage.setImageResource(R.drawable.ic_heart_collected);
                                    }
                                });
                            } else {
                                collectImage.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                                    }
                                });                            }
                        }

                    }
                } catch (Throwable e) {
                    //防止异常向上传递导致的Crash
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    protected final void initViews() {
        backView.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareView.setOnClickListener(this);

        bottomBar.setOnClickListener(this);

        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        emptyView.setOnClickListener(this);
        adapter = new ImageViewPagerAdapter(this);

        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap past the loaded entities is a tap on the footer placeholder.
                ImageViewPagerEntity entity = entities.size() > currentIndex ? entities.get(currentIndex) : adapter.getFooterEntity();
                switch (entity.getType()) {
                    case 1://loading占位的时候点击，提示加载中
                        showTitleBar();
                        Toaster.show("加载中！");
                        break;
                    case 2://加载失败点击，重新加载
                        int totalIds = ImagesTtBrowse.this.ids.size();
                        int total = ImagesTtBrowse.this.entities.size();
                        // Retry uses the same window rule as prefetching: within 20 of the end,
                        // more than 5 ids, and no tag load running. While details are still
                        // loading, it asks for the next tag page instead.
                        if (!tagsLoading && totalIds > 5 && currentIndex + 20 >= total && total > 0) {
                            ImageViewPagerEntity imageViewPagerEntity = entities.get(total - 1);
                            if (!idsLoading) {
                                int lastId = ids.indexOf(imageViewPagerEntity.getId());
                                if (lastId != totalIds - 1 && lastId != -1) {
                                    String toLoad = joinIds(lastId + 1, ids.size());
                                    loadDetails(toLoad);
                                } else {//已获取到的id都已加载完毕，按标签分页获取后续的id
                                    loadTags(false);
                                }
                            } else {
                                loadTags(false);
                            }

                        }
                        // The footer is switched back to loading even if none of the retry
                        // conditions above started a request.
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
            public boolean onImageLongClick(View view, final ImageViewPagerEntity entity) {
                final String url = entity.getImageUrl();
                // The save panel only opens once the bitmap has loaded; a null bitmap leaves it
                // hidden. currentEntity is recorded right away, before the load finishes.
                ImageLoader.load(hostActivity, url, null, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(boolean isCache, Bitmap bmp) {
                        if (bmp != null) {
                            bitmap = bmp;
                            saveButtonLayout.setVisibility(View.VISIBLE);
                            saveLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                currentEntity = entity;

                // Returning true consumes the long click.
                return true;
            }
        });
    }

    /*分段获取图片详细信息*/
    private void loadDetails(String toLoad) {
        // Only one detail request runs at a time; a call made while one is in flight is dropped,
        // not queued.
        if (idsLoading || (TextUtils.isEmpty(toLoad) || ",".equals(toLoad))) {//正在加载或没有可加载的id
            return;
        }
        // A single id is sent with a trailing comma, e.g. "123" becomes "123,", so the request
        // always carries a comma-separated list.
        if (toLoad.indexOf(",") == -1) {//单个id时补上逗号
            toLoad += ",";
        }
        idsLoading = true;
        final List<String> requestedIds = Arrays.asList(toLoad.split(","));
        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m", "jia");
        jsonObject.put("c", "piclist_new_tags");
        jsonObject.put("id", toLoad);
        jsonObject.put("a", "pics_detail_api");

        ApiResultListener<String> listener = new ApiResultListener<String>() {

            @Override
            public void onResult(QOpenResult<String> result) {
                // The flag is cleared first so every outcome below, including early returns,
                // allows the next request.
                idsLoading = false;

                // Responses of 10 characters or fewer are treated like failures and mark the
                // footer as failed.
                if (result.success() && !TextUtils.isEmpty(result.rawResponse) && result.rawResponse.length() > 10) {
                    JSONObject resultObject;
                    try {
                        resultObject = JSON.parseObject(result.rawResponse);
                    } catch (Exception e) {
                        resultObject = null;
                        Logger.error(logTag, e.getMessage(), e);
                    }
                    // Unparseable JSON only shows the empty view when nothing is loaded yet; with
                    // entities already present, the footer is marked as failed.
                    if (resultObject == null) {
                        if (entities.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    List<String> notFoundIds = new ArrayList<String>();
                    int first = -1;//要显示第一张
                    // Only the requested ids are walked; ids missing from this response are
                    // collected and then dropped from ids below.
                    for (String contentId : requestedIds) {
                        JSONObject itemObject = resultObject.getJSONObject(contentId);
                        if (itemObject == null || itemObject.isEmpty()) {
                            notFoundIds.add(contentId);
                            continue;
                        }
                        String title = itemObject.getString("title");
                        String images = itemObject.getString("img_num");
                        String url = itemObject.getString("url");
                        JSONObject extend = itemObject.getJSONObject("extend");
                        Object obj = extend.get("pictureurls");
                        if (obj instanceof JSONArray) {
                            JSONArray pictureurls = (JSONArray) obj;
                            int i;
                            int current = 1;
                            ArrayList<ImageViewPagerEntity> listtmp = new ArrayList<ImageViewPagerEntity>();
                            for (i = 0; i < pictureurls.size(); i++) {
                                JSONObject picturJson = pictureurls.getJSONObject(i);
                                String imageUrl = picturJson.getString("url");
                                ImageViewPagerEntity item = new ImageViewPagerEntity();
                                item.setImageUrl(imageUrl);
                                item.setTag(title);
                                item.setLink(url);
                                item.setId(contentId);
                                item.setType(0);
                                item.setImage_num(images);
                                // The index is 1-based per group and counts every picture URL,
                                // including ones with an empty URL that are skipped. It drives the
                                // "index/img_num" progress text.
                                item.setIndex(String.valueOf(current++));
                                if (!TextUtils.isEmpty(item.getImageUrl())) {
                                    updateFavoriteState(item);
                                    listtmp.add(item);
                                }
                            }
                            // Only the first detail load jumps to the clicked group; first is the
                            // offset where that group's images start in entities.
                            if (firstLoad3 && first == -1 && contentId.equals(currentId)) {
                                first = entities.size();
                                firstLoad3 = false;
                            }
                            entities.addAll(listtmp);
                            entityCache.put(contentId, listtmp);
                            // If the user is already parked on the footer slot when new entities
                            // arrive, the footer is shown as failed and refreshed.
                            if (currentIndex == entities.size()) {
                                adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                    // With at most one id left, no next page is offered to the adapter.
                    if (ids == null || ids.size() <= 1) {
                        noNext = true;
                    }
                    adapter.setData(entities, !noNext);
                    if (first >= 0) {
                        // The jump is not animated, so the pager lands directly on the clicked
                        // group.
                        imagePager.setCurrentItem(first, false);//跳转到进入时点击的图片
                        ImageViewPagerEntity entity = entities.get(first);
                        if (entity.getType() == 0) {
                            progressText.setText(entity.getIndex() + "/" + entity.getImage_num());
                            tagText.setText(TextUtils.isEmpty(entity.getTag()) ? "" : entity.getTag());
                        } else {
                            progressText.setText(null);
                            tagText.setText(null);
                        }
                    }
                    if (notFoundIds.size() > 0) {
                        // Removing missing ids keeps the next page load from asking for them
                        // again.
                        ids.removeAll(notFoundIds);//剔除不存在的id，防止加载下一页的时候再次加载
                    }

                } else {
                    adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                    adapter.notifyDataSetChanged();
                }
                if (entities.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        };

        // The last argument is 1000 * 60 * 15 = 900000 ms, i.e. 15 minutes. The flag before it is
        // true only on the first detail load.
        ApiClient.request(this, "zx/v2/tuku", jsonObject.toJSONString(), listener, String.class, firstLoad3, 1000 * 60 * 15);

    }

    /*分页获取ids*/
    private void loadTags(boolean firstLoad) {
        // Only one tag page is loaded at a time; extra calls are dropped.
        if (tagsLoading) {
            return;
        }

        tagsLoading = true;

        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("m", "jia");
        jsonObject.put("c", "piclist_new_tags");
        jsonObject.put("a", "find_list_by_tags_pinyin");
        jsonObject.put("tags", tags);
        // The page is incremented before sending and decremented on any failure, so a retry asks
        // for the same page again.
        jsonObject.put("page", ++page);
        jsonObject.put("num", 20);//每页20个图片组

        ApiResultListener<String> listener = new ApiResultListener<String>() {

            @Override
            public void onResult(QOpenResult<String> result) {
                tagsLoading = false;
                if (result.success()) {
                    Logger.debug("mt", result.result);
                    try {
                        JSONObject object = JSON.parseObject(result.result);
                        int before = ids.size();
                        JSONArray array = object.getJSONArray("datas");
                        for (int i = 0; array != null && i < array.size(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String contentId = obj.getString("contentid");
                            if (!TextUtils.isEmpty(contentId)) {
                                ids.add(contentId);
                            }
                        }
                        // Once the known ids reach the total from the intent, no further page is
                        // offered.
                        if (ids.size() >= totalCount) {
                            noNext = true;
                        }
                        if (ids.size() > before) {//取到id以后，从点击项开始按照列表顺序获取图片详情
                            // Details are requested starting from the clicked id. If it is not
                            // among this page's ids, the page's first id is used and becomes currentId.
                            int index = ids.indexOf(currentId);
                            index = index < before ? before : index;
                            currentId = ids.get(index);
                            loadDetails(currentId);
                        } else {
                            adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                        // The counter is rolled back here too, for the same reason as in the
                        // failure branch.
                        page--;
                    }

                } else {
                    adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                    adapter.notifyDataSetChanged();
                    page--;

                }
            }
        };
        ApiClient.request(this, "zx/v2/tuku", jsonObject.toJSONString(), listener, String.class, firstLoad, 1000 * 60 * 15);

    }

    private String tags;
    private List<String> ids = new ArrayList<String>();
    private String currentId;
    private volatile boolean tagsLoading;//正在加载tags获取ids
    private volatile boolean idsLoading;//正在加载ids获取图片详情
    private SimpleArrayMap<String, ArrayList<ImageViewPagerEntity>> entityCache = new SimpleArrayMap<String, ArrayList<ImageViewPagerEntity>>();
    private final String logTag = "ImagesTtBrowse";
    private int page;
    private List<ImageViewPagerEntity> entities = new ArrayList<ImageViewPagerEntity>();
    private ImageViewPagerAdapter adapter;
    private boolean firstLoad3 = true;//首次加载详情时跳转到currentId对应的图片
    private volatile boolean noNext;
    private int totalCount = 0;

    /**
     * Joins ids from index from up to, but not including, to, each followed by a comma. Example:
     * joinIds(2, 5) gives "id2,id3,id4,". When from >= to, it returns "", which loadDetails
     * ignores.
     */
    public final String joinIds(int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (; from < to; from++) {
            sb.append(ids.get(from)).append(",");
        }
        return sb.toString();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.images_back:
                finish();
                break;
            case R.id.images_collect:
                // Favorite and share apply only to real entities; they do nothing while the footer
                // is current.
                if (entities.size() > currentIndex) {
                    Activity activity = getActivity();
                    ImageViewPagerEntity entity = entities.get(currentIndex);
                    entities.get(currentIndex).getId();
                    toggleFavorite(activity, entity, 2, new FavoriteListener() {
                        @Override
                        public void onFavoriteChanged(boolean isFav) {
                            if (isFav) {
                                collectImage.setImageResource(R.drawable.ic_heart_collected);
                            } else if (!isFav) {
                                collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                            }
                        }
                    });
                }
                break;
            case R.id.images_share:
                if (entities.size() > currentIndex) {
                    shareImage(getActivity(), v, entities.get(currentIndex), 2);
                }
                break;
            case R.id.ll_bm_bt:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("button_id", "TT");
                Tracker.trackUserAction("Images_jump_apply", params);
                Bundle bundle = new Bundle();
                bundle.putString("quavavo_title", "免费设计报价");
                bundle.putBoolean("html_title_enable", false);
                UrlRouter.open(getActivity(), "http://h5.m.homedeco.example/zx/page/ysbj", bundle);
                break;
            case R.id.rl_image_save:
                saveLayout.setVisibility(View.GONE);
                break;
            case R.id.bt_image_save:
                // The file name is tag + index + "-" + image count, e.g. tag "Kitchen", index 3 of
                // 12 gives "Kitchen3-12". currentEntity is set by the last long click.
                showSaveResult(FileUtil.saveImageToGallery(hostActivity, bitmap, currentEntity.getTag() + currentEntity.getIndex() + "-" + currentEntity.getImage_num()));//保存图片
                break;
            case R.id.bt_Cancel:
                //取消保存，隐藏保存面板
                saveLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_not_data:
                emptyView.setVisibility(View.GONE);
                // Tapping the empty view retries details for every known id at once; with no ids,
                // it only hides the view.
                if(ids.size()>0){
                    String temp = TextUtils.join(",", ids.toArray());
                    if (!TextUtils.isEmpty(temp))
                        loadDetails(temp);
                }
                break;
        }

    }
}
