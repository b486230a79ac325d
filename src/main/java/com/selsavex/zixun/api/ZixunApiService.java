package com.selsavex.zixun.api;

import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.ArticleDetailEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.CircleIconListEntity;
import com.selsavex.zixun.model.CollectedStatusEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.ReplyCommentEntity;
import com.selsavex.zixun.model.SpecailDetailEntity;
import com.selsavex.zixun.model.SpecailListEntity;
import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.model.VersionUpEntity;
import com.selsavex.zixun.model.account.CheckCodePassWordCEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.model.account.VerifyCodeEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.article.ArticleListEntity;
import com.selsavex.zixun.model.bank.BankCardBindSvrEntity;
import com.selsavex.zixun.model.bank.BankSearchSvrEntity;
import com.selsavex.zixun.model.cases.CaseAlbumResultEntity;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.CaseListLabelEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.model.city.GeoCityEntity;
import com.selsavex.zixun.model.coin.CoinAboutLevelSvrEntity;
import com.selsavex.zixun.model.coin.CoinDetailSvrEntity;
import com.selsavex.zixun.model.coin.CoinIntroSvrEntity;
import com.selsavex.zixun.model.community.CommunityDetailEntity;
import com.selsavex.zixun.model.community.ContestApplyEntity;
import com.selsavex.zixun.model.community.ContestCountEntity;
import com.selsavex.zixun.model.community.NoteBannerResultEntity;
import com.selsavex.zixun.model.diary.DiaryDetailResultEntity;
import com.selsavex.zixun.model.diary.ZMDiaryListResultEntity;
import com.selsavex.zixun.model.forum.ForumPostResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumCommentResponseEntity;
import com.selsavex.zixun.model.forum.InfoForumResponseEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.ChannelListEntity;
import com.selsavex.zixun.model.home.CheckDecorationEntity;
import com.selsavex.zixun.model.home.DecorationProgressEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.model.home.InformationListEntity;
import com.selsavex.zixun.model.home.PromotionEntity;
import com.selsavex.zixun.model.home.UnInterestModel;
import com.selsavex.zixun.model.home.VideoListEntity;
import com.selsavex.zixun.model.home.article.HomeArticleListEntity;
import com.selsavex.zixun.model.home.article.HomeSpecialListEntity;
import com.selsavex.zixun.model.home.cases.HomeCaseListEntity;
import com.selsavex.zixun.model.home.company.WomCompanyListEntity;
import com.selsavex.zixun.model.home.daren.AccountCategoryEntity;
import com.selsavex.zixun.model.home.meitu.HomePictureListEntity;
import com.selsavex.zixun.model.home.meitu.MeituGuideListEntity;
import com.selsavex.zixun.model.home.qa.HomeQAListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.model.home.topic.TopicListEntity;
import com.selsavex.zixun.model.home.video.HomeVideoListEntity;
import com.selsavex.zixun.model.home.vr.HomeVrListEntity;
import com.selsavex.zixun.model.meitu.FreePlaceEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationDetailResult;
import com.selsavex.zixun.model.meitu.LabelListEntity;
import com.selsavex.zixun.model.meitu.MeituDetailInfo;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.model.meitu.PictureConfigEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.model.mine.Collect3DResult;
import com.selsavex.zixun.model.mine.CollectQAListEntity;
import com.selsavex.zixun.model.mine.CollectStatisticsEntity;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
import com.selsavex.zixun.model.post.AttentionEntity;
import com.selsavex.zixun.model.post.AuditReasonListEntity;
import com.selsavex.zixun.model.post.PostDetailEntity;
import com.selsavex.zixun.model.post.PostEntityResult;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.model.post.TopListEntity;
import com.selsavex.zixun.model.post.VideoSignEntity;
import com.selsavex.zixun.model.post.VoteResponseEntity;
import com.selsavex.zixun.model.qa.QABannerResult;
import com.selsavex.zixun.model.qa.QAListResult;
import com.selsavex.zixun.model.qjaccount.InfoAnswerResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoQuestionResultEntity;
import com.selsavex.zixun.model.qjaccount.InfoUserResultEntity;
import com.selsavex.zixun.model.quanzi.CommunityCategoryEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.model.quanzi.CommunityListEntity;
import com.selsavex.zixun.model.quanzi.DailyNewNoteEntity;
import com.selsavex.zixun.model.quanzi.InteractUnreadEntity;
import com.selsavex.zixun.model.quanzi.MessageListEntity;
import com.selsavex.zixun.model.raiders.RaidersListHeaderEntity;
import com.selsavex.zixun.model.raiders.RaidersStageListEntity;
import com.selsavex.zixun.model.reservation.ReservationResult;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.model.task_center.SignTipsEntity;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.model.task_center.TaskTipsEntity;
import com.selsavex.zixun.model.topic.TopicFilterListEntity;
import com.selsavex.zixun.model.user.MeDataEntity;
import com.selsavex.zixun.model.user.MeReservationListEntity;
import com.selsavex.zixun.model.user.MessageContentListEntity;
import com.selsavex.zixun.model.user.MessageTypeListEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity;
import com.selsavex.zixun.model.video.VideoBannerResult;
import com.selsavex.zixun.model.video.VideoListResult;
import com.selsavex.zixun.model.video.VideoRecommendManResult;
import com.selsavex.zixun.model.video.VideoSpeciaResult;
import com.selsavex.zixun.model.warm.WarmHomeListEntity;
import com.selsavex.zixun.model.wenda.AnswerCategoryEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.AskInfoEntity;
import com.selsavex.zixun.model.wenda.PayFeeParamEntity;
import com.selsavex.zixun.model.wenda.QuestionCheckEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.QuestionSearchMainListEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.model.wenda.ReplierCategoryListEntity;
import com.selsavex.zixun.model.wenda.ReplierListEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import com.selsavex.zixun.model.wenda.WaitAnswerListEntity;
import com.selsavex.zixun.model.wenda.WendaCategoryListEntity;
import com.selsavex.zixun.model.wenda.WendaEntity;
import com.selsavex.zixun.model.wenda.WendaIndexEntity;
import com.selsavex.zixun.model.wenda.WendaListEntity;
import com.selsavex.zixun.model.withdraw.CoinExchangePageSvrEntity;
import com.selsavex.zixun.model.withdraw.WithdrawPageSvrEntity;
import com.selsavex.zixun.model.withdraw.record.WithdrawRecordSvrEntity;

import io.reactivex.e_2;

import java.util.HashMap;

import okhttp3.w;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Endpoint declarations for the zixun backend. Relative paths resolve against the base URL of the
 * Retrofit instance that creates this interface. Paths starting with "/" resolve against the host
 * root instead, which drops any path segment in the base URL. Methods returning e_2 and methods
 * returning Call are separate entry points. Many endpoints are declared twice with different
 * return types, so a change to a server response has to suit every model mapped to that path.
 */
public interface ZixunApiService {
    @GET("user/task/coin-level")
    e_2<CoinIntroSvrEntity> getCoinLevelIntro();

    /**
     * The raw HashMap body is written as-is by the configured converter. Keys and value types are
     * not checked here, so callers must match the field names the server expects.
     */
    @POST("question/search")
    e_2<QuestionListEntity> searchQuestions(@Body HashMap params);

    @GET("user/task/center")
    e_2<TaskCenterDetailEntity> getTaskCenter();

    @POST("question/similar-check")
    e_2<QuestionCheckEntity> checkSimilarQuestion(@Body HashMap params);

    @GET("user/task/sign-tips")
    e_2<SignTipsEntity> getSignTips();

    /**
     * "support/cancel", "support", "comment/add", "subscribe/attention" and similar paths appear
     * more than once below. Each copy parses the same response into a different model, so callers
     * pick the copy whose fields they read.
     */
    @POST("answer-point/add")
    e_2<BaseEntity> addAnswerPoint(@Body HashMap params);

    @GET("user/task/task-tips")
    e_2<TaskTipsEntity> getTaskTips();

    @POST("answer/siblings")
    e_2<ReplyIdsEntity> getSiblingAnswers(@Body HashMap params);

    @GET("user/task/honor")

    e_2<MedalResult> getHonorMedals();

    /**
     * Same path as cancelSupportCall. This copy returns e_2 with a BaseEntity, while the other
     * returns a Call with a CoinEntity.
     */
    @POST("support/cancel")
    e_2<BaseEntity> cancelSupport(@Body HashMap params);

    @GET("user/task/coin-exchange")
    e_2<CoinExchangePageSvrEntity> getCoinExchangePage();

    /**
     * A Call can be run synchronously with execute() or asynchronously with enqueue(), and is used
     * once. Calling execute() on the main thread blocks it.
     */
    @POST("support/cancel")
    Call<CoinEntity> cancelSupportCall(@Body HashMap params);


    @GET("user/task/cash-center")
    e_2<WithdrawPageSvrEntity> getCashCenter();

    @POST("new-note/search")
    e_2<PostListEntity> searchPosts(@Body HashMap params);

    @POST("user/task/cash-history")
    e_2<WithdrawRecordSvrEntity> getCashHistory();

    @POST("vote/user/poll")
    e_2<VoteResponseEntity> getUserPoll(@Body HashMap params);

    @GET("question/hot-list")
    e_2<QuestionSearchMainListEntity> getHotQuestions();

    /**
     * A Call return lets the caller enqueue the request directly without the e_2 pipeline.
     */
    @POST("ad/quavavo/start")
    Call<AdEntity> startQuavavoAd(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/recommend")
    e_2<RecmdUserEntity> getRecommendUsers();

    /**
     * This has the same path as searchSpecials, but the response is parsed as a TopicListEntity
     * instead of a SpecailListEntity.
     */
    @retrofit2.http.POST("special/list")
    e_2<TopicListEntity> searchTopicList(@Body HashMap<String, Object> requestMap);

    @GET("dalderix/account/category")
    e_2<AccountCategoryEntity> getAccountCategories();

    /**
     * The geo lookup returns a Call, so it can be executed outside the e_2 chain.
     */
    @POST("city/geo")
    Call<GeoCityEntity> lookupGeoCity(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/popularity")
    e_2<RecmdUserEntity> getPopularUsers();

    @retrofit2.http.POST("answer-category/search")
    e_2<WendaListEntity> searchAnswerCategories(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/hot")
    e_2<RecmdUserEntity> getHotUsers();

    @retrofit2.http.POST("pay/wx-pay-info")
    e_2<PayFeeParamEntity> getWxPayInfo(@Body HashMap<String, Object> requestMap);

    @GET("ad/question")
    e_2<QABannerResult> getQuestionBanner();

    @retrofit2.http.POST("answer/add")
    e_2<BaseEntity> addAnswer(@Body HashMap<String, Object> requestMap);

    @GET("user/task/verify-result")
    e_2<AuthenticResult> getVerifyResult();

    @retrofit2.http.POST("user/wait-reply-questions")
    e_2<WaitAnswerListEntity> searchWaitReplyQuestions(@Body HashMap<String, Object> requestMap);

    @GET("user/task/cash-faq")
    e_2<DrawOutQuestionResult> getCashFaq();

    @POST("vote/create")
    e_2<VoteResponseEntity> createVote(@Body HashMap<String, Object> requestMap);

    @POST("new-note/create")
    e_2<PostListEntity> createPost(@Body HashMap<String, Object> requestMap);

    @GET("designer-competition/apply")
    Call<ContestCountEntity> getContestApplyCount();

    @retrofit2.http.POST("special/list")
    e_2<SpecailListEntity> searchSpecials(@Body HashMap<String, Object> requestMap);

    @GET("message/center")
    Call<MessageTypeListEntity> getMessageCenter();

    @GET("user/my-circle/info")
    e_2<InfoForumResponseEntity> getMyCircleInfo();

    @POST("new-note/search/by/community")
    e_2<PostListEntity> searchPostsByCommunity(@Body HashMap<String, Object> requestMap);

    @GET("ad/video")
    e_2<VideoBannerResult> getVideoBanner();

    @POST("new-note/search/by/community/recommend")
    e_2<PostListEntity> searchRecommendPostsByCommunity(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/recommend/video")
    e_2<VideoRecommendManResult> getRecommendVideoUsers();

    @POST("new-note/search/hot")
    e_2<PostListEntity> searchHotPosts(@Body HashMap<String, Object> requestMap);

    @GET("album/list")
    e_2<InspirationAtlasEntity> getAlbumList();

    @POST("api/user/getPwdByMobile")
    e_2<VerifyCodeEntity> getPasswordByMobile(@Body HashMap map);

    @GET("picture/detail/config")
    e_2<PictureConfigEntity> getPictureDetailConfig();

    @POST("api/user/validate-password")
    e_2<CheckCodePassWordCEntity> validatePassword(@Body HashMap map);

    @GET("index/v2/banner")
    e_2<BannerListEntity> getHomeBanners();

    @POST("api/user/verifyMobileCode")
    e_2<CheckCodePassWordCEntity> verifyMobileCode(@Body HashMap map);

    @GET("index/v2/case")
    e_2<HomeCaseListEntity> getHomeCases();

    @POST("api/user/register")
    e_2<LoginEntity> registerUser(@Body HashMap map);

    @GET("index/v2/picture")
    e_2<HomePictureListEntity> getHomePictures();

    @POST("api/user/forget-password")
    e_2<VerifyCodeEntity> forgetPassword(@Body HashMap map);

    @GET("api/user/captcha")
    e_2<VerifyCodeEntity> getCaptcha();

    /**
     * Primitive double query values are always sent, because they cannot be null. A missing
     * location therefore goes out as whatever default the caller passes, for example 0.0 and 0.0.
     */
    @GET("index/v2/company")
    e_2<WomCompanyListEntity> getHomeCompanies(@Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * channel_type is a primitive int, so it is always present in the query string.
     */
    @GET("ad/banner")
    e_2<BannerAdEntity> getChannelBanners(@Query("channel_type") int channel_type);

    /**
     * The leading "/" makes this path absolute from the host root. needCache is sent as a request
     * header with the text "true" or "false". Retrofit itself only attaches it, so its effect
     * depends on whatever reads that header further along.
     */
    @GET("/question/popular")
    e_2<WendaListEntity> getPopularQuestions(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Header("needCache") boolean needCache);


    @POST("channel/post")
    e_2<BaseEntity> postChannel(@Body ChannelListEntity channel);

    @POST("uninteresting")
    e_2<BaseEntity> postUninteresting(@Body UnInterestModel unInterestModel);

    @POST("user/label/submit")
    e_2<BaseEntity> submitUserLabel(@Body UserLabelEntity userLabel);

    @POST("question/add")
    e_2<BaseEntity> addQuestion(@Body QuestionWritingEntity questionWritingEntity);

    @GET("article/{id}")
    e_2<ArticleDetailInfo> getArticleDetail(@Path("id") String articleId);

    /**
     * Same path as getReplyDetailById. A null sort is left out of the query string, which makes
     * this method behave like the single-argument one.
     */
    @GET("answer/{id}")
    e_2<ReplyDetailEntity> getReplyDetail(@Path("id") String replyId, @Query("sort") String sort);

    @POST
    e_2<ImageModelEntity> postUrlWithBody(@Url String url, @Body w body);

    /**
     * The URL comes from the caller. page_index is always sent, and needCache travels as a header
     * as described above.
     */
    @GET
    e_2<InformationListEntity> getInformationList(@Url String url, @Header("needCache") boolean needCache, @Query("page_index") int pageIndex);

    @POST("api/user/sendMobileCode")
    e_2<VerifyCodeEntity> sendMobileCode(@Body HashMap<String, Object> requestMap);

    @POST
    e_2<VersionUpEntity> checkVersionUp(@Body HashMap<String, Object> requestMap, @Url String url);

    @GET("index")
    e_2<HomePageEntity> getHomePage(@Header("needCache") boolean needCache);

    @POST("question/list")
    e_2<QAListResult> listQuestions(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @POST("/user/task/sign-status")
    e_2<BaseEntity> getSignStatus(@Body HashMap requestMap);

    @POST("question/quality-answer")
    e_2<AnswerListEntity> getQualityAnswers(@Body HashMap requestMap);

    @POST("user/task/coin-exchange")
    e_2<BaseEntity> exchangeCoin(@Body HashMap requestMap);

    @POST("user/task/bank-check")
    e_2<BankSearchSvrEntity> checkBankCard(@Body HashMap requestMap);

    @POST("user/task/bank-bind")
    e_2<BankCardBindSvrEntity> bindBankCard(@Body HashMap requestMap);

    @POST("user/task/bank-unbind")
    e_2<BaseEntity> unbindBankCard(@Body HashMap requestMap);

    @POST("user/task/cash-charge")
    e_2<BaseEntity> chargeCash(@Body HashMap requestMap);

    /**
     * Same path as searchQuestions, but the response is parsed as a QuestionSearchMainListEntity.
     */
    @POST("question/search")
    e_2<QuestionSearchMainListEntity> searchQuestionsMain(@Body HashMap requestMap);

    @POST("user/history-notes")
    e_2<PostListEntity> getHistoryNotes(@Body HashMap requestMap);

    @POST("article/list")
    e_2<ArticleListEntity> listArticles(@Body HashMap requestMap);

    @POST("article/video-list")
    e_2<ArticleListEntity> listVideoArticles(@Body HashMap requestMap);

    @POST("user/history-answers")
    e_2<InfoAnswerResultEntity> getHistoryAnswers(@Body HashMap requestMap);

    @POST("user/history-questions")
    e_2<InfoQuestionResultEntity> getHistoryQuestions(@Body HashMap requestMap);

    @POST("dalderix/account/channel/home")
    e_2<QuavaVoHaoEntity> getQuavavoHaoChannelHome(@Body HashMap requestMap);

    @POST("answer-user/search")
    e_2<RecmdUserEntity> searchUsers(@Body HashMap requestMap);

    @POST("answer-user/search/by-key")
    e_2<RecmdUserEntity> searchUsersByKey(@Body HashMap requestMap);

    @POST("user/attention/user-list")
    e_2<RecmdUserEntity> getAttentionUserList(@Body HashMap requestMap);

    @POST("user/task/verify")
    e_2<BaseEntity> submitTaskVerify(@Body HashMap requestMap);

    @POST("api/user/applyMergeAccount")
    e_2<MergeAccountEntity> applyMergeAccount(@Body HashMap requestMap);

    @POST("api/user/mergeAccount")
    e_2<MergeResultEntity> mergeAccount(@Body HashMap requestMap);

    @POST("api/user/updateMobileWithCode")
    e_2<BaseEntity> updateMobileWithCode(@Body HashMap requestMap);

    /**
     * Same path as the GET getContestApplyCount. The HTTP method decides which server action runs.
     */
    @POST("designer-competition/apply")
    Call<ContestApplyEntity> applyContest(@Body HashMap requestMap);

    @POST("user/history-drafts")
    e_2<PostListEntity> getHistoryDrafts(@Body HashMap requestMap);

    @POST("message/list")
    Call<MessageContentListEntity> listMessages(@Body HashMap requestMap);

    @POST("bid/submit")
    e_2<ReservationResult> submitBid(@Body HashMap requestMap);

    @GET("index/v2/video")
    e_2<HomeVideoListEntity> getHomeVideos();

    @POST("api/user/reset-password")
    e_2<BaseEntity> resetPassword(@Body HashMap requestMap);

    @GET("index/v2/vr")
    e_2<HomeVrListEntity> getHomeVrList();

    /**
     * The path string is passed to the server exactly as written, including every character inside
     * the quotes.
     */
    @POST("message/interact/unread ")
    e_2<InteractUnreadEntity> getInteractUnread(@Body HashMap requestMap);

    @GET("index/v2/special")
    e_2<HomeSpecialListEntity> getHomeSpecials();

    @POST("message/interact/list")
    e_2<MessageListEntity> listInteractMessages(@Body HashMap requestMap);

    @GET("index/v2/article")
    e_2<HomeArticleListEntity> getHomeArticles();

    /**
     * Same path as searchWaitReplyQuestions, but the response is parsed as a QuestionListEntity.
     */
    @retrofit2.http.POST("user/wait-reply-questions")
    e_2<QuestionListEntity> listWaitReplyQuestions(@Body HashMap requestMap);

    @GET("index/v2/guide/picture")
    e_2<MeituGuideListEntity> getMeituGuide();

    @POST("user/face-image/update")
    e_2<BaseEntity> updateFaceImage(@Body HashMap requestMap);

    @GET("index/v2/question")
    e_2<HomeQAListEntity> getHomeQuestions();

    /**
     * A Call variant of updateFaceImage, for callers that need a synchronous or enqueued request.
     */
    @POST("user/face-image/update")
    Call<BaseEntity> updateFaceImageCall(@Body HashMap requestMap);


    @GET("design-case/label-category")
    e_2<CaseListLabelEntity> getCaseLabelCategories();

    @POST("new-note/search/top")
    e_2<TopListEntity> searchTopPosts(@Body HashMap requestMap);

    @retrofit2.http.POST("subscribe/has-attention")
    e_2<AttentionEntity> checkHasAttention(@Body HashMap requestMap);

    @POST("new-note/search/wait-audit")
    e_2<PostListEntity> searchWaitAuditPosts(@Body HashMap requestMap);

    @POST("new-note/audit")
    e_2<BaseEntity> auditPost(@Body HashMap requestMap);

    @POST("new-note/set-lock")
    e_2<BaseEntity> setPostLock(@Body HashMap requestMap);

    @POST("new-note/set-top ")
    e_2<BaseEntity> setPostTop(@Body HashMap requestMap);

    @POST("new-note/set-recommend")
    e_2<BaseEntity> setPostRecommend(@Body HashMap requestMap);

    @POST("new-note/set-down")
    e_2<BaseEntity> setPostDown(@Body HashMap requestMap);

    @POST("new-note/move")
    e_2<BaseEntity> movePost(@Body HashMap requestMap);

    @POST("strategy/article/search")
    e_2<ArticleListEntity> searchStrategyArticles(@Body HashMap requestMap);

    @retrofit2.http.POST("article/related")
    e_2<VideoListEntity> getRelatedArticles(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/v2/single/search")
    e_2<MeituListEntity> searchSingleMeitu(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/3d/search")
    e_2<MeituListEntity> search3DMeitu(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/v2/multi/search")
    e_2<MeituListEntity> searchMultiMeitu(@Body HashMap requestMap);

    @POST("collect/status")
    e_2<CollectedStatusEntity> getCollectStatus(@Body HashMap requestMap);

    @POST("diary/search")
    e_2<ZMDiaryListResultEntity> searchDiaries(@Body HashMap requestMap);

    @POST("diary/detail")
    e_2<DiaryDetailResultEntity> getDiaryDetail(@Body HashMap requestMap);

    @POST("support")
    e_2<BaseEntity> postSupport(@Body HashMap requestMap);

    @POST("user/task/coin-history")
    e_2<CoinDetailSvrEntity> getCoinHistory(@Body HashMap requestMap);

    @POST("user/task/operate")
    e_2<CoinResult> operateTask(@Body HashMap requestMap);

    @GET("strategy/category/detail")
    e_2<RaidersListHeaderEntity> getStrategyCategoryDetail(@Query("id") int id);

    @GET("question/{id}")
    e_2<QuestionDetailEntity> getQuestionDetail(@Path("id") String questionId);

    /**
     * commentId is optional. A null value leaves it out of the query string, and the request then
     * matches getPostDetailById.
     */
    @GET("new-note/{id}")
    e_2<PostDetailEntity> getPostDetail(@Path("id") String postId, @Query("commentId") String commentId);

    @POST("api/user/login")
    e_2<LoginEntity> login(@Body HashMap<String, Object> requestMap);

    @GET("community-new/icon")
    e_2<CircleIconListEntity> getCommunityIcons(@Header("needCache") boolean needCache);

    /**
     * Logout returns a Call so it can be fired without subscribing to an e_2.
     */
    @GET("api/user/logout")
    Call<BaseEntity> logoutUser();

    @POST("user/history-note-comments")
    e_2<InfoForumCommentResponseEntity> getHistoryNoteComments(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @POST("/user/collect-notes")
    e_2<InfoForumCollectResponseEntity> getCollectedNotes(@Body HashMap requestMap);

    @POST("article/video/search")
    e_2<VideoListResult> searchVideoArticles(@Body HashMap requestMap);

    @POST("special/random")
    e_2<VideoSpeciaResult> getRandomSpecials(@Body HashMap requestMap);

    @retrofit2.http.POST("album/search")
    e_2<InspirationAtlasEntity> searchAlbums(@Body HashMap requestMap);

    @POST("album/save")
    e_2<SaveAtlasResult> saveAlbum(@Body HashMap requestMap);

    @retrofit2.http.POST("album/detail/list")
    e_2<MeituListEntity> getAlbumDetailList(@Body HashMap requestMap);

    @POST("album/move")
    e_2<BaseEntity> moveAlbum(@Body HashMap requestMap);

    @POST("album/batch-delete")
    e_2<BaseEntity> batchDeleteAlbums(@Body HashMap requestMap);

    @POST("design-case/album")
    e_2<CaseAlbumResultEntity> getCaseAlbum(@Body HashMap requestMap);

    @POST("design-case/list")
    e_2<CaseListEntity> listDesignCases(@Body HashMap requestMap);

    @POST("design-case/collect-list")
    e_2<CaseListEntity> listCollectedDesignCases(@Body HashMap requestMap);

    @POST("review/search")
    e_2<ReviewSearchListEntity> searchReviews(@Body HashMap<String, Object> requestMap);

    @POST("review/submit")
    e_2<ReviewSubmitEntity> submitReview(@Body HashMap<String, Object> requestMap);

    @POST("user/attention/company")
    e_2<MyWomCompanyListEntity> getAttentionCompanies(@Body HashMap requestMap);

    @POST("user/attention/shop")
    e_2<MyWangPuListEntity> getAttentionShops(@Body HashMap requestMap);

    @POST("collect/statistics")
    e_2<CollectStatisticsEntity> getCollectStatistics(@Body HashMap<String, Object> requestMap);

    /**
     * Spelling out the package in retrofit2.http.Body is the same annotation as the imported Body.
     */
    @POST("favorite/vr")
    e_2<Collect3DResult> getFavoriteVr(@retrofit2.http.Body HashMap<String, Object> requestMap);

    @POST("favorite/video")
    e_2<VideoListResult> getFavoriteVideos(@retrofit2.http.Body HashMap<String, Object> requestMap);

    @retrofit2.http.POST("favorite/news")
    e_2<ArticleListEntity> getFavoriteNews(@Body HashMap<String, Object> requestMap);

    @retrofit2.http.POST("collect/question")
    e_2<CollectQAListEntity> getCollectedQuestions(@Body HashMap<String, Object> requestMap);

    @GET("decoration/schedule/check")
    e_2<CheckDecorationEntity> checkDecorationSchedule();

    @GET("answer/{id}")
    e_2<ReplyDetailEntity> getReplyDetailById(@Path("id") String replyId);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @retrofit2.http.POST("/api/user/login-account")
    e_2<LoginEntity> loginAccount(@Body HashMap<String, Object> requestMap);

    @GET("message/unread")
    e_2<MessageUnReadEntity> getUnreadMessages(@Header("needCache") boolean needCache);

    @GET("decoration/schedule")
    e_2<DecorationProgressEntity> getDecorationSchedule();

    @GET("recommend/question/{id}")
    e_2<QuestionListEntity> getRecommendQuestion(@Path("id") String id);

    @retrofit2.http.POST("comment/list")
    e_2<ArticleDetailEntity> listComments(@Body HashMap<String, Object> requestMap);

    /**
     * The parameter only sets the needCache header. No channel_type is sent, unlike
     * getChannelBanners on the same path.
     */
    @GET("ad/banner")
    e_2<BannerAdEntity> getBannerAdsWithCache(@Header("needCache") boolean needCatch);

    @GET("new-note/{id}")
    e_2<PostDetailEntity> getPostDetailById(@Path("id") String postId);

    @POST("collect")
    e_2<BaseEntity> collectItem(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/question/home")
    e_2<WendaIndexEntity> getQuestionHome(@Header("needCache") boolean needCatch);

    @GET("bind-device")
    Call<BaseEntity> bindDevice();

    @retrofit2.http.GET("answer-user/category")
    e_2<ReplierCategoryListEntity> getReplierCategories();

    @retrofit2.http.GET("community-new/detail")
    e_2<CommunityDetailEntity> getCommunityDetail(@Query("id") String communityId);

    @POST("collect/cancel")
    e_2<BaseEntity> cancelCollect(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/label/category")
    e_2<WendaCategoryListEntity> getWendaLabelCategories(@Header("needCache") boolean needCatch);

    @GET("user/detail")
    e_2<LoginEntity> getUserDetail();

    /**
     * The parameter is sent as the "label" query value, whatever its Java name is.
     */
    @retrofit2.http.GET("answer-category")
    e_2<AnswerCategoryEntity> getAnswerCategories(@Query("label")String token);

    @POST("comment/add")
    e_2<CommentItemEntity> addComment(@Body HashMap requestMap);

    @GET("picture/v2/single/category")
    e_2<LabelListEntity> getSingleMeituCategories(@Header("needCache") boolean needCatch);

    @retrofit2.http.GET("community-new/category")
    e_2<CommunityCategoryEntity> getCommunityCategories();

    /**
     * This is a GET with a side effect on the question. Anything that retries or caches GET
     * requests could repeat or skip it.
     */
    @GET("question/ignore/{id}")
    e_2<BaseEntity> ignoreQuestion(@Path("id") String id);

    @POST("comment/add")
    e_2<CommentItemEntity> addCommentItem(@Body HashMap requestMap);

    @GET("picture/3d/category")
    e_2<LabelListEntity> get3DMeituCategories(@Header("needCache") boolean needCatch);

    @retrofit2.http.GET("community-new/list")
    e_2<CommunityListEntity> getCommunityList();

    @GET("special/{id}")
    e_2<SpecailDetailEntity> getSpecialDetail(@Path("id") String specialId);

    @POST("comment/del")
    e_2<BaseEntity> deleteComment(@Body HashMap requestMap);

    @GET("picture/v2/multi/category")
    e_2<LabelListEntity> getMultiMeituCategories(@Header("needCache") boolean needCatch);

    @POST("promotion/obtain/check")
    e_2<PromotionEntity> checkPromotionObtain();

    @GET("special/related")
    e_2<SpecailListEntity> getRelatedSpecials(@Query("id") String postId);

    @POST("comment/support")
    e_2<GoldEntity> supportComment(@Body HashMap requestMap);

    @GET("channel/all")
    e_2<ChannelListEntity> getAllChannels();

    @retrofit2.http.GET("community-new/get-by-second")
    e_2<CommunityItemBean> getCommunityBySecond(@Query("id") String id);


    @POST("comment/detail")
    e_2<CommentItemEntity> getCommentDetail(@Body HashMap requestMap);

    @GET("city/area/all")
    e_2<CityListEntity> getAllCityAreas();

    /**
     * Deletion goes through a GET, so the same retry and cache concern applies as for
     * ignoreQuestion.
     */
    @GET("new-note/delete/{id}")
    e_2<BaseEntity> deletePost(@Path("id") String postId);

    @POST("subscribe/attention/cancel")
    e_2<CoinEntity> cancelAttention(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/question/recommend")
    e_2<WendaEntity> getRecommendedQuestions();

    @GET("ad/note/banner")
    e_2<NoteBannerResultEntity> getNoteBanner(@Query("id") String postId);

    @retrofit2.http.POST("subscribe/attention")
    e_2<CoinEntity> attend(@Body HashMap requestMap);

    @POST("video/upload-sign")
    e_2<VideoSignEntity> getVideoUploadSign();

    /**
     * The timestamp is sent as a string exactly as the caller formats it.
     */
    @GET("new-note/increase-statistics")
    e_2<DailyNewNoteEntity> increasePostStatistics(@Query("timestamp") String timestamp);

    @retrofit2.http.POST("subscribe/attention")
    Call<CoinEntity> attendCall(@Body HashMap requestMap);

    @GET("user/my-ask/info")
    e_2<AskInfoEntity> getMyAskInfo();

    @GET("picture/v2/detail")
    e_2<MeituDetailInfo> getMeituDetail(@Query("id") String meituId);

    @POST("subscribe/attention/cancel")
    Call<CoinEntity> cancelAttentionCall(@Body HashMap requestMap);

    @GET("new-note/audit/reasons")
    e_2<AuditReasonListEntity> getAuditReasons();

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/picture/case/info")
    e_2<PictureCaseInfoEntity> getPictureCaseInfo(@Query("id") String id);

    @POST("comment/reply/list")
    e_2<ReplyCommentEntity> listCommentReplies(@Body HashMap requestMap);

    @GET("strategy/category")
    e_2<RaidersStageListEntity> getStrategyCategories();

    /**
     * The parameter is sent as the "userId" query value.
     */
    @GET("answer-user/basic-info")
    e_2<InfoUserResultEntity> getReplierBasicInfo(@Query("userId")String token);

    @GET("decoration/treasure")
    e_2<StrategyEntity> getDecorationTreasure(@QueryMap HashMap<String, Object> requestMap);

    @GET("warm-home/list")
    e_2<WarmHomeListEntity> getWarmHomeList();

    @GET("new-note/draft")
    e_2<PostEntityResult> getPostDraft(@Query("id") String postId);

    @POST("decoration/schedule/change")
    e_2<BaseEntity> changeDecorationSchedule(@Body HashMap requestMap);

    @GET("special/category")
    e_2<TopicFilterListEntity> getSpecialCategories();

    /**
     * Deletion goes through a GET with the id as a query value. A null id is left out rather than
     * rejected.
     */
    @GET("album/delete")
    e_2<BaseEntity> deleteAlbum(@Query("id") String albumId);

    /**
     * "support" is declared three times. This copy and postSupportCall parse the reply as a
     * CoinEntity, while postSupport uses a BaseEntity.
     */
    @POST("support")
    e_2<CoinEntity> postSupportCoin(@Body HashMap requestMap);

    @GET("user/data")
    e_2<MeDataEntity> getUserData();

    @GET("album/detail")
    e_2<InspirationDetailResult> getAlbumDetail(@Query("id") String albumId);

    @POST("support")
    Call<CoinEntity> postSupportCall(@Body HashMap requestMap);

    @GET("user/reservation")
    e_2<MeReservationListEntity> getUserReservations();

    @GET("design-case/detail")
    e_2<CaseDetailEntity> getCaseDetail(@Query("id") String id);

    @POST("comment/new-list")
    e_2<ArticleDetailEntity> listNewComments(@Body HashMap requestMap);

    @GET("picture/free-number")
    e_2<FreePlaceEntity> getFreePlaceNumber();

    @POST("question/answer-list")
    e_2<AnswerListEntity> listQuestionAnswers(@Body HashMap requestMap);

    @GET("diary/category")
    e_2<LabelListEntity> getDiaryCategories();

    /**
     * Same path as searchUsers, but the response is parsed as a ReplierListEntity instead of a
     * RecmdUserEntity.
     */
    @POST("answer-user/search")
    e_2<ReplierListEntity> searchRepliers(@Body HashMap requestMap);

    @GET("new-note/recommend/latest")
    e_2<ForumPostResponseEntity> getLatestRecommendedPosts();

    @POST("answer-user/invite/list")
    e_2<ReplierListEntity> listRepliersInvited(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/picture/recommend")
    e_2<RecommendEntity> getRecommendedPictures();

    @POST("answer-user/invite")
    e_2<BaseEntity> inviteReplier(@Body HashMap requestMap);

    @GET("user/task/about-level")
    e_2<CoinAboutLevelSvrEntity> getAboutLevel();

    @POST("oppose")
    e_2<BaseEntity> postOppose(@Body HashMap requestMap);


}
