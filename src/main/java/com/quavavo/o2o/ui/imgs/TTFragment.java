package com.quavavo.o2o.ui.imgs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.track.Tracker;
import com.quavavo.o2o.ui.imgs.adapter.GalleryListAdapter;
import com.quavavo.o2o.ui.imgs.utils.PicUtil;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTFragment extends BaseGalleryFragment  implements View.OnClickListener, SwipeRefreshLayout.OnFooterListener{

    /**
     * Static, so the loaded list outlives this fragment instance and is shared by every
     * TTFragment; it is also the source for the browse screen's id array.
     */
    protected static List<PicBean> mEntities = new ArrayList<PicBean>();
    private final String TAG = "TTFragment";

    public TTFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no saved state, the creation arguments are read instead, so a caller can seed the
        // list through the same "instance.state" key.
        if (savedInstanceState == null)
            savedInstanceState = getArguments();

        if (savedInstanceState != null) {
            String temp = savedInstanceState.getString("instance.state");
            if (!TextUtils.isEmpty(temp)) {
                // Replaces the shared static list wholesale with the parsed copy; an empty or
                // missing string leaves the current list as it is.
                mEntities = JSON.parseArray(temp, PicBean.class);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The whole list is written as JSON into the bundle, so a long list makes a large saved
        // state.
        outState.putString("instance.state", JSON.toJSONString(mEntities));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Type 2 makes the adapter load getPicurl() and show titles.
        mAdapter.setType(2);
        if (mEntities != null && !mEntities.isEmpty()) {
            mAdapter.replaceAll(mEntities);
        }

        // A count of 1 or less means at most the header row is present (the adapter adds one for a
        // header), so the first page is fetched.
        if (mAdapter.getItemCount() <= 1) {
            showLoading();
            requestData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        if (!NetUtil.checkNet(getActivity())) {
            showNotNetworkView(1);
        }
        mAdapter.setOnChangeListener(new GalleryListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(SimpleRecyclerAdapter.ViewHolder viewHolder, PicBean entity, int position,int type) {
                    // View type 0 is the header row, which opens the ad link; all other rows open
                    // the image browser.
                    if (viewHolder.getItemViewType() == 0){
                        if (null != mAds && !TextUtils.isEmpty(mAds.getLink())) {
                            boolean flag = HandleUtil.handUri(getActivity(), mAds.getLink());
                            if(flag){
                                HashMap<String , String> extra = new HashMap<String,String>();
                                extra.put("button_id", "MT/TT");
                                Tracker.trackUserAction("Image_promotion_click",extra);

                            }
                        }
                    }else {
                        if (TextUtils.isEmpty(entity.getPicurl())) {
                            Toaster.show("暂无大图.");
                            return;
                        }

                        StringBuilder tags = new StringBuilder();
                        // Takes at most one selected child per menu group (break), giving ids
                        // joined by commas, e.g. "a,b".
                        for (MenuItem mis : menuItems) {
                            for (MenuItem mi : mis.getChildes()) {
                                if (mi.isSelected() && !TextUtils.isEmpty(mi.getsId())) {
                                    tags.append(mi.getsId()).append(",");
                                    break;
                                }
                            }
                        }
                        // Drops the trailing comma; with nothing selected the builder stays empty.
                        if (tags.length() > 0 && tags.toString().contains(",")) {
                            tags.setLength(tags.length() - 1);
                        }

                        Log.d(TAG, "tags:" + tags.toString());


                        // Ids come from the whole static list, not just the visible page, so the
                        // browser can page across everything loaded.
                        String[] ids = PicUtil.toTtPagerIds(mEntities);


                        Intent intent = new Intent(getActivity(), ImagesTtBrowse.class);
                        intent.putExtra("types",tags.toString());
                        intent.putExtra("ttArrId", ids);
                        intent.putExtra("page", mCurrentPage);
                        intent.putExtra("ttTotal", mTotal);
                        intent.putExtra("ArrAyId", entity.getContentid());


                        startActivity(intent);

                    }
                }
            });

    }

    @Override
    public void requestTTData(boolean isRefresh, final long startTime) {
        // Calls the base requestMTData, not requestTTData.
        super.requestMTData(isRefresh, startTime);
        boolean replace = isRefresh;
        // Appending to an empty list is handled as a refresh, so paging starts again from page 1.
        if (!replace && (mEntities == null || mEntities.isEmpty())) {
            replace = true;
        }

        if (replace) {
            mCurrentPage = 0;
        }
        // Pages are 1-based: a refresh sets 0 then increments to 1. Every failure path below steps
        // this back.
        mCurrentPage++;
        final boolean finalReplace = replace;
        httpRequest(2, menuItems, new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                hideLoading();
                isReqStart = false;

                Log.i("info", result.result);


                // A later request has changed startRequestTime, so this stale response is dropped.
                // Loading has already been hidden and isReqStart cleared before this check.
                if (startTime != startRequestTime) {
                    Log.d(TAG, "不同时间");
                    return;
                }

                String myResult = result.result;

                Log.i("info", myResult);

                if (!result.success() || TextUtils.isEmpty(myResult)) {
                    mCurrentPage--;
                    if (mCurrentPage == 0) {
                        hildAnimView();
                        showNotDataView(2, 2);
                    }
                } else try {
                    JSONObject object = JSON.parseObject(myResult);
                    String total = object.getString("total");

                    if(!TextUtils.isEmpty(total)){
                        mTotal = Integer.valueOf(total);
                    }
                    if (mTotal > 0) {
                        // Rounds up to whole pages of 20: 41 items gives 3 pages, 40 gives 2.
                        mTotalPage = (mTotal % 20) == 0 ? mTotal / 20 : mTotal / 20 + 1;
                    }

                    String list = object.getString("datas");
                    if (TextUtils.isEmpty(list)) {
                        // Thrown only to reach the catch below, where a NullPointerException shows
                        // the no-data view (2, 2) instead of the error view (2, 1).
                        throw new NullPointerException("");
                    }
                    List<PicBean> temp = JSON.parseArray(list, PicBean.class);
                    // The response can arrive after the fragment is detached; the list and adapter
                    // are left untouched then.
                    if (isDetached())
                        return;
                    if (temp != null && temp.size() > 0) {
                        if (finalReplace) {
                            mEntities.clear();
                            mEntities.addAll(temp);
                            mAdapter.replaceAll(mEntities);
                        } else {
                            mEntities.addAll(temp);
                            mAdapter.addAll(temp);
                        }
                        hildAnimView();

                    }else {
                        // An empty first page clears everything and shows no data; an empty later
                        // page only undoes the page increment.
                        if (mCurrentPage == 1) {
                            mEntities.clear();
                            mCurrentPage--;
                            mAdapter.removeAll();
                            hildAnimView();
                            showNotDataView(2, 2);
                        }else {
                            mCurrentPage--;
                        }
                    }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(),e);
                        mCurrentPage--;
                        // The error view is shown only when no page has loaded; a failed later
                        // page just rolls back the counter.
                        if (mCurrentPage == 0) {
                            hildAnimView();
                            if (e instanceof NullPointerException) {
                                showNotDataView(2, 2);
                            }else {
                                showNotDataView(2, 1);
                            }
                        }
                    }
                }
        });


    }

    private void hildAnimView() {
        hideLoading();
    }

    /**
     * 网路请求
     *
     * @param type     判断范围元素
     * @param listener 返回结果
     */
    private void httpRequest(int type, List<MenuItem> items, ApiResultListener<String> listener) {
        // With no network, the listener is never called, so the page counter incremented by the
        // caller is rolled back here.
        if (!NetUtil.checkNet(getActivity())) {
            showNotNetworkView(type);
            hildAnimView();
            mCurrentPage--;
            isReqStart = false;
        } else {
            JSONObject jsonObject;
            StringBuilder tag = new StringBuilder();
            if (items != null) {
                for (MenuItem mis : items) {
                    for (MenuItem mi : mis.getChildes()) {
                        if (mi.isSelected() && !TextUtils.isEmpty(mi.getsId())) {
                            tag.append(mi.getsId()).append(",");
                            break;
                        }
                    }
                }

                // Removes the trailing comma from the one-id-per-group tag list.
                if (tag.toString().contains(",")) {
                    tag.setLength(tag.length() - 1);
                }

            }



            jsonObject = new JSONObject();
            jsonObject.put("m", "jia");
            jsonObject.put("c", "piclist_new_tags");


            // Type 2 asks for pages of 20, which matches the page-count math in requestTTData;
            // type 1 uses size 100.
            switch (type) {
                case 2:
                    jsonObject.put("a", "find_list_by_tags_pinyin");
                    jsonObject.put("tags", tag);
                    jsonObject.put("page", mCurrentPage);
                    jsonObject.put("num", 20);
                    break;
                case 1:
                    jsonObject.put("a", "single_pic_api");
                    jsonObject.put("tags", tag);
                    jsonObject.put("size", 100);
                    jsonObject.put("page", mCurrentPage);
                    break;
            }
            QPIManager.callSignService(getActivity(), "zx/v2/tuku", jsonObject.toJSONString(), listener,
                    String.class, false);

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.image_gotop:
                // Smooth scrolling is used only for short lists; longer lists jump straight to the
                // top.
                if (mLayoutManager.getItemCount() <= 20) {
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.layout_not_network:
                //网络状态提示
                hildeNotDataView();
                hideNotNetworkView();
                break;
            case R.id.layout_notefound:
                //没有数据提示
                hildeNotDataView();
                hideNotNetworkView();
                break;
        }
    }

    @Override
    public void onFooterRefresh(SwipeRefreshLayout view) {

    }
}
