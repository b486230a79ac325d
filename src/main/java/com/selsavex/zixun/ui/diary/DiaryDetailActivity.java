package com.selsavex.zixun.ui.diary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.share.ShareBean;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.diary.DiaryDetailBean;
import com.selsavex.zixun.model.diary.DiaryDetailResultEntity;
import com.selsavex.zixun.model.meitu.TemplateBean;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.diary.adapters.LiveDiaryDetailAdapter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.InviteContract;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * 日记详情
 */
@Deprecated
@Instrumented
public class DiaryDetailActivity extends BaseActivity<DiaryPresenter> implements InviteContract.View2, View.OnClickListener {

    public String diaryId;

    @BindView(R.id.ibtn_left)
    public RelativeLayout mIbtnLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.top_bar)
    public RelativeLayout mTopBar;

    @BindView(R.id.ibtn_right)
    public ImageView mIbtnRight;

    @BindView(R.id.share_count)
    public TextView mShareCount;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public View houseInfoHeader;

    public View normalHeader, styledHeader;
    public TextView normalTitleView;

    public TextView styledTitleView;

    public TextView houseAreaView, houseStyleView, houseTypeView, budgetView, cityView, label1View, label2View;

    public LiveDiaryDetailAdapter adapter;

    public HashMap<String, TemplateBean> templates = new HashMap<>();

    public TemplateBean currentTemplate;
    public TemplateBean defaultTemplate;
    public LinearLayoutManager layoutManager;
    public int scrollOffset;
    public DiaryDetailBean diaryDetail;

    public ShareBean shareBean;
    public int margin;


    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, DiaryDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public String getPageId() {
        return "page_diary_detail";
    }

    @Override
    public String getObjectId() {
        return diaryId;
    }

    /**
     * Reads the diary id from the launching intent and requests the diary. The id is also returned
     * by getObjectId, so this must run before anything that reports the page object.
     */
    @Override
    public void initData() {
        diaryId = getIntent().getStringExtra("id");

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", diaryId);
        // The visitor id is sent only when non-empty, so an anonymous visitor without one sends
        // just the id and comment count.
        if (!TextUtils.isEmpty(UserManager.getUserId())) {
            params.put("visitor_id", UserManager.getUserId());
        }
        params.put("return_comment_count", 2);

        presenter = new DiaryPresenter(this);
        presenter.loadDiaryDetail(params, new TaskSource.ResultCallback<DiaryDetailResultEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(DiaryDetailResultEntity data) {
                // Order matters here. The house info header and adapter data are filled first,
                // then both headers are bound, then applyTemplate decides which header shows. A
                // single notifyDataSetChanged at the end redraws everything. A response that is
                // not a success changes nothing on screen.
                if (data.isSuccess()) {
                    diaryDetail = data.getDiary();
                    fillHouseInfo(diaryDetail);

                    adapter.setNewData(diaryDetail.getDiarySectionList());
                    adapter.setDiaryDetail(diaryDetail);

                    bindNormalHeader();
                    bindStyledHeader();

                    applyTemplate();

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRemoteResultFail(Error data) {

            }
        });
    }

    @Override
    public void initViews() {

        // The adapter starts with no data. The loading view set below as its empty view is what
        // shows until the request succeeds.
        adapter = new LiveDiaryDetailAdapter(R.layout.item_diary_paragraph, null);
        // Must run before the headers are added to the adapter and before the scroll listener
        // reads the title views.
        initHeaders();

        findViewById(R.id.linear_layout1).setOnClickListener(this);
        findViewById(R.id.linear_layout2).setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private View childView;

            private final Rect visibleRect = new Rect();

            // Shows the top bar title only once the diary title in the header has scrolled away.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A scrollOffset of 0 means the header title has not been measured yet. Its first
                // non-zero bottom is taken from whichever header is laid out, and it is retried on
                // every scroll until one is.
                if (scrollOffset == 0) {
                    //计算滚动距离的初值

                    if (normalTitleView.getBottom() > 0) {
                        scrollOffset = normalTitleView.getBottom();
                    } else if (styledTitleView.getBottom() > 0) {
                        scrollOffset = styledTitleView.getBottom();
                    }
                }

                childView = layoutManager.getChildAt(0);

                // Only acts when the first child is partly on screen and is the adapter's first
                // item, the top header. For example, with scrollOffset 120, the title stays hidden
                // while the visible rect top is 0 to 120. Above 120 the header's title line is off
                // screen, so the top bar shows the diary title.
                if (childView.getLocalVisibleRect(visibleRect)) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        int exposeY = visibleRect.top;
                        if (exposeY <= scrollOffset) {
                            mTvTitle.setVisibility(View.GONE);
                        } else {
                            mTvTitle.setVisibility(View.VISIBLE);
                            if (diaryDetail != null && !TextUtils.isEmpty(diaryDetail.getTitle())) {
                                mTvTitle.setText(diaryDetail.getTitle());
                            }
                        }
                    }
                }
            }
        });
        adapter.setEmptyView(new JiaLoadingView(this));

        // Header order: houseInfoHeader is added last-first, and the other two are inserted at
        // index 0 in turn. The final order is styledHeader, normalHeader, houseInfoHeader. Only
        // one of the first two is ever visible, so the title always sits above the house info.
        adapter.addHeaderView(houseInfoHeader);
        adapter.addHeaderView(normalHeader, 0);
        adapter.addHeaderView(styledHeader, 0);
    }

    @Override
    public void onClick(View v) {
        // Click handling is bracketed by the tracing enter and end calls. Every branch falls
        // through to the end call, so no case should return early.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.linear_layout1:
                tracker.track("diary_list_sheji", getPageId(), null);

                getContext();
                UrlRouter.openUrl(this, "https://h5.decor.example/page/zxtt/sheji/");

                break;
            case R.id.linear_layout2:
                tracker.track("diary_list_baojia", getPageId(), null);

                getContext();
                UrlRouter.openUrl(this, "https://h5.decor.example/page/zxtt/baojia/");

                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // The margin and the template table are set up before super.onCreate, so they already
        // exist by the time the base class setup runs.
        margin = (int) getResources().getDimension(R.dimen.dp14);
        initTemplates();
        super.onCreate(savedInstanceState);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_diary_detail;
    }

    @OnClick(value = {R.id.ibtn_left, R.id.ibtn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.ibtn_right:
                share();
                break;
        }
    }

    /**
     * 分享
     */
    public final void share() {
        // Does nothing until the diary has loaded. The ShareBean is reused across taps, with every
        // field overwritten each time.
        if (diaryDetail != null) {
            if (shareBean == null) {
                shareBean = new ShareBean();
            }
            shareBean.setTitle(String.format("港真，要不是「%s」家真的好看，我都懒得分享。", diaryDetail.getNickName()));
            shareBean.setTarget("装得漂亮靠本钱，写得漂亮靠本事。");
            shareBean.setUrl("https://h5.decor.example/zuimei/zxrj/" + diaryDetail.getId());
            shareBean.setImageUrl(diaryDetail.getCoverUrl());
            SharePop.show(this,shareBean);
        }
    }

    /**
     * 分别创建 普通日记头部和样式日记头部。
     */
    public final View initHeaders() {

        LayoutInflater layoutInflater = getLayoutInflater();
        houseInfoHeader = XMLParseInstrumentation.inflate(layoutInflater, R.layout.header_diary_house_info, null);
        normalHeader = XMLParseInstrumentation.inflate(layoutInflater, R.layout.header_diary_without_style, null);
        normalTitleView = normalHeader.findViewById(R.id.dialy_title);
        houseInfoHeader.setVisibility(View.GONE);
        normalHeader.setVisibility(View.GONE);

        styledHeader = XMLParseInstrumentation.inflate(layoutInflater, R.layout.header_diary_with_style, null);
        styledHeader.setVisibility(View.GONE);
        label1View = houseInfoHeader.findViewById(R.id.diary_label1);
        label2View = houseInfoHeader.findViewById(R.id.diary_label2);
        styledTitleView = styledHeader.findViewById(R.id.dialy_title);
        houseAreaView = houseInfoHeader.findViewById(R.id.tv_house_area);
        houseStyleView = houseInfoHeader.findViewById(R.id.tv_house_style);
        houseTypeView = houseInfoHeader.findViewById(R.id.tv_house_type);
        budgetView = houseInfoHeader.findViewById(R.id.tv_budget);
        cityView = houseInfoHeader.findViewById(R.id.tv_city);
        return houseInfoHeader;
    }

    /**
     * 绑定普通模式下日记头部信息
     */
    public final void bindNormalHeader() {

        // Views are looked up on every bind, so calling this again after a new response rebinds in
        // place.
        JiaSimpleDraweeView coverImage = normalHeader.findViewById(R.id.cover_image);
        JiaSimpleDraweeView userImage = normalHeader.findViewById(R.id.row_portrait);
        ImageView rowFlag = normalHeader.findViewById(R.id.row_flag);
        TextView titleView = normalHeader.findViewById(R.id.dialy_title);
        TextView userName = normalHeader.findViewById(R.id.user_name);
        TextView worksCount = normalHeader.findViewById(R.id.works_count);

        if (diaryDetail != null) {

            if (!TextUtils.isEmpty(diaryDetail.getCoverUrl())) {
                if (diaryDetail.getCoverUrl().startsWith("http")) {
                    coverImage.setImageUrl(diaryDetail.getCoverUrl());
                } else {
                    coverImage.setImageUrl("file://" + diaryDetail.getCoverUrl());
                }
            }

            userImage.setImageUrl(diaryDetail.getAvatar());

            titleView.setText(diaryDetail.getTitle());

            userName.setText(diaryDetail.getNickName());

            worksCount.setText(diaryDetail.getShowHomeCount() + "篇晒家  " + diaryDetail.getFansCount() + "粉丝");

            // Only an identity value of exactly 1 shows the flag; any other value hides it.
            if (diaryDetail.getUserIdentity() == 1) {
                rowFlag.setVisibility(View.VISIBLE);
            } else {
                rowFlag.setVisibility(View.GONE);
            }
        }

        // The author row click goes to onClick, which has no case for it, so it only passes
        // through the tracing calls.
        normalHeader.findViewById(R.id.author_info).setOnClickListener(this);
    }


    /**
     * 绑定 样式日记头部。
     */
    public final void bindStyledHeader() {
        JiaSimpleDraweeView userImage = styledHeader.findViewById(R.id.row_portrait);
        ImageView rowFlag = styledHeader.findViewById(R.id.row_flag);
        TextView titleView = styledHeader.findViewById(R.id.dialy_title);
        TextView userName = styledHeader.findViewById(R.id.user_name);
        TextView worksCount = styledHeader.findViewById(R.id.works_count);

        if (diaryDetail != null) {
            worksCount.setText(diaryDetail.getShowHomeCount() + "篇晒家  " + diaryDetail.getFansCount() + "粉丝");

            userImage.setImageUrl(diaryDetail.getAvatar());

            titleView.setText(diaryDetail.getTitle());

            userName.setText(diaryDetail.getNickName());

            if (diaryDetail.getUserIdentity() == 1) {
                rowFlag.setVisibility(View.VISIBLE);
            } else {
                rowFlag.setVisibility(View.GONE);
            }
        }

        styledHeader.findViewById(R.id.author_info).setOnClickListener(this);
    }

    /**
     * 初始化模板
     */
    public final void initTemplates() {
        // The default template is stored under "normal". applyTemplate recognises it by reference,
        // not by key, so it must stay this same instance.
        defaultTemplate = new TemplateBean(0, "", "标准",
                    R.drawable.diary_style_normal_small,
                R.drawable.diary_style_normal_small, Color.parseColor("#ffffff"), Color.parseColor("#42bd56"));
        templates.put("normal",defaultTemplate);
        templates.put("chuanshi", new TemplateBean(2, "chuanshi", "传世",
                R.drawable.diary_style_chuanshi, R.drawable.diary_style_chuanshi_small, Color.parseColor("#82bb8f"), Color.parseColor("#466259")));

        templates.put("chuxin", new TemplateBean(3, "chuxin", "初心", R.drawable.diary_style_chuxin, R.drawable.diary_style_chuxin_small,
                Color.parseColor("#5d4b43"), Color.parseColor("#5d4b43")));

        templates.put("weidao", new TemplateBean(1, "weidao", "味道", R.drawable.diary_style_weidao, R.drawable.diary_style_weidao_small,
                Color.parseColor("#303038"), Color.parseColor("#3d4e7b")));

        templates.put("jiating", new TemplateBean(7, "jiating", "家庭", R.drawable.diary_style_jiating, R.drawable.diary_style_jiating_small,
                Color.parseColor("#e9e9e9"), Color.parseColor("#466158")));

        templates.put("zhuangshi", new TemplateBean(9, "zhuangshi", "装饰", R.drawable.diary_style_zhuangshi, R.drawable.diary_style_zhuangshi_small,
                Color.parseColor("#d5d6db"), Color.parseColor("#3c5a88")));

        templates.put("pingdan", new TemplateBean(10, "pingdan", "平淡", R.drawable.diary_style_pingdan, R.drawable.diary_style_pingdan_small,
                Color.parseColor("#e5e5e7"), Color.parseColor("#7e7065")));

        templates.put("rishi", new TemplateBean(4, "rishi", "日式", R.drawable.diary_style_rishi, R.drawable.diary_style_rishi_small,
                Color.parseColor("#c7c9bf"), Color.parseColor("#797949")));

        templates.put("jiangnan", new TemplateBean(13, "jiangnan", "江南", R.drawable.diary_style_jiangnan, R.drawable.diary_style_jiangnan_small,
                Color.parseColor("#e5e5e7"), Color.parseColor("#9e897b")));

        templates.put("wenxin", new TemplateBean(8, "wenxin", "温馨", R.drawable.diary_style_wenxin, R.drawable.diary_style_wenxin_small,
                Color.parseColor("#d8c6b1"), Color.parseColor("#804d11")));

        templates.put("wenxindejia", new TemplateBean(14, "wenxindejia", "温馨的家", R.drawable.diary_style_wenxindejia, R.drawable.diary_style_wenxindejia_small,
                Color.parseColor("#f2f0eb"), Color.parseColor("#685136")));

        templates.put("yanyu", new TemplateBean(6, "yanyu", "烟雨", R.drawable.diary_style_yanyu, R.drawable.diary_style_yanyu_small,
                Color.parseColor("#8b8283"), Color.parseColor("#636261")));

        templates.put("yashua", new TemplateBean(12, "yashua", "牙刷", R.drawable.diary_style_yashua, R.drawable.diary_style_yashua_small,
                Color.parseColor("#ffffff"), Color.parseColor("#1e8570")));


        templates.put("shenghuo", new TemplateBean(11, "shenghuo", "生活", R.drawable.diary_style_shenghuo, R.drawable.diary_style_shenghuo_small,
                Color.parseColor("#f6f2ef"), Color.parseColor("#3f3f3f")));

        templates.put("tangguo", new TemplateBean(5, "tangguo", "糖果", R.drawable.diary_style_tangguo, R.drawable.diary_style_tangguo_small,
                Color.parseColor("#faefec"), Color.parseColor("#38535c")));

        templates.put("meishi", new TemplateBean(15, "meishi", "美式", R.drawable.diary_style_meishi, R.drawable.diary_style_meishi_small,
                Color.parseColor("#0b2926"), Color.parseColor("#2a5a4e")));

    }

    /**
     * Returns without showing anything for a null detail. Otherwise the header is shown and filled
     * from the diaryDetail field, which the caller has just set to the same object.
     */
    public final void fillHouseInfo(DiaryDetailBean detail) {
        if (detail == null) {
            return;
        }

        houseInfoHeader.setVisibility(View.VISIBLE);

        if (diaryDetail != null) {

            cityView.setText(diaryDetail.getCity());

            String area = diaryDetail.getArea();
            if (!TextUtils.isEmpty(area)) {
                // Normalises the unit so it appears exactly once. "120" and "120㎡" both become
                // "120㎡".
                area = area.replace("㎡", "") + "㎡";
                houseAreaView.setText(area);
            }

            if (diaryDetail.getStyle() != null) {
                // Comma-separated styles are shown space-separated, for example "现代,简约" becomes
                // "现代 简约". House type commas are removed outright.
                houseStyleView.setText(diaryDetail.getStyle().replaceAll(",", " "));
            }

            budgetView.setText(diaryDetail.getBudget());

            if (diaryDetail.getHouseType() != null) {
                houseTypeView.setText(diaryDetail.getHouseType().replaceAll(",", ""));
            }
        }

    }

    /**
     * 根据当前模板切换样式
     */
    public void applyTemplate() {
        // A missing template is treated the same as the default one. The normal header shows full
        // width on white, and every styled colour is reset, so switching back from a styled
        // template leaves nothing behind.
        if (currentTemplate == null || currentTemplate == defaultTemplate) {
            styledHeader.setVisibility(View.GONE);
            normalHeader.setVisibility(View.VISIBLE);

            // The cast assumes houseInfoHeader already has LinearLayout params from being added as
            // an adapter header. That is why this runs only after initViews.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) houseInfoHeader.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            houseInfoHeader.setBackgroundResource(R.color.color_white);

            styledTitleView.setTextColor(getResources().getColor(R.color.color_text_black));
            label1View.setTextColor(getResources().getColor(R.color.color_text_black));
            label2View.setTextColor(getResources().getColor(R.color.color_text_black));
            mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_white));
            styledHeader.setBackgroundResource(0);

        } else {
            normalHeader.setVisibility(View.GONE);
            styledHeader.setVisibility(View.VISIBLE);

            houseInfoHeader.setBackgroundResource(R.color.color_white_88);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) houseInfoHeader.getLayoutParams();
            // Styled templates inset the house info by the dp14 margin on both sides, over a
            // translucent white, so the template background shows around it.
            params.setMargins(margin, 0, margin, 0);

            styledHeader.setBackgroundResource(currentTemplate.getBgResid());
            styledTitleView.setTextColor(currentTemplate.getTextColor());
            label1View.setTextColor(currentTemplate.getTextColor());
            label2View.setTextColor(currentTemplate.getTextColor());
            mRecyclerView.setBackgroundColor(currentTemplate.getBgColor());
        }

        // The adapter always receives the template, including null, so its items follow the same
        // choice as the headers.
        adapter.setTemplate(currentTemplate);
    }

}
