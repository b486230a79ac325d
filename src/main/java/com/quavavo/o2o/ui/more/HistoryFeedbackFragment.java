package com.quavavo.o2o.ui.more;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.HeadFragment;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;
import com.quavavo.o2o.model.FeedbackBean;
import com.quavavo.o2o.swipe.SwipeRefreshLayout;
import com.quavavo.o2o.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Feedback history list with pull-to-refresh only. showType comes from the "history.show.type"
 * argument; "msg_box" keeps only entries that have a reply and asks the server for sort 1, any
 * other value asks for sort 2.
 */
public class HistoryFeedbackFragment extends HeadFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerAdapter adapter;
    private String showType = "all";
    private View noHistoryLayout;
    private View layoutLoading;
    private DataManager mDataManager;
    /**
     * Size in pixels of each attachment thumbnail. The 60 is a dip fallback that onAttach replaces
     * with the pixel value for the device density.
     */
    private int dp = 60;
    /**
     * Tells onLoaded whether this load came from a swipe refresh or from the first load, since the
     * two are finished in different ways.
     */
    private boolean isRefresh = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dp = DipUtil.dipToPixels(activity, 60.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_history, container, false);
        mDataManager = DataManager.getInstance(getActivity());
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * The default is "all", so a missing bundle or missing key leaves showType at "all".
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            showType = args.getString("history.show.type", "all");
        }
    }

    private void initView(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mSwipeLayout.setCanRefresh(true);
        // Pull-up loading is switched off, so a single request returns the whole history.
        mSwipeLayout.setCanLoading(false);//暂不支持上拉加载
        mSwipeLayout.setOnRefreshListener(this);
        adapter = new RecyclerAdapter();
        mRecyclerView.setAdapter(adapter);
        noHistoryLayout = v.findViewById(R.id.noHistoryLayout);
        layoutLoading = v.findViewById(R.id.layout_loading);
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * Shows the loading animation, then requests the history. The response replaces the adapter
     * content; an empty result leaves the old rows in place. Every answer, including a failure or
     * a thrown exception, ends in onLoaded and resets the unread feedback count to 0.
     */
    private void initData() {
        if (layoutLoading != null) {
            layoutLoading.setVisibility(View.VISIBLE);
            ImageView icon = (ImageView) layoutLoading.findViewById(R.id.loading_icon);
            if (icon != null && icon.getBackground() != null) {
                // Cast only when a background is present; the loading_icon background must be an
                // AnimationDrawable or this throws.
                AnimationDrawable anim = (AnimationDrawable) icon.getBackground();
                anim.start();
            }
        }
        JSONObject param = new JSONObject();
        param.put("clientid", DataManager.getpushClientId());
        param.put("sort", "msg_box".equals(showType) ? 1 : 2);
        if (mDataManager.isLogin()) {
            // user_id is sent only when logged in; otherwise the server can only match on the push
            // client id.
            param.put("user_id", mDataManager.readTempData("id"));
        }

        QPIManager.callSignService(null, "cs/feedback/history/list", param
                        .toString(),
                new ApiResultListener<FeedbackBean>() {
                    @Override
                    public void onResult(QOpenResult<FeedbackBean> result) {
                        try {
                            String replyCreateTime = "";
                            if (result.success()) {
                                Log.d("DD", result.toString());
                                JSONObject obj = JSON.parseObject(result.rawResponse);
                                // A success at the transport level can still carry a non-200
                                // statusCode in the body; in that case the list is left unchanged,
                                // but finally still runs.
                                if (200 != obj.getIntValue("statusCode"))
                                    return;
                                List<FeedbackBean> list = JSON.parseArray(obj.getJSONArray("result").toString()
                                        , FeedbackBean.class);

                                // An empty history stores "" as the last reply time, which clears
                                // any earlier saved value for this user.
                                if (list == null || list.isEmpty()) {
                                    Settings.save("saved.reply.time.msg.box" + mDataManager.getUserId(),
                                            replyCreateTime);
                                    return;
                                }
                                // In message-box mode, entries without reply text are removed
                                // before the last reply time is taken, so only answered feedback
                                // counts.
                                if ("msg_box".equals(showType)) {
                                    try {
                                        Iterator<FeedbackBean> iterator = list.iterator();
                                        while (iterator.hasNext()) {
                                            String replyContext = iterator.next().getReplyContext();//过滤掉无回复内容的
                                            if (TextUtils.isEmpty(replyContext))
                                                iterator.remove();
                                        }
                                    } catch (Throwable e) {
                                    }

                                }
                                try {
                                    // Scans from the end and keeps the first non-empty reply time
                                    // it finds, so the stored value is the one from the last entry
                                    // in server order that has a reply. If no entry has one, "" is
                                    // saved.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        FeedbackBean bean = list.get(i);
                                        if (!TextUtils.isEmpty(bean.getReplyCreateTime())) {
                                            replyCreateTime = bean.getReplyCreateTime();
                                            break;
                                        }
                                    }
                                } catch (Throwable e) {
                                }
                                Settings.save("saved.reply.time.msg.box" + mDataManager.getUserId(),
                                        replyCreateTime);
                                // updateData already calls notifyDataSetChanged, so the next call
                                // repeats the same refresh.
                                adapter.updateData(list);
                                adapter.notifyDataSetChanged();

                            }
                        } catch (Throwable e) {
                            Log.e("HistoryFeedbackFragment", e.getMessage(), e);
                        } finally {
                            onLoaded();
                            MessageNewNumberUtils.FeedBackHandler.saveUnReadNum(0);
                        }
                    }
                }, FeedbackBean.class, false);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        initData();
    }

    /**
     * Ends whichever load indicator is active. On a first load with rows, the list scrolls down to
     * the end after one second. Empty-state visibility always follows the adapter count, so an
     * empty or failed first load shows noHistoryLayout.
     */
    private void onLoaded() {
        if (layoutLoading != null)
            layoutLoading.setVisibility(View.GONE);
        if (isRefresh) {
            isRefresh = false;
            mSwipeLayout.setRefreshing(false);
        } else {
            mSwipeLayout.onHeaderRefreshComplete(false);
            if (adapter.getItemCount() > 0)
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The position equals the item count, one past the last index. It is used
                        // here as the scroll target for the bottom of the list.
                        mRecyclerView.smoothScrollToPosition(adapter.getItemCount());
                    }
                }, 1000);
        }
        if (adapter.getItemCount() <= 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
            mSwipeLayout.setVisibility(View.GONE);
        } else {
            mSwipeLayout.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
        }
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        /**
         * Takes its inflater from the fragment's activity when the adapter is created, so it must
         * be built after the fragment is attached, as initView does.
         */
        private LayoutInflater inflater = LayoutInflater.from(HistoryFeedbackFragment.this
                .getActivity());
        private List<FeedbackBean> beanList = new ArrayList<>();

        public RecyclerAdapter() {
        }

        /**
         * Replaces the whole list with beans. beanList is never null here, so it is always
         * cleared. A null beans argument would throw.
         */
        public void updateData(List<FeedbackBean> beans) {
            if (beanList != null || beanList.size() > 0) {
                beanList.clear();
            }
            beanList.addAll(beans);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_message_feedback, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBindData(beanList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return beanList == null ? 0 : beanList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RoundAngleImageView leftIcon;
            RoundAngleImageView rightIcon;
            TextView msg_title;
            TextView msg_time;
            TextView msg_content;
            GridView mGridView;
            TextView reply_time;
            TextView reply_msg_content;
            View replyLayout;
            View separator;

            public ViewHolder(View itemView) {
                super(itemView);
                leftIcon = (RoundAngleImageView) itemView.findViewById(R.id.icon_left);
                rightIcon = (RoundAngleImageView) itemView.findViewById(R.id.icon_right);
                msg_title = (TextView) itemView.findViewById(R.id.msg_title);
                msg_time = (TextView) itemView.findViewById(R.id.msg_time);
                msg_content = (TextView) itemView.findViewById(R.id.msg_content);
                mGridView = (GridView) itemView.findViewById(R.id.images);
                reply_time = (TextView) itemView.findViewById(R.id.reply_time);
                reply_msg_content = (TextView) itemView.findViewById(R.id.reply_msg_content);
                replyLayout = itemView.findViewById(R.id.reply_layout);

                separator = itemView.findViewById(R.id.separator);
            }

            /**
             * An unknown or unlisted type code falls back to the same title as type "1". A null
             * type throws in the string switch.
             */
            public void onBindData(FeedbackBean bean, int position) {
                switch (bean.getType()) {
                    case "1":
                        msg_title.setText("装修相关");
                        break;
                    case "2":
                        msg_title.setText("商品信息相关");
                        break;
                    case "3":
                        msg_title.setText("团购活动相关");
                        break;
                    case "4":
                        msg_title.setText("钱包充值相关");
                        break;
                    case "5":
                        msg_title.setText("付款/退款相关");
                        break;
                    case "6":
                        msg_title.setText("客服相关");
                        break;
                    case "7":
                        msg_title.setText("业务合作");
                        break;
                    case "8":
                        msg_title.setText("其他");
                        break;
                    default:
                        msg_title.setText("装修相关");
                        break;
                }
                msg_time.setText(bean.getCreateDate());
                msg_content.setText(bean.getContent());
                // The right icon shows the logged-in user's stored face image. When logged out it
                // is not reset, so a recycled holder keeps its previous image.
                if (dataManager.isLogin()) {
                    String url = dataManager.readTempData("face_image");
                    ImageLoader.loadImage(getActivity(), url,
                            rightIcon, R.drawable.ic_user_title, R.drawable.ic_user_title, null);
                }
                if (!TextUtils.isEmpty(bean.getReplyContext())) {
                    replyLayout.setVisibility(View.VISIBLE);
                    // The reply time view is always hidden; only the reply text is shown.
                    reply_time.setVisibility(View.INVISIBLE);
                    reply_msg_content.setText(bean.getReplyContext());
                } else replyLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getFeedbackImageUrls())) {
                    mGridView.setVisibility(View.VISIBLE);
                    final String[] imageUrls;
                    // A comma-separated string gives one thumbnail per part. Because split drops
                    // trailing empty parts, "a,b," gives 2 thumbnails.
                    if (bean.getFeedbackImageUrls().contains(","))
                        imageUrls = bean.getFeedbackImageUrls().split(",");
                    else
                        imageUrls = new String[]{bean.getFeedbackImageUrls()};
                    mGridView.setAdapter(new BaseAdapter() {
                        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(dp, dp);

                        @Override
                        public int getCount() {
                            return imageUrls.length;
                        }

                        @Override
                        public Object getItem(int position) {
                            return imageUrls[position];
                        }

                        @Override
                        public long getItemId(int position) {
                            return position;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // convertView is ignored, so every cell builds a new ImageView sized
                            // dp by dp.
                            ImageView iv = null;
                            if (iv == null)
                                iv = new ImageView(getActivity());
                            iv.setLayoutParams(lp);
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadImage(getActivity(),
                                    imageUrls[position], iv, null);
                            return iv;
                        }
                    });
                } else
                    mGridView.setVisibility(View.GONE);
                // The last row hides its separator. Every other row shows it, so recycled holders
                // get the right state.
                if (position == getItemCount() - 1)
                    separator.setVisibility(View.GONE);
                else
                    separator.setVisibility(View.VISIBLE);
            }
        }

    }
}
