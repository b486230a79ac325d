package com.selsavex.zixun.ui.home.wenda;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.pullrefresh.PullRefreshContainer;
import com.selsavex.common.pullrefresh.PullRefreshHelper;
import com.selsavex.common.pullrefresh.PtrHandler;
import com.selsavex.common.pullrefresh.PullToRefreshLayout;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.wenda.AnswerUser;
import com.selsavex.zixun.model.wenda.WendaBanner;
import com.selsavex.zixun.model.wenda.WendaDailyTask;
import com.selsavex.zixun.model.wenda.WendaEntity;
import com.selsavex.zixun.model.wenda.WendaIndexEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.QuestionDetailActivity;
import com.selsavex.zixun.ui.wenda.ReplierRankActivity;
import com.selsavex.zixun.ui.wenda.ReplyDetailActivity;
import com.selsavex.zixun.ui.wenda.WaitAnswerActivity;
import com.selsavex.zixun.ui.wenda.WriteQuestionTitleActivity;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.JiaNetWorkErrorView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.ArrayList;

/**
 * @describe 问答主页
 */
@NBSInstrumented
public class WenDaIndexFragment extends BaseSupportFragment<WendaIndexPresenter> implements View.OnClickListener, WendaContract.WendaIndexView {

    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.text_view1)
    TextView textView1;

    @BindView(R.id.text_view2)
    TextView textView2;

    /*问题列表*/
    BaseQuickAdapter adapter;
    ArrayList<WendaEntity> questionList = new ArrayList<>();

    /*Header*/
    private View headerView;

    /*每日任务*/
    private View taskView;

    /*回答榜*/
    private View answerUsersView;

    /*热门回答*/
    private View hotAnswerLabel;

    /*换一换*/
    private View recmdView;
    ConvenientBanner banner;

    /*网络错误View*/
    private JiaNetWorkErrorView networkErrorView;

    /*Loading View*/
    private JiaLoadingView loadingView;


    AlphaAnimation fadeOutAnimation, fadeInAnimation;

    /*登录状态*/
    private boolean isLoggedIn = false;

    private boolean needReloadOnResume = false;

    private int pageIndex = 0;
    private int pageSize = 10;

    private WendaIndexPresenter presenter;

    public static WenDaIndexFragment newInstance() {
        return new WenDaIndexFragment();
    }

    @OnClick(R.id.wenda_my_wenda)
    void toMyWenda(){
        if(tracker != null) tracker.trackClick("my_answer");

        // Logged-out users are sent to login with request code 1001. onActivityResult uses that
        // code to resume this action after a successful login.
        if(AppSettings.isLoggedIn()){
            WebActivity.launch(getActivity(), "http://app.example/ask/my_ask/");
        }else{
            startActivityForResult(LoginByPhoneActivity.newIntent(getContext()), 1001);
        }

    }

    @OnClick(R.id.wenda_ask_question)
    void toAskQuestion(){
        if(tracker != null) tracker.trackClick("post_question");

        if(AppSettings.isLoggedIn()){
            startActivity(WriteQuestionTitleActivity.newIntent(getContext()));
            getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_stay);
        }else{
            // Request code 1002 brings the user back to asking a question after login succeeds.
            startActivityForResult(LoginByPhoneActivity.newIntent(getContext()), 1002);
        }
    }

    private void refreshAll(){
        // Resetting pageIndex before loading means the list callback clears questionList and does
        // a full redraw, not an append.
        pageIndex = 0;
        loadIndexData();
        loadQuestionList();
    }

    private void loadIndexData(){
        presenter.loadIndex(new TaskSource.ResultCallback<WendaIndexEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(WendaIndexEntity result) {
                onIndexLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                onIndexLoadFailed(error);
            }

            public void onIndexLoaded(WendaIndexEntity result){
                // Both the success and failure paths end the pull-to-refresh animation. The list
                // request does not end it, so the header load alone decides when the spinner
                // stops.
                pullToRefreshLayout.refreshComplete();
                bindIndexData(result);
            }

            public void onIndexLoadFailed(Error error){
                pullToRefreshLayout.refreshComplete();
            }
        });
    }

    private void loadQuestionList(){
        presenter.loadList(pageIndex, pageSize, new TaskSource.ResultCallback<WendaListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(WendaListEntity result) {
                onListLoaded(result);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                onListLoadFailed(error);
            }

            public void onListLoaded(WendaListEntity result) {
                // dismiss load more progress
                if(adapter.isLoading()){
                    adapter.loadMoreComplete();
                }

                // Page 0 comes from a full refresh, so the old rows are dropped before the new
                // ones are added. Later pages append to the list.
                if(pageIndex == 0){
                    questionList.clear();
                    adapter.setEnableLoadMore(true);
                }

                // Offset of the first item of this page in questionList, e.g. page 2 with size 10
                // gives 20. The adapter's header view takes position 0, so new rows begin one past
                // this offset.
                int lastPostion = pageIndex * pageSize;
                ArrayList<WendaEntity> listData = result.getQuestionList();
                if(listData != null){
                    questionList.addAll(listData);
                }

                if(pageIndex == 0){
                    adapter.notifyDataSetChanged();
                }else{
                    // Only the rows just appended are announced. The count is the list size minus
                    // the offset, so if a page returns 0 items, 0 rows are inserted.
                    adapter.notifyItemRangeInserted(lastPostion + 1, questionList.size() - lastPostion);
                }

                // pageIndex only advances after a full page, so a short page ends paging and the
                // next load-more request cannot fetch past the end. A null list is treated as a
                // failed page: the index stays put and the same page is requested again.
                if(listData != null){
                    if(listData.size() < pageSize){
                        adapter.loadMoreEnd();
                    }else{
                        pageIndex ++;
                    }
                }else{
                    adapter.loadMoreFail();
                }

                if(questionList.isEmpty()){
                    hotAnswerLabel.setVisibility(View.GONE);
                }else{
                    hotAnswerLabel.setVisibility(View.VISIBLE);
                }
            }

            public void onListLoadFailed(Error error) {
                // A failure past the first page only marks load-more as failed, and the rows
                // already shown stay. On the first page the error view replaces the empty view,
                // and it is created at most once.
                if(pageIndex > 0){
                    adapter.loadMoreFail();
                }else{
                    // getContext() is null once the fragment is detached. A callback that arrives
                    // late therefore skips creating the view.
                    if(networkErrorView == null && getContext() != null){
                        networkErrorView = new JiaNetWorkErrorView(getContext());
                        networkErrorView.setOnRefreshClickListener(new JiaNetWorkErrorView.OnRefreshClickListener() {
                            @Override
                            public void refreshClick() {
                                // Retrying from the error view resets to page 0 and reloads both
                                // the header data and the list.
                                refreshAll();
                            }
                        });
                        adapter.setEmptyView(networkErrorView);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wenda_index_fragment;
    }

    @Override
    protected void initViews() {
        textView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_usericon_red, 0, 0, 0);
        textView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_write_red,0,0,0);

        headerView = View.inflate(getContext(), R.layout.header_wenda_index, null);

        initTaskAndRankViews();

        adapter = new WendaAdapter(R.layout.layout_wenda_item, questionList);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadQuestionList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        recyclerView.addItemDecoration(new ItemOffsetDecoration());

        TextView  changeBtn = headerView.findViewById(R.id.change_btn);
        changeBtn.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_refresh,0);
        changeBtn.setOnClickListener(this);

        hotAnswerLabel = headerView.findViewById(R.id.hot_answer_label);

        banner = headerView.findViewById(R.id.banner);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp143));
        banner.setLayoutParams(layoutParams);
        banner.a(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        pullToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean canRefresh(PullRefreshContainer pullRefreshContainer, View target, View header) {
                return PullRefreshHelper.canPullDown(pullRefreshContainer, recyclerView, header);
            }

            @Override
            public void onRefresh(PullRefreshContainer pullRefreshContainer) {
                refreshAll();
            }
        });
        pullToRefreshLayout.setPullEnabled(true);

        loadingView = new JiaLoadingView(getContext());
        adapter.setEmptyView(loadingView);
    }

    @Override
    protected void initData() {
        if(tracker != null) tracker.trackPage("wenda_index");
        isLoggedIn = AppSettings.isLoggedIn();
        presenter = new WendaIndexPresenter(this);

        refreshAll();
    }

    private void initTaskAndRankViews(){
        //每日任务
        taskView = headerView.findViewById(R.id.task_view);
        TextView title = taskView.findViewById(R.id.tv_left);
        title.setText(getResources().getString(R.string.daily_task));
        TextView leftBtm = taskView.findViewById(R.id.tv_right);
        leftBtm.setText(getResources().getString(R.string.go_to_see));
        leftBtm.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_right_short,0);
        leftBtm.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.dp6));
        taskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WaitAnswerActivity.newIntent(getContext()));
            }
        });

        //回答榜
        answerUsersView = headerView.findViewById(R.id.answer_users);
        final TextView tv_left = answerUsersView.findViewById(R.id.tv_left);
        tv_left.setText(getResources().getString(R.string.replier_rank));
        tv_left.setTextSize(15f);
        final TextView tv_right = answerUsersView.findViewById(R.id.tv_right);
        tv_right.setText(getResources().getString(R.string.all));
        tv_right.setTextSize(14f);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_right_short,0);
        tv_right.setCompoundDrawablePadding((int)getResources().getDimension(R.dimen.dp6));
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tracker != null) tracker.trackClick("answer_user_all");
                Intent intent =ReplierRankActivity.newIntent(getContext());
                startActivity(intent);
            }
        });
    }

    private void bindIndexData(WendaIndexEntity entity){
        // A null index result hides every header section, so stale data from the last load is not
        // shown.
        if(entity == null){
            banner.setVisibility(View.GONE);
            headerView.findViewById(R.id.layout_recmd).setVisibility(View.GONE);
            taskView.setVisibility(View.GONE);
            answerUsersView.setVisibility(View.GONE);
            return;
        }

        /*Banner*/
        final ArrayList<WendaBanner> banners = entity.getBanners();
        if(banners == null || banners.isEmpty()){
            banner.setVisibility(View.GONE);
        }else{
            banner.setVisibility(View.VISIBLE);
            // Each bind supplies a new holder factory and the page indicator. The click handler
            // reads from the banners list captured here, so a position maps to the list used for
            // this bind.
            banner.a(new com.bigkoo.convenientbanner.b.a_2() {
                @Override
                public Object a() {
                    return new BannerHolder();
                }
            }, banners)
                    .a(new int[]{R.drawable.gray_point, R.drawable.red_indicator})
                    .a(new com.bigkoo.convenientbanner.c.b_2(){
                        @Override
                        public void a(int position) {
                            WendaBanner banner = banners.get(position);
                            UrlRouter.open(getContext(), banner.getTargetPage());

                            if(tracker != null){
                                ObjectInfo objectInfo = new ObjectInfo();
                                objectInfo.put("action_object_id", "");
                                tracker.trackEvent("banner_click", objectInfo);
                            }
                        }
                    });
            // A single banner is not looped, so one page does not cycle onto itself.
            if(banners.size() == 1){
                banner.setCanLoop(false);
            }else{
                banner.setCanLoop(true);
            }
        }

        /*Question*/
        final WendaEntity entityRecmd = entity.getQuestionRcmd();
        bindRecommend(entityRecmd);

        /*Daily Task*/
        final WendaDailyTask task = entity.getDailyTask();

        if(task == null){
            taskView.setVisibility(View.GONE);
        }else{
            TextView nikeName = taskView.findViewById(R.id.nike_name);
            TextView title = taskView.findViewById(R.id.task_title);
            TextView replyCount = taskView.findViewById(R.id.text_view1);
            TextView todayIncome =  taskView.findViewById(R.id.text_view2);
            TextView profile =  taskView.findViewById(R.id.text_view3);

            nikeName.setText(getResources().getString(R.string.wenda_nicheng, task.getNickName()));
            title.setText(task.getWaitAnswerCount()+"");
            replyCount.setText(task.getAnswerCount()+"");
            todayIncome.setText(task.getPointToday()+"");
            profile.setText(task.getTotalPoint()+"");
            taskView.setVisibility(View.VISIBLE);
        }

        /*Answer Users*/
        ArrayList<AnswerUser> listData = entity.getAnswerUsers();
        if(listData == null || listData.isEmpty()){
            answerUsersView.setVisibility(View.GONE);
        }else{
            answerUsersView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = answerUsersView.findViewById(R.id.recycler_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // This RecyclerView is looked up inside answerUsersView and shadows the field. It is
            // laid out as a three-column grid. The horizontal LinearLayoutManager built just above
            // is never attached.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(createAnswerAdapter(listData));
        }
    }

    private void bindRecommend(final WendaEntity entityRecmd){

        if(entityRecmd == null){
            headerView.findViewById(R.id.layout_recmd).setVisibility(View.GONE);
            return;
        }

        recmdView = headerView.findViewById(R.id.wenda_recmd);
        headerView.findViewById(R.id.layout_recmd).setVisibility(View.VISIBLE);

        final TextView title = recmdView.findViewById(R.id.ques_title);
        final JiaSimpleDraweeView avatar = recmdView.findViewById(R.id.avatar);
        final ImageView cornerMark = recmdView.findViewById(R.id.image_view);
        final TextView nikeName = recmdView.findViewById(R.id.nike_name);
        final TextView publishTime = recmdView.findViewById(R.id.publish_time);
        final TextView content = recmdView.findViewById(R.id.content);
        final TextView readCount = recmdView.findViewById(R.id.read_count);
        final TextView supportCount = recmdView.findViewById(R.id.vote_count);

        recmdView.findViewById(R.id.layout_wenda).setBackgroundResource(R.color.color_f6f6f6);
        title.setText(entityRecmd.getQuestionTitle());
        avatar.setImageUrl(entityRecmd.getPhotoUrl(), 150, 150);
        nikeName.setText(entityRecmd.getAccountName());
        publishTime.setText(entityRecmd.getAnswerTime());

        final String answerContent = entityRecmd.getAnswerContent();
        content.setText(answerContent);
        // The line count is only known after layout, so truncation runs in a posted task. If the
        // text is longer than three lines, it is cut at the end of the third line minus two
        // characters and an ellipsis is added.
        content.post(new Runnable() {
            @Override
            public void run() {
                if(content.getLineCount() > 3){
                    // getLineEnd(2) is the character index where the third line (index 2) ends.
                    int position = content.getLayout().getLineEnd(2);
                    // If the text is shorter than the cut point, or null, the full text gets the
                    // ellipsis instead of a substring.
                    if(answerContent != null && answerContent.length() > position - 2){
                        content.setText(answerContent.substring(0, position - 2) + "...");
                    }else{
                        content.setText(answerContent + "...");
                    }
                }
            }
        });
        readCount.setText(getResources().getString(R.string.browse_format, entityRecmd.getAnswerReadCount()));
        supportCount.setText(getResources().getString(R.string.support_format, entityRecmd.getAnswerVoteCount()));
        cornerMark.setImageResource(getLevelIcon(entityRecmd.getLevel()));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = QuestionDetailActivity.newIntent(getActivity(), entityRecmd.getQuestionId());
                intent.putExtra("source_key","guess"); //猜你想问渠道统计
                startActivity(intent);
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(getContext(), entityRecmd.getUserLink());
            }
        });
        nikeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.open(getContext(), entityRecmd.getUserLink());
            }
        });
        recmdView.findViewById(R.id.layout_wenda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ReplyDetailActivity.newIntent(getContext(), entityRecmd.getAnswerId());
                intent.putExtra("source_key","guess"); //猜你想问渠道统计
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(final View view) {
        if(view.getId() == R.id.change_btn){
            if(tracker != null) tracker.trackClick("try_change");

            // The card fades while the next recommendation loads. The button is disabled until
            // either callback re-enables it, which stops overlapping requests.
            fadeOut(recmdView, 800);
            view.setEnabled(false);

            presenter.loadWendaDetail(new TaskSource.ResultCallback<WendaEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(WendaEntity result) {
                    onRecommendLoaded(result);
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    onRecommendFailed(error);
                }

                public void onRecommendLoaded(final WendaEntity entity){
                    // A delay of 300 ms is added before the new card is bound and faded back in.
                    recmdView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            view.setEnabled(true);
                            fadeIn(recmdView, 800);
                            bindRecommend(entity);
                        }
                    }, 300);

                }

                // On failure the button is re-enabled, but no fade-in runs. The card stays at the
                // faded alpha that fillAfter keeps.
                public void onRecommendFailed(Error error){
                    view.setEnabled(true);
                }
            });
        }
    }

    private BaseQuickAdapter<AnswerUser, BaseViewHolder> createAnswerAdapter(ArrayList<AnswerUser> list){
        return new BaseQuickAdapter<AnswerUser, BaseViewHolder>(R.layout.item_answer_user_home, list){
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AnswerUser answerUser) {
                bindAnswerUser(baseViewHolder, answerUser);
            }

            protected void bindAnswerUser(BaseViewHolder vh, final AnswerUser answerUser){
                final JiaSimpleDraweeView avatar = vh.getView(R.id.avatar);
                avatar.setImageUrl(answerUser.getPhotoUrl(), 150, 150);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(tracker != null) tracker.trackClick("answer_user_index");
                        UrlRouter.open(getContext(), answerUser.getUserLink());
                    }
                });

                String nikeName = answerUser.getAccountName();
                // Names longer than 5 characters are cut to 5 and get an ellipsis. A null account
                // name would throw here.
                if(nikeName.length() > 5){
                    vh.setText(R.id.nike_name, nikeName.substring(0, 5) + "...");
                }else{
                    vh.setText(R.id.nike_name, nikeName);
                }

                vh.setText(R.id.answer_count, getResources().getString(R.string.reply_format, answerUser.getAnswerCount()));
                vh.setImageResource(R.id.corner_mark, getLevelIcon(answerUser.getLevel()));
            }
        };
    }

    /**
     * Levels 1 to 5 map to badge icons. Any other value gets a transparent drawable, so no badge
     * shows.
     */
    private int getLevelIcon(int v){
        int icon = R.drawable.trans_bg;
        switch (v){
            case 1:
                icon = R.drawable.ic_grass;
                break;
            case 2:
                icon = R.drawable.ic_wood;
                break;
            case 3:
                icon = R.drawable.ic_copper;
                break;
            case 4:
                icon = R.drawable.ic_silver;
                break;
            case 5:
                icon = R.drawable.ic_golden;
                break;
        }
        return icon;
    }

    public void fadeOut(View view, int duration) {
        // Nothing happens for a null view, such as the recommendation view before it has ever been
        // bound, or for a negative duration.
        if (view == null || duration <0) {
            return;
        }
        // Any running fade-out is cancelled before a new one starts, so two fades do not compete
        // on the view. The alpha stops at 0.1, not 0, so the card stays faintly visible.
        if (fadeOutAnimation != null) {
            fadeOutAnimation.cancel();
        }
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.1f);
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setFillAfter(true);

        view.startAnimation(fadeOutAnimation);
    }

    public void fadeIn(View view, int duration) {
        if (view == null || duration <0) {
            return;
        }
        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }
        fadeInAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setFillAfter(true);

        view.startAnimation(fadeInAnimation);
    }

    class ItemOffsetDecoration extends  RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 is the adapter's header view, so only the question rows below it get the
            // bottom spacing.
            int position = parent.getChildPosition(view);
            if(position > 0){
                outRect.bottom = (int)getResources().getDimension(R.dimen.dp10);
            }
        }
    }

    @Override
    public void ad_() {
        super.ad_();

        // Comparing with the login state recorded at the last check means a full reload happens
        // only when the user logged in or out while away.
        if(isLoggedIn != AppSettings.isLoggedIn()){
            isLoggedIn = AppSettings.isLoggedIn();
            refreshAll();
        }
        // This flag is cleared before the reload, so a pending index reload runs once on the next
        // resume.
        if(needReloadOnResume){
            needReloadOnResume = false;
            loadIndexData();
        }

        banner.a(3000L);
    }

    @Override
    public void ae_() {
        super.ae_();

        banner.a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for 1001 and 1002 come from the login screen started by the matching click. On
        // success the original action is run again now that the user is logged in.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 1001){
                toMyWenda();
            }else if(requestCode == 1002){
                toAskQuestion();
            }else{
                super.onActivityResult(requestCode, resultCode, data);
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    class BannerHolder implements com.bigkoo.convenientbanner.b.b_2<WendaBanner>{

        View rootView;

        @Override
        public View a(Context context) {

            // The same holder keeps the inflated root. The bind method below looks up its child
            // views from it, so the root must be created before the holder is bound.
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_wenda_banner, null);
            return rootView;
        }

        @Override
        public void a(Context context, int position, WendaBanner data) {

            if(data != null){
                JiaSimpleDraweeView imageView = rootView.findViewById(R.id.image_view);
                TextView title = rootView.findViewById(com.joker.api.R.id.title);
                final TextView content = rootView.findViewById(R.id.content);
                TextView footer = rootView.findViewById(R.id.join_count);

                imageView.setImageUrl(data.getImageUrl(), 150, 150);
                title.setText(data.getTitle());
                final String description = data.getDescription();
                content.setText(description);
                footer.setText(getResources().getString(R.string.join_people_count, data.getJoinUserCount()));
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is the same truncation as in the recommended answer, but it keeps
                        // two lines: the cut is at the end of line index 1, less two characters.
                        if(content.getLineCount() > 2){
                            int position = content.getLayout().getLineEnd(1);
                            if(description != null && description.length() > position - 2){
                                content.setText(description.substring(0, position - 2) + "...");
                            }else{
                                content.setText(description + "...");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void F() {
        super.F();

        // The refresh listener is detached so the retained error view no longer calls back into
        // this fragment.
        if(networkErrorView != null){
            networkErrorView.setOnRefreshClickListener(null);
        }
    }
}
