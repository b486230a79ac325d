package com.selsavex.zixun.source.post;

import android.text.TextUtils;

import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.NoteBannerResultEntity;
import com.selsavex.zixun.model.post.AttentionEntity;
import com.selsavex.zixun.model.post.AuditReasonListEntity;
import com.selsavex.zixun.model.post.PostDetailEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.SignTipsEntity;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PostSource extends TaskSource {
    /**
     * 获取帖子详情
     */
    public Flowable<PostDetailEntity> fetchPostDetail(String post_id, String question_id) {
        if (TextUtils.isEmpty(question_id)) return getService().getPostDetailById(post_id);
        return getService().getPostDetail(post_id, question_id);
    }

    /**
     * 获取文章详情
     */
    public Flowable<ArticleDetailEntity> fetchArticleDetail(HashMap map) {
        return getService().listComments(map);
    }

    /**
     * Generic post action; the kind of action is decided entirely by the map contents.
     */
    public Flowable<BaseEntity> submitPostAction(HashMap map) {
        return getService().submitPostAction(map);
    }

    /**
     * Overrides TaskSource's exchangeCoin and calls the service directly with the same map.
     */
    @Override
    public Flowable<CoinEntity> exchangeCoin(HashMap map) {
        return getService().requestCoinExchange(map);
    }

    /**
     * Despite the fetch prefix, this and the similar calls below send user actions, not reads.
     */
    public Flowable<BaseEntity> fetchPostReport(HashMap map) {
        return getService().reportPost(map);
    }

    /**
     * 投票
     */
    public Flowable<VoteResponseEntity> submitVote(HashMap map) {
        return getService().createVote(map);
    }

    /**
     * 获取关注状态
     */
    public Flowable<AttentionEntity> fetchAttention(HashMap map) {
        return getService().checkHasAttention(map);
    }

    /**
     * 获取笔记banner
     */
    public Flowable<NoteBannerResultEntity> fetchNoteBanner(String scopeName) {
        return getService().getNoteBanner(scopeName);
    }

    /**
     * 获取审核理由
     */
    public Flowable<AuditReasonListEntity> fetchAuditReasons() {
        return getService().getAuditReasons();
    }

    public Flowable<BaseEntity> fetchPostFavorite(HashMap map) {
        return getService().collectItem(map);
    }

    public Flowable<BaseEntity> fetchPostLike(HashMap map) {
        return getService().postSupport(map);
    }

    public Flowable<BaseEntity> fetchPostShare(HashMap map) {
        return getService().postShare(map);
    }

    public Flowable<BaseEntity> fetchPostDelete(HashMap map) {
        return getService().postDelete(map);
    }

    public Flowable<BaseEntity> fetchPostTop(HashMap map) {
        return getService().setPostTop(map);
    }

    public Flowable<BaseEntity> fetchPostAudit(HashMap map) {
        return getService().auditPost(map);
    }

    public Flowable<BaseEntity> fetchPostLock(HashMap map) {
        return getService().setPostLock(map);
    }

    public Flowable<BaseEntity> fetchPostDown(HashMap map) {
        return getService().setPostDown(map);
    }

    public Flowable<BaseEntity> fetchPostRecommend(HashMap map) {
        return getService().setPostRecommend(map);
    }

    public Flowable<BaseEntity> fetchPostMove(HashMap map) {
        return getService().movePost(map);
    }

    public Flowable<BaseEntity> fetchPostUnfavorite(HashMap map) {
        return getService().cancelCollect(map);
    }

    /** Supports a post or a comment; the answer tells the coins it earned. */
    public Flowable<CoinEntity> fetchSupportCoin(HashMap map) {
        return getService().postSupportCoin(map);
    }

    public Flowable<BaseEntity> fetchSupportCancel(HashMap map) {
        return getService().cancelSupport(map);
    }

    public Flowable<BaseEntity> fetchCommentDelete(HashMap map) {
        return getService().deleteComment(map);
    }

    /** Casts the user's vote for an option of a post's vote. */
    public Flowable<VoteResponseEntity> fetchVotePoll(HashMap map) {
        return getService().getUserPoll(map);
    }

    /** Reports a task the user did (a share, ...) for its coins. */
    public Flowable<CoinResult> fetchTaskOperate(HashMap map) {
        return getService().operateTask(map);
    }

    /**
     * 获取圈子列表
     */
    public Flowable<CommunityListEntity> fetchCommunityList() {
        return getService().getCommunityList();
    }

    public Flowable<BaseEntity> fetchPostUnfollow(HashMap map) {
        return getService().postUnfollow(map);
    }

    /**
     * 获取笔记列表
     */
    public Flowable<PostListEntity> fetchPostList(HashMap map) {
        return getService().searchPosts(map);
    }

    /**
     * Takes a bare id, unlike fetchPostDelete, which takes a map; the two use different service
     * methods.
     */
    public Flowable<BaseEntity> deletePost(String postId) {
        return getService().deletePost(postId);
    }


    /**
     * 获取签到Tips
     */
    public Flowable<SignTipsEntity> fetchSignTips() {
        return getService().getSignTips();
    }

    /**
     * 获取每日任务Tips
     */
    public Flowable<TaskTipsEntity> fetchTaskTips() {
        return getService().getTaskTips();
    }


    /**
     * Tag filtering is carried in the map; this uses a separate endpoint from fetchPostList.
     */
    public Flowable<PostListEntity> fetchPostListByTag(HashMap map) {
        return getService().searchHotPosts(map);
    }
}
