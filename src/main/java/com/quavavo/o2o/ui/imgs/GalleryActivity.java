package com.quavavo.o2o.ui.imgs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.R;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Logger;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.ui.imgs.adapter.ImageViewPagerAdapter;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;
import com.quavavo.o2o.util.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GalleryActivity extends BaseImagesBrowse implements View.OnClickListener {
    private final String logTag = "IGalleryActivityView";
    private ImageViewPagerAdapter adapter;
    private int page;

    private String tags;
    private String currentId;
    private int total = 0;

    private List<String> ids = new ArrayList<>();

    private SimpleArrayMap<String, ArrayList<ImageViewPagerEntity>> entityCache = new SimpleArrayMap<String, ArrayList<ImageViewPagerEntity>>();
    private List<ImageViewPagerEntity> entities = new ArrayList<>();
    private volatile boolean listLoading;
    private volatile boolean detailLoading;
    private volatile boolean endReached;

    private boolean firstLoad2 = true;

    @Override
    protected final void initViews() {
        ((TextView) findViewById(R.id.images_title)).setText("家居图册");

        cancelButton.setOnClickListener(this);
        collectImage.setOnClickListener(this);
        shareView.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        adapter = new ImageViewPagerAdapter(this);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewPagerEntity entity;
                // currentIndex can point one past the last image, which is the footer page. In
                // that case the footer entity is used instead of indexing into entities.
                if (entities.size() <= currentIndex) {
                    entity = adapter.getFooterEntity();
                } else {
                    entity = entities.get(currentIndex);
                }

                // Type 1 means a load is in progress. Type 2 means the last load failed, and a tap
                // retries it. Any other type just toggles the title bar.
                switch (entity.getType()) {
                    case 1:
                        showTitleBar();
                        Toaster.show("加载中！");
                        break;
                    case 2:
                        int idsSize = ids.size();
                        int entitiesSize = entities.size();
                        // The retry runs only when no list request is pending, more than 5 ids are
                        // known, and the viewer is within 20 pages of the end of entities. The next
                        // detail batch starts after the id of the last loaded entity. When
                        // that id is the last id or is not found, the next list page is fetched
                        // instead.
                        if (!listLoading
                                && idsSize > 5
                                && currentIndex + 20 >= entitiesSize
                                && entitiesSize > 0) {
                            entity = entities.get(entitiesSize - 1);
                            if (!detailLoading) {
                                int currentDetFrom = ids.indexOf(entity.getId());

                                if (currentDetFrom != idsSize - 1 && currentDetFrom != -1) {
                                    String s = joinIds(currentDetFrom + 1, ids.size());
                                    loadDetails(s);
                                } else {
                                    loadTagPage(false);
                                }
                            } else {
                                loadTagPage(false);
                            }
                        }

                        // The footer always switches to "loading" after a retry tap, even if none
                        // of the conditions above started a request.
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
                String imageUrl = (String) view.getTag(R.id.imageViewPage);
                ImageLoader.load(hostActivity, imageUrl, null, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(boolean success, Bitmap bmp) {
                        if (null != bmp) {
                            bitmap = bmp;
                            saveButtonLayout.setVisibility(View.VISIBLE);
                            saveLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Reads the pager position stored on the view. currentEntity is what the save
                // button later uses to build the file name.
                int currentpos = (int) view.getTag(R.id.imageViewPagePosition);
                currentEntity = entities.get(currentpos);
                return true;
            }
        });
    }

    @Override
    protected final void initData() {
        titleText.setText("工装图册");
        tags = getIntent().getStringExtra("types");
        String[] ttIds = getIntent().getStringArrayExtra("ttArrId");
        page = getIntent().getIntExtra("page", 1);
        currentId = getIntent().getStringExtra("arrayId");
        total = getIntent().getIntExtra("total", Integer.MAX_VALUE);
        imagePager.setAdapter(adapter);
        // Without preset ids, the first page of ids is fetched with reset = true. With preset ids,
        // all of them are requested in one detail call.
        if (ttIds == null || ttIds.length <= 0) {
            loadTagPage(true);
        } else {
            ids.addAll(Arrays.asList(ttIds));

            String s = TextUtils.join(",", ttIds);
            // When the intent has no "arrayId", the first preset id decides which image is shown
            // first.
            currentId = TextUtils.isEmpty(currentId) ? ids.get(0) : currentId;
            loadDetails(s);
        }
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // firstLoad is a one-time guard. On the first scroll callback it syncs
                // currentIndex and the heart icon before any page has been selected.
                if (firstLoad) {
                    firstLoad = false;
                    currentIndex = position;
                    ImageViewPagerEntity de = null;
                    if (entities.size() != 0 && entities.size() <= currentIndex) {
                        de = adapter.getFooterEntity();
                    } else if (entities.size() > currentIndex) {
                        de = entities.get(currentIndex);
                    }
                    if (de != null) {
                        updateFavoriteState(de);
                        if (de.isFavorite()) {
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
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // A toast shows only when the user moves back onto page 0 from a later page, not
                // on the initial selection.
                if (position == 0 && currentIndex > 0) {
                    Toaster.show("已经是第一张图片了");
                }

                currentIndex = position;

                ImageViewPagerEntity entity;
                // When entities is empty or currentIndex is past its end, the footer entity is used.
                if (entities.size() > currentIndex) {
                    entity = entities.get(currentIndex);
                } else {
                    entity = adapter.getFooterEntity();
                }

                updateFavoriteState(entity);
                if (entity.isFavorite()) {
                    collectImage.setImageResource(R.drawable.ic_heart_collected);
                } else {
                    collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                }
                if (entity.getType() == 0) {
                    progressText.setText(entity.getIndex() + "/" + entity.getImage_num());
                    String tag = entity.getTag();
                    tagText.setText(TextUtils.isEmpty(tag) ? "" : tag);
                } else {
                    progressText.setText(null);
                    tagText.setText(null);
                }

                int idsSize = ids.size();
                int entitiesSize = entities.size();
                // When the pager reaches the second-to-last image, the adapter is told to extend
                // its footer or loading state.
                if (currentIndex == entitiesSize - 2) {
                    adapter.addFooter();
                    adapter.notifyDataSetChanged();
                }
                if (!listLoading
                        && idsSize > 5
                        && position + 20 >= entitiesSize && entitiesSize > 0) {
                    entity = entities.get(entitiesSize - 1);
                    int currentDetFrom = ids.indexOf(entity.getId());

                    if (currentDetFrom != idsSize - 1 && currentDetFrom != -1) {
                        String s = joinIds(currentDetFrom + 1, ids.size());
                        loadDetails(s);
                    } else {
                        loadTagPage(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Joins ids[begin] through ids[to - 1], each followed by a comma; the end index is exclusive.
     * For example, ids = [a, b, c, d] with begin 1 and to 3 gives "b,c,".
     */
    public final String joinIds(int begin, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = begin; i < to; i++) {
            String id = ids.get(i);
            sb.append(id).append(",");
        }
        return sb.toString();
    }

    private void loadDetails(String s) {
        if (detailLoading) {
            return;
        }
        if (TextUtils.isEmpty(s) || ",".equals(s)) {
            return;
        }
        // A single id still gets a trailing comma, so "123" is sent as "123,". The request always
        // carries a comma-separated list, even with one entry.
        if (s.indexOf(",") == -1) {
            s += ",";
        }
        final List<String> requestedIds = Arrays.asList(s.split(","));
        // The flag is set before the request goes out and cleared first thing in the callback. Any
        // loadDetails call made while a request is pending returns early and is dropped, not
        // queued.
        detailLoading = true;
        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));

        JSONObject params = new JSONObject();
        params.put("m", "jia");
        params.put("c", "piclist_new_tags");
        params.put("id", s);
        params.put("a", "pics_detail_api");

        ApiResultListener<String> apiResultListener = new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> qOpenResult) {
                // The flag is cleared before the response is parsed. If parsing fails, a later
                // page change can still start a new detail request.
                detailLoading = false;
                if (qOpenResult.success()
                        && !TextUtils.isEmpty(qOpenResult.rawResponse)
                        && qOpenResult.rawResponse.length() > 10) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(qOpenResult.rawResponse);
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage(), e);
                    }
                    // 如果未得到有效的jsonObject实例
                    if (jsonObject == null) {
                        if (entities.size() <= 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    int findIndex = -1;
                    // The loop walks every id and skips those not in this request. Ids with no
                    // detail object are collected in
                    // arrayList and removed after the loop. Removing them inside the loop would
                    // break the for-each iteration over ids.
                    for (String id : ids) {
                        if (!requestedIds.contains(id)) {
                            continue;
                        }
                        JSONObject object = jsonObject.getJSONObject(id);
                        if (object == null
                                || object.isEmpty()) {
                            arrayList.add(id);
                            continue;
                        }
                        String title = object.getString("title");
                        String num = object.getString("img_num");
                        String url = object.getString("url");
                        JSONObject extend = object.getJSONObject("extend");
                        Object obj = extend.get("pictureurls");
                        if (obj instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) obj;
                            ArrayList<ImageViewPagerEntity> entityList = new ArrayList<>();
                            int cc = 0;
                            // cc counts every picture, including those later dropped for an empty
                            // URL. The shown index can therefore skip numbers; for example, if the
                            // second of three URLs is empty, the indices shown are 1 and 3.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                String url1 = o.getString("url");
                                ImageViewPagerEntity viewPagerEntity = new ImageViewPagerEntity();
                                viewPagerEntity.setImageUrl(url1);
                                viewPagerEntity.setTag(title);
                                viewPagerEntity.setLink(url);
                                viewPagerEntity.setId(id);
                                viewPagerEntity.setType(0);
                                viewPagerEntity.setImage_num(num);
                                cc++;
                                viewPagerEntity.setIndex(String.valueOf(cc));
                                if (!TextUtils.isEmpty(viewPagerEntity.getImageUrl())) {
                                    updateFavoriteState(viewPagerEntity);
                                    entityList.add(viewPagerEntity);
                                }
                            }
                            // findIndex is taken before this id's images are appended. It is
                            // therefore the pager position of the first image of currentId. It is
                            // recorded once per activity, because firstLoad2 turns off after the
                            // first match.
                            if (firstLoad2 && findIndex == -1 && id.equals(currentId)) {
                                // 记录加载过来的首张图片index
                                findIndex = entities.size();
                                firstLoad2 = false;
                            }
                            entities.addAll(entityList);
                            entityCache.put(id, entityList);

                            // The pager is sitting on the footer slot just past the last image.
                            // Setting the footer to type 2 lets a tap on it retry loading.
                            if (currentIndex == entities.size()) {
                                adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // With one id or fewer left there is nothing more to fetch. endReached also
                    // becomes true in loadTagPage once ids.size() reaches total.
                    if (ids == null || ids.size() <= 1) {
                        endReached = true;
                    }
                    // The second argument tells the adapter whether to keep a trailing footer page
                    // after the images.
                    adapter.setData(entities, !endReached);

                    // The first successful detail load jumps to the requested image without
                    // animation. The title texts are filled in here because onPageSelected may not
                    // fire for this jump.
                    if (findIndex >= 0) {
                        imagePager.setCurrentItem(findIndex, false);
                        ImageViewPagerEntity de = entities.get(findIndex);
                        if (de.getType() == 0) {
                            progressText.setText(de.getIndex() + "/" + de.getImage_num());
                            String tag = de.getTag();
                            tagText.setText(TextUtils.isEmpty(tag) ? "" : tag);
                        } else {
                            progressText.setText(null);
                            tagText.setText(null);
                        }
                    }

                    if (arrayList.size() > 0) {
                        //  沒有找到对应的详情，过滤
                        ids.removeAll(arrayList);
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

        // The boolean argument is true only until the first image has been located, since
        // firstLoad2 is cleared at that point. The last argument, 15 * 60 * 1000, is 900000 ms,
        // which is 15 minutes.
        ApiClient.request(this, "zx/v2/tuku", params.toJSONString(), apiResultListener, String.class, true && firstLoad2, 15 * 60 * 1000);
    }

    private void loadTagPage(final boolean reset) {
        if (listLoading) {
            return;
        }
        listLoading = true;
        adapter.setFooterEntity(adapter.getFooterEntity().setType(1));

        JSONObject params = new JSONObject();
        params.put("m", "jia");
        params.put("c", "piclist_new_tags");
        params.put("a", "find_list_by_tags_pinyin");
        params.put("tags", tags);
        // page is incremented before it is sent, so the intent value 1 requests page 2 first. Each
        // failure path decrements it again, so a retry asks for the same page.
        params.put("page", ++page);
        // Each list page asks for 20 ids. This matches the "+ 20" look-ahead used in the paging
        // checks.
        params.put("num", 20);


        ApiResultListener<String> apiResultListener = new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> qOpenResult) {
                listLoading = false;
                if (qOpenResult.success()) {
                    Logger.debug("mt", qOpenResult.result);
                    try {
                        JSONObject jsonObject = JSON.parseObject(qOpenResult.result);
                        int before = ids.size();
                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; array != null && i < array.size(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String id = object.getString("contentid");
                            if (!TextUtils.isEmpty(id)) {
                                ids.add(id);
                            }
                        }
                        // total defaults to Integer.MAX_VALUE when the intent has no "total"
                        // extra. In that case this list check never marks the end.
                        if (ids.size() >= total) {
                            endReached = true;
                        }

                        if (ids.size() > before) {
                            // Detail loading resumes from currentId when it is in this page,
                            // otherwise from the page's first id. Only that single id is requested
                            // here, as "id,".
                            int from = ids.indexOf(currentId);
                            if (from < before) {
                                from = before;
                            }

                            currentId = ids.get(from);

                            loadDetails(currentId);
                        } else {
                            adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                        page--;
                    }
                } else {
                    adapter.setFooterEntity(adapter.getFooterEntity().setType(2));
                    adapter.notifyDataSetChanged();
                    page--;
                }

            }
        };

        ApiClient.request(this, "zx/v2/tuku", params.toJSONString(), apiResultListener, String.class, true && reset, 15 * 60 * 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.images_back:
                finish();
                break;

            case R.id.bt_Cancel:
                saveLayout.setVisibility(View.GONE);
                break;
            case R.id.images_collect:
                if (entities.size() > currentIndex) {
                    Activity activity = getActivity();
                    ImageViewPagerEntity entity = entities.get(currentIndex);
                    // The return value of this call is discarded.
                    entities.get(0).getId();
                    toggleFavorite(activity, entity, 3, new FavoriteListener() {
                        @Override
                        public void onFavoriteChanged(boolean isFavorite) {
                            if (isFavorite) {
                                collectImage.setImageResource(R.drawable.ic_heart_collected);
                            } else if (!isFavorite) {
                                collectImage.setImageResource(R.drawable.ic_heart_collect_nol);
                            }
                        }
                    });
                }
                break;
            case R.id.images_share:
                if (entities.size() > currentIndex) {
                    shareImage(getActivity(), view, entities.get(currentIndex), 2);
                }
                break;

            case R.id.ll_bm_bt:
                HashMap<String, String> events = new HashMap<>();
                events.put("button_id", "TT");
                Tracker.trackUserAction("Images_jump_apply", events);
                Bundle bundle = new Bundle();
                bundle.putString("quavavo_title", "免费设计报价");
                bundle.putBoolean("html_title_enable", false);
                UrlRouter.open(getActivity(), "http://h5.m.example/zx/page/ysbj", bundle);
                break;
            case R.id.rl_image_save:
                saveLayout.setVisibility(View.GONE);
                break;
            case R.id.bt_image_save:
                // The saved file name is the tag, the image index, "-", and the image count. For
                // example, the tag "Living room" with index 3 and count 12 gives "Living
                // room3-12".
                boolean b = FileUtil.saveImageToGallery(hostActivity, bitmap, currentEntity.getTag() + currentEntity.getIndex() + "-" + currentEntity.getImage_num());
                showSaveResult(b);
                break;

            case R.id.layout_not_data:
                emptyView.setVisibility(View.GONE);
                if (ids.size() > 0) {
                    // Retrying from the empty view requests details for all remaining ids.
                    String s = TextUtils.join(",", ids.toArray());
                    if (!TextUtils.isEmpty(s)) {
                        loadDetails(s);
                    }
                }
                break;
            default:
                break;
        }
    }
}
