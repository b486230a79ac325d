package com.quavavo.o2o.ui.imgs;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.track.Tracker;
import com.quavavo.o2o.ui.imgs.adapter.GalleryListAdapter;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;
import com.quavavo.o2o.ui.imgs.utils.PicUtil;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美图
 *
 */
public class MTFragment extends BaseGalleryFragment implements View.OnClickListener, SwipeRefreshLayout.OnFooterListener {
    private final String TAG=MTFragment.class.getSimpleName();
    /**
     * Static, so the list is shared by every MTFragment instance and survives fragment recreation
     * within the process. It is also serialized as JSON under "instance.state".
     */
    protected static  List<PicBean> mEntities=new ArrayList<PicBean>(); //列表中的数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no saved state, the fragment arguments are used instead, so a caller can
        // pass a JSON list of PicBean under "instance.state" to prefill the grid.
        if(savedInstanceState==null){
            savedInstanceState=getArguments();
        }

        if(savedInstanceState!=null){
            String temp= savedInstanceState.getString("instance.state");
            if(!TextUtils.isEmpty(temp)){
                mEntities= JSON.parseArray(temp, PicBean.class);
            }
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState){
        outState.putString("instance.state",JSON.toJSONString(mEntities));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

        mAdapter.setType(1);
        if(mEntities!=null && !mEntities.isEmpty()) {
            mAdapter.replaceAll(mEntities);
        }
        // A count of one or less is treated as empty, so the first page is loaded, most likely
        // because one row may be a non-picture item such as the ad.
        if(mAdapter.getItemCount()<=1) {
            showLoading();
            requestData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData(){
        if(!NetUtil.checkNet(getActivity())){
            showNotNetworkView(1);
        }
        mAdapter.setOnChangeListener(new  GalleryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SimpleRecyclerAdapter.ViewHolder viewHolder,PicBean entity, int position, int imgIndex) {
                if(viewHolder.getItemViewType()==0){//广告
                    if(mAds!=null && !TextUtils.isEmpty(mAds.getLink())) {
                        if(HandleUtil.handUri(getActivity(),mAds.getLink())) {
                            HashMap<String, String> extra = new HashMap<String, String>();
                            extra.put("button_id", "MT/TT");
                            Tracker.trackUserAction("Image_promotion_click", extra);
                        }
                    }
                }else {
                    StringBuilder tags=new StringBuilder();
                    // Takes at most one selected child id per menu group, because of the break,
                    // and joins the ids with commas. For example, ids 186 and 1294 selected in two
                    // groups give "186,1294".
                    for(MenuItem mis : menuItems){
                        for (MenuItem mi : mis.getChildes()){
                            if(mi.isSelected() && !TextUtils.isEmpty(mi.getsId())){//获取选中的id
                                tags.append(mi.getsId()).append(",");
                                break;
                            }
                        }
                    }
                    if(tags.length()>0 && tags.toString().contains(",")){
                        tags.setLength(tags.length()-1);
                    }
                    Log.d(TAG,"tags:"+tags.toString());

                    ArrayList<ImageViewPagerEntity> mtArr=PicUtil.toMtPagerArray(mEntities);
                    Intent intent = new Intent(getActivity(), ImagesMtBrowse.class);
                    intent.putExtra("types",tags.toString());
                    intent.putParcelableArrayListExtra("mtArr", mtArr);
                    intent.putExtra("page", mCurrentPage);
                    // The adapter position is mapped through getNowPosition before use, so the
                    // browser receives an index into the picture data rather than a row index.
                    intent.putExtra("position", mAdapter.getNowPosition(position));
                    intent.putExtra("mtTotal", mTotal);
                    View v = viewHolder.getRootView();
                    Rect r = new Rect();
                    v.getGlobalVisibleRect(r);
                    ActivityCompat.startActivity(getActivity(), intent, ActivityOptionsCompat.makeScaleUpAnimation(viewHolder.getRootView(), r.left, r.top, r.width(), r.height()).toBundle());
                }
            }
        });
    }

    @Override
    public void requestMTData(boolean isRefresh,final long startTime) {
        super.requestMTData(isRefresh,startTime);
        // Any request made while the shared list is empty is treated as a refresh, which resets
        // paging to page 1.
        final boolean refreshFlag=isRefresh || mEntities==null || mEntities.isEmpty();
        if(refreshFlag)
            mCurrentPage = 0;
        mCurrentPage = mCurrentPage + 1;
        httpRequest(1,menuItems,new ApiResultListener<String>() {
            @Override
            public void onResult(QOpenResult<String> result) {
                hideLoading();
                isReqStart=false;
                Log.i("info",result.result);

                // 取消多次重复请求
                if(startTime!=startRequestTime){
                    Log.d(TAG, "不同时间");
                    return;
                }

                final String myResult=result.result;
                if(result.success() && !TextUtils.isEmpty(myResult)){

                    try{
                        JSONObject obj=JSON.parseObject(myResult);
                        String count= obj.getString("count");
                        if(!TextUtils.isEmpty(count)){
                            Integer integer=Integer.valueOf(count);
                            // A count of 0 clears the list only on a refresh or when it is already
                            // empty. A later page reporting 0 keeps the pictures already shown but
                            // still shows the no-data view.
                            if(integer!=null && integer==0){
                                if(mEntities.size()==0 || refreshFlag) {
                                    mCurrentPage = 0;
                                    mAdapter.removeAll();
                                }
                                showNotDataView(1,2);//搜索数据不存在
                                return;
                            }
                            mTotal=integer;
                        }

                        if(mTotal>0){
                            // The page size is 100, matching "size" in httpRequest. For example,
                            // mTotal 250 gives 3 pages and mTotal 200 gives 2.
                            mTotalPage=mTotal%100==0? mTotal/100 :mTotal/100 +1;//计算总页数
                        }
                        String list=obj.getString("list");
                        if(TextUtils.isEmpty(list)){
                            // A missing list is thrown as a NullPointerException so the catch
                            // block below shows the "no data" view rather than the "load error"
                            // view.
                            throw  new NullPointerException("");
                        }
                        List<PicBean> temp=JSON.parseArray(list, PicBean.class);

                        if(!isDetached()) {
                            if (temp != null && temp.size() > 0) {
                                if(refreshFlag) {
                                    mEntities.clear();
                                    mEntities.addAll(temp);
                                    mAdapter.replaceAll(mEntities);
                                }else {
                                    mEntities.addAll(temp);
                                    mAdapter.addAll(temp); //添加到列表后面
                                }
                                hildAnimView();
                            } else {//数据不存在
                                // If page 1 comes back empty, the list is cleared and the no-data
                                // view is shown. On a later page only the page counter is stepped
                                // back, so the next load asks for the same page again.
                                if (mCurrentPage == 1) {
                                    mCurrentPage = 0;
                                    mEntities.clear();
                                    mAdapter.removeAll();

                                    hildAnimView();
                                    showNotDataView(1, 2);//搜索数据为空
                                } else
                                    mCurrentPage--;
                            }
                        }

                    }catch (Exception e){
                        // Every failure steps the page back by one. Only a failure on the first
                        // page, which brings the counter to 0, replaces the grid with an error
                        // view.
                        mCurrentPage--;
                        Log.e(TAG,e.getMessage(),e);
                        if(mCurrentPage==0){
                            hildAnimView();
                            if(e instanceof NullPointerException)
                                showNotDataView(1,2);//搜索数据为空
                            else
                                showNotDataView(1,1);//数据加载异常
                        }
                    }

                }else{
                    mCurrentPage--;
                    if(mCurrentPage==0){
                        hildAnimView();
                        showNotDataView(1,2);//搜索数据为空
                    }

                }
            }
        });
    }

    /**
     * 隐藏加载试图的控件
     */
    private void hildAnimView(){
        hideLoading();
    }

    /**
     * 请求网络
     * @param type 1表示美图、2表示套图
     * @param items 要请求的菜单集合
     * @param listener 请求结果的回调
     */
    private void httpRequest(int type,List<MenuItem> items,final ApiResultListener<String> listener){
        if(!NetUtil.checkNet(getActivity())){
            showNotNetworkView(type);
            hildAnimView();
        }else {
            // Builds the same comma-joined tag list as the click handler: one selected id per
            // group, with the trailing comma removed.
            StringBuilder tag=new StringBuilder();
            if(items!=null) {
                for(MenuItem mis : items){
                    for (MenuItem mi : mis.getChildes()){
                        if(mi.isSelected() && !TextUtils.isEmpty(mi.getsId())){//获取选中的id
                            tag.append(mi.getsId()).append(",");
                            break;
                        }
                    }
                }
                if(tag.toString().contains(",")){//去除多余的逗号
                    tag.setLength(tag.length()-1);
                }
            }
            JSONObject object=new JSONObject();
            object.put("m","jia");
            object.put("c","piclist_new_tags");
            // Type 1 requests 100 pictures per page, which must stay in step with the page count
            // computed in requestMTData. Type 2 requests 20 per page.
            switch (type) {
                case 1://美图
                    object.put("a","single_pic_api");
                    object.put("tags",tag);//风格标签搜索，有多个标签进行逗号分隔
                    object.put("size",100);//每页显示的个数
                    object.put("page",mCurrentPage);
                    break;
                case 2://套图
                    object.put("a","find_list_by_tags_pinyin");
                    object.put("tags",tag);//风格标签搜索，有多个标签进行逗号分隔
                    object.put("page",mCurrentPage);
                    object.put("num",20);//每页显示的个数
                    break;
            }
            QPIManager.callSignService(getActivity(),"zx/v2/tuku",object.toJSONString(),listener,String.class,false);

        }
    }


    @Override
    public void onFooterRefresh(SwipeRefreshLayout view) {

    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()){
            case R.id.image_gotop:
                // Short lists of 20 or fewer items scroll back to the top with animation; longer
                // lists jump straight to the top.
                if (mLayoutManager.getItemCount() <= 20) {
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.layout_not_network: //没有网络
                hildeNotDataView();
                hideNotNetworkView();
                break;
            case R.id.layout_notefound://没有数据
                hildeNotDataView();
                hideNotNetworkView();
                break;
        }
    }
}
