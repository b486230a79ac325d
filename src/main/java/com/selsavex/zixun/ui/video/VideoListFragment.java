package com.selsavex.zixun.ui.video;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import com.selsavex.zixun.event.LogoutEvent;
import com.selsavex.zixun.event.result.SwitchEvent;
import com.selsavex.zixun.model.video.VideoBannerEntity;
import com.selsavex.zixun.model.video.VideoBannerResult;
import com.selsavex.zixun.model.video.VideoListEntity;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.model.video.VideoRecommendManEntity;
import com.selsavex.zixun.model.video.VideoRecommendManResult;
import com.selsavex.zixun.model.video.VideoSpeciaEntity;
import com.selsavex.zixun.model.video.VideoSpeciaResult;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.home.HomeFragment;
import com.selsavex.zixun.ui.video.presenter.VideoListContract;
import com.selsavex.zixun.ui.video.presenter.VideoListPresenter;
import com.selsavex.zixun.ui.video.adapter.VideoListAdapter;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Video feed page inside the home screen. Each page chains two requests: the special-topic list
 * first, then one page of videos, so topics can be attached to that page before it reaches the
 * adapter.
 */
public class VideoListFragment extends BaseSupportFragment<VideoListPresenter> implements HomeFragment.RefreshHandler,
        VideoListContract.VideoListView {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    private VideoListAdapter adapter;
    List<VideoBannerEntity> bannerEntities;
    private List<VideoSpeciaEntity> speciaEntities;
    /**
     * Backing list shared with the adapter, which is built over this same list in initAdapter;
     * clearing it here empties the adapter's data too.
     */
    List<VideoListEntity> videoList = new ArrayList<>();
    List<VideoListEntity> pageVideos = new ArrayList<>();
    int pageIndex;
    /**
     * Not a video page size: it is the page_size sent with the special-topic request, 1 while the
     * feed is short and 2 once it holds 30 or more items.
     */
    int pageSize;
    private HomeFragment.RefreshWrapper refreshCallback;
    HashMap<String, Object> listParams;
    HashMap<String, Object> speciaParams;
    private String pageTag;

    public static VideoListFragment newInstance(String pageTag) {
        final VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setPageTag(pageTag);
        return videoListFragment;
    }

    private void setPageTag(String tag) {
        this.pageTag = tag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initViews() {
        initAdapter();
    }

    /**
     * Full restart from page 0. Banner is not refetched here, so the banners from initData stay in
     * use.
     */
    private void reload() {
        pageIndex = 0;
        pageSize = 1;
        videoList.clear();
        adapter.notifyDataSetChanged();
        loadRecommend();
        loadSpecialList();
    }

    private void initListParams() {
        listParams = new HashMap<String, Object>();
        listParams.put("page_index", pageIndex);
        // Video pages are always requested 10 at a time; the banner and topic slot rules in the
        // adapter (positions 10, 20, 30) assume this size.
        listParams.put("page_size", 10);
    }

    private void initSpeciaParams() {
        // Resets the topic request size to 1 so the first topic request after a reset asks for one
        // topic.
        pageSize = 1;
        speciaParams = new HashMap<String, Object>();
        speciaParams.put("page_size", pageSize);
    }

    @Override
    protected void initData() {
        initListParams();
        initSpeciaParams();
        presenter = new VideoListPresenter(this);
        // Banner failure or an empty result leaves the adapter's banners unset; bindBannerBlock
        // then hides banner rows.
        presenter.loadBanner(new TaskSource.ResultCallback<VideoBannerResult, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoBannerResult result) {
                if (result.getRecords() == null || result.getRecords().isEmpty()) {

                } else {
                    bannerEntities = result.getRecords();
                    adapter.setBannerEntities(bannerEntities);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
        loadRecommend();
        loadSpecialList();
    }

    private void loadRecommend() {
        presenter.loadRecommend(new TaskSource.ResultCallback<VideoRecommendManResult, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoRecommendManResult result) {
                if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                    List<VideoRecommendManEntity> darenEntities = result.getRecords();
                    adapter.setDarenEntities(darenEntities);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    /**
     * Stores the topic on the items at 1-based positions 5, 10, 15... of one page. Topics for a
     * page come only from the topic request made just before it, and the list is dropped
     * afterwards, so a later page without a fresh topic result gets none.
     */
    private void bindSpecialEntities(List<VideoListEntity> pageVideos, List<VideoSpeciaEntity> speciaEntities) {
        //每5个视频显示1个专题内容：pageIndex<=3时都显示第一个专题，并跳过每第10个位置；
        // 之后的页面按顺序依次显示专题
        if (speciaEntities != null && speciaEntities.size() > 0 && pageVideos != null && pageVideos.size() > 0) {
            int count = 1;
            // Through page index 3, positions 5 and 15 get the first topic, while positions 10 and
            // 20 are skipped because the adapter shows a banner there. After that, each multiple
            // of 5 takes the next topic in order.
            if (pageIndex <= 3) {
                count = 5;
                int speciaSize = speciaEntities.size();

                for (int i = 0; i < pageVideos.size(); i++) {
                    int position = i + 1;
                    VideoListEntity videoListEntity = pageVideos.get(i);
                    if (position % count == 0 && position % 10 != 0 && speciaSize > 0) {
                        VideoSpeciaEntity speciaEntity = speciaEntities.get(0);
                        videoListEntity.setSpeciaEntity(speciaEntity);
                    }
                }
            } else {
                int speciaSize = speciaEntities.size();
                int specIndex = 0;

                for (int i = 0; i < pageVideos.size(); i++) {
                    int position = i + 1;
                    VideoListEntity videoListEntity = pageVideos.get(i);
                    if (position % 5 == 0 && specIndex < speciaSize) {
                        // specIndex climbs once per multiple of 5, reaching 0 and 1 in a 10-item
                        // page; slots beyond the end of the topic list get no topic.
                        VideoSpeciaEntity speciaEntity = speciaEntities.get(specIndex);
                        videoListEntity.setSpeciaEntity(speciaEntity);
                        specIndex++;
                    }
                }
            }
        }

        //一页绑定好数据后，将数据源回收
        this.speciaEntities = null;
    }

    @Override
    protected void onEvent(Object o) {
        if (o instanceof LogoutEvent) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        } else if (o instanceof SwitchEvent) {
            SwitchEvent event = (SwitchEvent) o;
            // Reload only when the switch reports disabled.
            if (!event.getEnabled()) {
                reload();
            }
        }
    }

    /**
     * Entry point for every page load, including load-more. A topic failure still goes on to load
     * videos, with whatever speciaEntities is at that moment.
     */
    private void loadSpecialList() {
        speciaParams.put("page_size", pageSize);
        presenter.loadSpecialList(speciaParams, new TaskSource.ResultCallback<VideoSpeciaResult, Error>() {
            @Override
            public void onRemoteResultSuccess(VideoSpeciaResult result) {
                if (result.getRecords() != null && !result.getRecords().isEmpty()) {
                    speciaEntities = result.getRecords();
                }
                loadVideoList();
            }

            @Override
            public void onRemoteResultFail(Error error) {
                loadVideoList();
            }
        });
    }


    private void loadVideoList() {
        // pageIndex is only incremented after a non-empty page arrives, so a failed page is
        // requested again with the same index.
        listParams.put("page_index", pageIndex);
        presenter.loadVideoList(listParams,
                new TaskSource.ResultCallback<VideoListResult, Error>() {
                    @Override
                    public void onRemoteResultSuccess(VideoListResult result) {
                        hideProgress();
                        if (refreshCallback != null) {
                            refreshCallback.finishRefresh();
                        }
                        adapter.loadMoreComplete();
                        if (result.getRecords() == null || result.getRecords().isEmpty()) {
                            // An empty first page shows the empty layout; for any page, an empty
                            // result ends load-more.
                            if (pageIndex == 0) {
                                adapter.setEmptyView(R.layout.layout_common_empty_page);
                            }
                            adapter.loadMoreEnd();
                        } else {
                            pageVideos.clear();
                            pageVideos.addAll(result.getRecords());

                            // Load-more stays off until the first page arrives, so scrolling
                            // cannot request page 1 before page 0.
                            if (pageIndex == 0) {
                                adapter.setEnableLoadMore(true);
                                adapter.getData().clear();
                            }

                            bindSpecialEntities(pageVideos, speciaEntities);

                            // videoList is the adapter's data list. It is read here before this
                            // page's records are added, so the 30-item threshold counts earlier
                            // pages only.
                            if (videoList.size() < 30) {
                                pageSize = 1;
                            } else {
                                pageSize = 2;
                            }

                            adapter.loadMoreComplete();
                            adapter.addData(result.getRecords());
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        if (refreshCallback != null) {
                            refreshCallback.finishRefresh();
                        }
                        hideProgress();
                        adapter.loadMoreComplete();
                        adapter.loadMoreFail();
                        Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void initAdapter() {
        adapter = new VideoListAdapter(videoList);
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.bindToRecyclerView(mRecyclerView);
        // Disabled until the first page arrives; loadVideoList turns it back on.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadSpecialList();
            }
        }, mRecyclerView);
    }

    @Override
    public String getPageName() {
        if (!TextUtils.isEmpty(pageTag)) {
            return pageTag;
        }
        return "page_video_list";
    }

    @Override
    public boolean canPullDown() {
        // Pull-down is allowed only once the list is scrolled away from the top.
        return mRecyclerView != null && !PtrDefaultHandler.canChildScrollUp(mRecyclerView);
    }

    @Override
    public void attachRefresh(HomeFragment.RefreshWrapper callback) {
        this.refreshCallback = callback;
        // Each attach restarts loading from the first page.
        reload();
    }
}
