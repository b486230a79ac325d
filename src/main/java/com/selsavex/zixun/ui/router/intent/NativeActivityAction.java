package com.selsavex.zixun.ui.router.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;

import com.selsavex.zixun.activity.SearchActivity;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.article.ArticleCommentActivity;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.article.CommentDetailActivity;
import com.selsavex.zixun.ui.video.NewVideoPlayActivity;
import com.selsavex.zixun.ui.cases.CaseListActivity;
import com.selsavex.zixun.ui.city.CityPickActivity;
import com.selsavex.zixun.ui.coin.intro.CoinIntroActivity;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.ui.community.CommunityTabsActivity;
import com.selsavex.zixun.ui.community.ForumActivity;
import com.selsavex.zixun.ui.diary.DiaryListAllActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.live.LiveAudienceActivity;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.ui.meitu.MultiPicDetailActivity;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.post.VideoActivity;
import com.selsavex.zixun.ui.qa.AnswerDetailActivity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.qa.QAHomePageActivity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.ui.raiders.RaidersStageActivity;
import com.selsavex.zixun.ui.special.SpecialTopicsActivity;
import com.selsavex.zixun.ui.task.AuthenticationActivity;
import com.selsavex.zixun.ui.task.MedalActivity;
import com.selsavex.zixun.ui.mine.MyDalderixCoinsActivity;
import com.selsavex.zixun.ui.user.MobileBindingActivity;
import com.selsavex.zixun.ui.user.PhoneChangeActivity;
import com.selsavex.zixun.ui.video.VideoChannelActivity;
import com.selsavex.zixun.ui.video.VideoListActivity;
import com.selsavex.zixun.ui.warm.WarmHomeActivity;
import com.selsavex.zixun.ui.mine.MyPublishActivity;
import com.selsavex.zixun.ui.wenda.WriteQuestionActivity;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;
import com.selsavex.zixun.ui.withdraw.WithdrawActivity;

import java.util.HashMap;

import org.json.JSONException;

public class NativeActivityAction extends ActivityAction {

    /**
     * Values are class names rather than Class objects; they are used with setClassName so the
     * intent targets this app's package, and several keys may share one class.
     */
    private static final HashMap<String, String> activityClassNames = new HashMap<String, String>();

    static {
        activityClassNames.put("article_detail",// 资讯详情页
                ArticleDetailActivity.class.getName());
        activityClassNames.put("article_comment",// 评论列表页
                ArticleCommentActivity.class.getName());
        activityClassNames.put("select_city",// 地址选择
                CityPickActivity.class.getName());
        activityClassNames.put("comment_detail", // 评论回复列表
                CommentDetailActivity.class.getName());
        // Shares its target with strategy_list below, so both keys open the same screen; the
        // target sees only the data string, not which key was used.
        activityClassNames.put("decorative_strategy",// 装修知识
                RaidersStageActivity.class.getName());
        activityClassNames.put("question_detail",// 问答详情
                QADetailActivity.class.getName());
        activityClassNames.put("post_detail", // 帖子详情
                PostDetailActivity.class.getName());
        activityClassNames.put("answer_detail", // 答案详情
                AnswerDetailActivity.class.getName());
        activityClassNames.put("ask",// 去提问
                WriteQuestionActivity.class.getName());
        activityClassNames.put("reply_question",// 提交回答
                WriteReplyActivity.class.getName());
        // The only key that createIntent marks as unusable for a result, so this screen is started
        // with FLAG_ACTIVITY_NEW_TASK even from an Activity.
        activityClassNames.put("home_page", // 首页
                HomeActivity.class.getName());
        activityClassNames.put("quanzi_detail",// 圈子详情
                CommunityDetailActivity.class.getName());
        activityClassNames.put("all_circle",// 全部圈子
                CommunityTabsActivity.class.getName());
        activityClassNames.put("search_result",// 搜索结果
                SearchActivity.class.getName());
        activityClassNames.put("meitu_page",// 美图
                MeituListActivity.class.getName());
        activityClassNames.put("luntan_page",// 论坛
                ForumActivity.class.getName());
        activityClassNames.put("wenda_page",// 问答
                QAHomePageActivity.class.getName());
        activityClassNames.put("my_wenda",// 个人中心（问答）
                MyPublishActivity.class.getName());
        activityClassNames.put("write_post",// 发布的论坛
                NewWritePosterActivity.class.getName());
        activityClassNames.put("write_video_post",// 发视频
                VideoActivity.class.getName());
        activityClassNames.put("account_manager",// 账户管理
                AccountManagerActivity.class.getName());
        activityClassNames.put("warm_home",// 温馨的家
                WarmHomeActivity.class.getName());
        activityClassNames.put("video_detail",// 视频详情
                NewVideoPlayActivity.class.getName());
        activityClassNames.put("strategy_list",// 攻略列表
                RaidersStageActivity.class.getName());
        activityClassNames.put("diary_list",// 日记列表
                DiaryListAllActivity.class.getName());
        activityClassNames.put("zhuanti_list",// 专题列表
                SpecialTopicsActivity.class.getName());
        activityClassNames.put("video_list",// 视频列表
                VideoListActivity.class.getName());
        activityClassNames.put("video_channel",// 小视频频道
                VideoChannelActivity.class.getName());
        activityClassNames.put("task_center",// 任务中心
                MyDalderixCoinsActivity.class.getName());
        // Same class as personal_page; the two routes differ only in the data string they pass
        // along.
        activityClassNames.put("person_center",// 个人中心
                InfoUserActivity.class.getName());
        activityClassNames.put("authentication",// 实名认证
                AuthenticationActivity.class.getName());
        // For example, params of {"url":"withdraw_cash"} with no data opens this screen with an
        // open_params_key extra holding null.
        activityClassNames.put("withdraw_cash",// 我要提现
                WithdrawActivity.class.getName());
        activityClassNames.put("grade_description",// 等级说明
                CoinIntroActivity.class.getName());
        activityClassNames.put("medal_page",// 勋章
                MedalActivity.class.getName());
        activityClassNames.put("bind_mobile",// 绑定手机号
                MobileBindingActivity.class.getName());
        activityClassNames.put("user_exchange_phone",// 更换手机号
                PhoneChangeActivity.class.getName());
        activityClassNames.put("personal_page",// 个人主页
                InfoUserActivity.class.getName());
        activityClassNames.put("taotu_detail",// 套图详情
                MultiPicDetailActivity.class.getName());
        activityClassNames.put("case_list",// 案例列表
                CaseListActivity.class.getName());
        // Adding a route needs only a new entry here; any key not in this table makes createIntent
        // return null, and execute then does nothing.
        activityClassNames.put("live_room",// 直播间（观众）
                LiveAudienceActivity.class.getName());
    }

    public NativeActivityAction(Context context, Uri uri, int requestCode, Fragment fragment) throws JSONException {
        // Throws through the parent when params lacks url, before the table is consulted.
        super(context, uri, requestCode, fragment);
    }

    @Override
    protected Intent createIntent() {
        // Stays null for an unknown key, which ActivityAction treats as nothing to launch.
        Intent intent = null;

        // url cannot be null here because the ActivityAction constructor rejected empty values;
        // the lookup is exact, so Article_Detail misses.
        if (activityClassNames.containsKey(url)) {
            intent = new Intent();
            // For example, url article_detail stores true, while url home_page stores false, which
            // steers ActivityAction to a new-task start.
            intent.putExtra(canUseResultKey, !url.equals("home_page"));
            // setClassName with a Context resolves the class name inside this app's own package.
            intent.setClassName(context, activityClassNames.get(url));
            // data may be null when params had no data key; the extra is then still present but
            // holds null.
            intent.putExtra("open_params_key", data);
        }

        return intent;
    }

}
