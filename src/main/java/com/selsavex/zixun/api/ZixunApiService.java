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
import com.selsavex.zixun.model.home.zx.ZxCompanyListEntity;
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

import io.reactivex.Flowable;

import com.selsavex.core.model.RecordsBaseEntity;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.zixun.model.live.LiveAdEntity;
import com.selsavex.zixun.model.live.LiveBrandEntity;
import com.selsavex.zixun.model.live.LiveHistoryMsgBean;
import com.selsavex.zixun.model.live.LiveIconEntity;
import com.selsavex.zixun.model.live.LiveRoomDetailEntity;
import com.selsavex.zixun.model.live.LiveStatisticsNumEntity;
import com.selsavex.zixun.model.live.LiveStatusBean;
import com.selsavex.zixun.model.live.common.UserSearchInfoBean;
import com.selsavex.zixun.model.designer.DesignerVerifyEntity;
import com.selsavex.zixun.model.effectpic.DetailRecommendLiveEntity;
import com.selsavex.zixun.model.video.VideoTopicDetailResult;
import com.selsavex.zixun.model.video.NVideoAlbumEntity;
import com.selsavex.zixun.model.video.VideoTopicListResult;
import java.util.Map;
import java.util.HashMap;

import okhttp3.RequestBody;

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
 * root instead, which drops any path segment in the base URL. Methods returning Flowable and methods
 * returning Call are separate entry points. Many endpoints are declared twice with different
 * return types, so a change to a server response has to suit every model mapped to that path.
 */
public interface ZixunApiService {
    @GET("user/task/coin-level")
    Flowable<CoinIntroSvrEntity> getCoinLevelIntro();

    /**
     * The raw HashMap body is written as-is by the configured converter. Keys and value types are
     * not checked here, so callers must match the field names the server expects.
     */
    @POST("question/search")
    Flowable<QuestionListEntity> searchQuestions(@Body HashMap params);

    @GET("user/task/center")
    Flowable<TaskCenterDetailEntity> getTaskCenter();

    @POST("question/similar-check")
    Flowable<QuestionCheckEntity> checkSimilarQuestion(@Body HashMap params);

    @GET("user/task/sign-tips")
    Flowable<SignTipsEntity> getSignTips();

    /**
     * "support/cancel", "support", "comment/add", "subscribe/attention" and similar paths appear
     * more than once below. Each copy parses the same response into a different model, so callers
     * pick the copy whose fields they read.
     */
    @POST("answer-point/add")
    Flowable<BaseEntity> addAnswerPoint(@Body HashMap params);

    @GET("user/task/task-tips")
    Flowable<TaskTipsEntity> getTaskTips();

    @POST("answer/siblings")
    Flowable<ReplyIdsEntity> getSiblingAnswers(@Body HashMap params);

    @GET("user/task/honor")

    Flowable<MedalResult> getHonorMedals();

    /**
     * Same path as cancelSupportCall. This copy returns Flowable with a BaseEntity, while the other
     * returns a Call with a CoinEntity.
     */
    @POST("support/cancel")
    Flowable<BaseEntity> cancelSupport(@Body HashMap params);

    @GET("user/task/coin-exchange")
    Flowable<CoinExchangePageSvrEntity> getCoinExchangePage();

    /**
     * A Call can be run synchronously with execute() or asynchronously with enqueue(), and is used
     * once. Calling execute() on the main thread blocks it.
     */
    @POST("support/cancel")
    Call<CoinEntity> cancelSupportCall(@Body HashMap params);


    @GET("user/task/cash-center")
    Flowable<WithdrawPageSvrEntity> getCashCenter();

    @POST("new-note/search")
    Flowable<PostListEntity> searchPosts(@Body HashMap params);

    @POST("user/task/cash-history")
    Flowable<WithdrawRecordSvrEntity> getCashHistory();

    @POST("vote/user/poll")
    Flowable<VoteResponseEntity> getUserPoll(@Body HashMap params);

    @GET("question/hot-list")
    Flowable<QuestionSearchMainListEntity> getHotQuestions();

    /**
     * A Call return lets the caller enqueue the request directly without the Flowable pipeline.
     */
    @POST("ad/quavavo/start")
    Call<AdEntity> startQuavavoAd(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/recommend")
    Flowable<RecmdUserEntity> getRecommendUsers();

    /**
     * This has the same path as searchSpecials, but the response is parsed as a TopicListEntity
     * instead of a SpecailListEntity.
     */
    @retrofit2.http.POST("special/list")
    Flowable<TopicListEntity> searchTopicList(@Body HashMap<String, Object> requestMap);

    @GET("dalderix/account/category")
    Flowable<AccountCategoryEntity> getAccountCategories();

    /**
     * The geo lookup returns a Call, so it can be executed outside the Flowable chain.
     */
    @POST("city/geo")
    Call<GeoCityEntity> lookupGeoCity(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/popularity")
    Flowable<RecmdUserEntity> getPopularUsers();

    @retrofit2.http.POST("answer-category/search")
    Flowable<WendaListEntity> searchAnswerCategories(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/hot")
    Flowable<RecmdUserEntity> getHotUsers();

    @retrofit2.http.POST("pay/wx-pay-info")
    Flowable<PayFeeParamEntity> getWxPayInfo(@Body HashMap<String, Object> requestMap);

    @GET("ad/question")
    Flowable<QABannerResult> getQuestionBanner();

    @retrofit2.http.POST("answer/add")
    Flowable<BaseEntity> addAnswer(@Body HashMap<String, Object> requestMap);

    @GET("user/task/verify-result")
    Flowable<AuthenticResult> getVerifyResult();

    @retrofit2.http.POST("user/wait-reply-questions")
    Flowable<WaitAnswerListEntity> searchWaitReplyQuestions(@Body HashMap<String, Object> requestMap);

    @GET("user/task/cash-faq")
    Flowable<DrawOutQuestionResult> getCashFaq();

    @POST("vote/create")
    Flowable<VoteResponseEntity> createVote(@Body HashMap<String, Object> requestMap);

    @POST("new-note/create")
    Flowable<PostListEntity> createPost(@Body HashMap<String, Object> requestMap);

    @GET("designer-competition/apply")
    Call<ContestCountEntity> getContestApplyCount();

    @retrofit2.http.POST("special/list")
    Flowable<SpecailListEntity> searchSpecials(@Body HashMap<String, Object> requestMap);

    @GET("message/center")
    Call<MessageTypeListEntity> getMessageCenter();

    @GET("user/my-circle/info")
    Flowable<InfoForumResponseEntity> getMyCircleInfo();

    @POST("new-note/search/by/community")
    Flowable<PostListEntity> searchPostsByCommunity(@Body HashMap<String, Object> requestMap);

    @GET("ad/video")
    Flowable<VideoBannerResult> getVideoBanner();

    @POST("new-note/search/by/community/recommend")
    Flowable<PostListEntity> searchRecommendPostsByCommunity(@Body HashMap<String, Object> requestMap);

    @GET("answer-user/recommend/video")
    Flowable<VideoRecommendManResult> getRecommendVideoUsers();

    @POST("new-note/search/hot")
    Flowable<PostListEntity> searchHotPosts(@Body HashMap<String, Object> requestMap);

    @GET("album/list")
    Flowable<InspirationAtlasEntity> getAlbumList();

    @POST("api/user/getPwdByMobile")
    Flowable<VerifyCodeEntity> getPasswordByMobile(@Body HashMap map);

    @GET("picture/detail/config")
    Flowable<PictureConfigEntity> getPictureDetailConfig();

    @POST("api/user/validate-password")
    Flowable<CheckCodePassWordCEntity> validatePassword(@Body HashMap map);

    @GET("index/v2/banner")
    Flowable<BannerListEntity> getHomeBanners();

    @POST("api/user/verifyMobileCode")
    Flowable<CheckCodePassWordCEntity> verifyMobileCode(@Body HashMap map);

    @GET("index/v2/case")
    Flowable<HomeCaseListEntity> getHomeCases();

    @POST("api/user/register")
    Flowable<LoginEntity> registerUser(@Body HashMap map);

    @GET("index/v2/picture")
    Flowable<HomePictureListEntity> getHomePictures();

    @POST("api/user/forget-password")
    Flowable<VerifyCodeEntity> forgetPassword(@Body HashMap map);

    @GET("api/user/captcha")
    Flowable<VerifyCodeEntity> getCaptcha();

    /**
     * Primitive double query values are always sent, because they cannot be null. A missing
     * location therefore goes out as whatever default the caller passes, for example 0.0 and 0.0.
     */
    @GET("index/v2/company")
    Flowable<WomCompanyListEntity> getHomeCompanies(@Query("longitude") double longitude, @Query("latitude") double latitude);

    /** Companies whose names match a keyword, a page at a time (ZxSearchPresenter). */
    @GET("zx/company/search")
    Flowable<ZxCompanyListEntity> searchZxCompanies(@Query("page") int page, @Query("keyword") String keyword, @Query("city") String city);

    /**
     * channel_type is a primitive int, so it is always present in the query string.
     */
    @GET("ad/banner")
    Flowable<BannerAdEntity> getChannelBanners(@Query("channel_type") int channel_type);

    /**
     * The leading "/" makes this path absolute from the host root. needCache is sent as a request
     * header with the text "true" or "false". Retrofit itself only attaches it, so its effect
     * depends on whatever reads that header further along.
     */
    @GET("/question/popular")
    Flowable<WendaListEntity> getPopularQuestions(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Header("needCache") boolean needCache);


    @POST("channel/post")
    Flowable<BaseEntity> postChannel(@Body ChannelListEntity channel);

    @POST("uninteresting")
    Flowable<BaseEntity> postUninteresting(@Body UnInterestModel unInterestModel);

    @POST("user/label/submit")
    Flowable<BaseEntity> submitUserLabel(@Body UserLabelEntity userLabel);

    /** The user's house and labels as the server keeps them. */
    @GET("user/preference")
    Flowable<com.selsavex.zixun.model.user.UserPreferenceInfoEntity> getUserPreference();

    /** Saves the user's house (stage, styles, type, district, estate, area, decoration type). */
    @POST("user/house-info/submit")
    Flowable<com.selsavex.zixun.model.user.BaseRedPacketEntity> submitHouseInfo(@Body Map params);

    @POST("question/add")
    Flowable<BaseEntity> addQuestion(@Body QuestionWritingEntity questionWritingEntity);

    @GET("article/{id}")
    Flowable<ArticleDetailInfo> getArticleDetail(@Path("id") String articleId);

    /**
     * Same path as getReplyDetailById. A null sort is left out of the query string, which makes
     * this method behave like the single-argument one.
     */
    @GET("answer/{id}")
    Flowable<ReplyDetailEntity> getReplyDetail(@Path("id") String replyId, @Query("sort") String sort);

    @POST
    Flowable<ImageModelEntity> postUrlWithBody(@Url String url, @Body RequestBody body);

    /**
     * The URL comes from the caller. page_index is always sent, and needCache travels as a header
     * as described above.
     */
    @GET
    Flowable<InformationListEntity> getInformationList(@Url String url, @Header("needCache") boolean needCache, @Query("page_index") int pageIndex);

    @POST("api/user/sendMobileCode")
    Flowable<VerifyCodeEntity> sendMobileCode(@Body HashMap<String, Object> requestMap);

    @POST
    Flowable<VersionUpEntity> checkVersionUp(@Body HashMap<String, Object> requestMap, @Url String url);

    @GET("index")
    Flowable<HomePageEntity> getHomePage(@Header("needCache") boolean needCache);

    /** Whether the user's decoration stage is known, and which one it is. */
    @GET("index/decoration/check")
    Flowable<CheckDecorationEntity> checkDecoration();

    /** The user's decoration progress: the stages and the one reached. */
    @GET("index/decoration/progress")
    Flowable<DecorationProgressEntity> getDecorationProgress();

    /** Moves the user's decoration on to a stage (stage_id). */
    @POST("index/decoration/stage")
    Flowable<BaseEntity> updateDecorationStage(@Body HashMap<String, Object> params);

    /** A page of the decoration strategies of a stage (stage_id, page_index, page_size). */
    @POST("strategy/list")
    Flowable<StrategyEntity> getStrategies(@Body HashMap<String, Object> params);

    @POST("question/list")
    Flowable<QAListResult> listQuestions(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @POST("/user/task/sign-status")
    Flowable<BaseEntity> getSignStatus(@Body HashMap requestMap);

    @POST("question/quality-answer")
    Flowable<AnswerListEntity> getQualityAnswers(@Body HashMap requestMap);

    @POST("user/task/coin-exchange")
    Flowable<BaseEntity> exchangeCoin(@Body HashMap requestMap);

    @POST("user/task/bank-check")
    Flowable<BankSearchSvrEntity> checkBankCard(@Body HashMap requestMap);

    @POST("user/task/bank-bind")
    Flowable<BankCardBindSvrEntity> bindBankCard(@Body HashMap requestMap);

    @POST("user/task/bank-unbind")
    Flowable<BaseEntity> unbindBankCard(@Body HashMap requestMap);

    @POST("user/task/cash-charge")
    Flowable<BaseEntity> chargeCash(@Body HashMap requestMap);

    /**
     * Same path as searchQuestions, but the response is parsed as a QuestionSearchMainListEntity.
     */
    @POST("question/search")
    Flowable<QuestionSearchMainListEntity> searchQuestionsMain(@Body HashMap requestMap);

    @POST("user/history-notes")
    Flowable<PostListEntity> getHistoryNotes(@Body HashMap requestMap);

    @POST("article/list")
    Flowable<ArticleListEntity> listArticles(@Body HashMap requestMap);

    @POST("article/video-list")
    Flowable<ArticleListEntity> listVideoArticles(@Body HashMap requestMap);

    @POST("user/history-answers")
    Flowable<InfoAnswerResultEntity> getHistoryAnswers(@Body HashMap requestMap);

    @POST("user/history-questions")
    Flowable<InfoQuestionResultEntity> getHistoryQuestions(@Body HashMap requestMap);

    @POST("dalderix/account/channel/home")
    Flowable<QuavaVoHaoEntity> getQuavavoHaoChannelHome(@Body HashMap requestMap);

    @POST("answer-user/search")
    Flowable<RecmdUserEntity> searchUsers(@Body HashMap requestMap);

    @POST("answer-user/search/by-key")
    Flowable<RecmdUserEntity> searchUsersByKey(@Body HashMap requestMap);

    @POST("user/attention/user-list")
    Flowable<RecmdUserEntity> getAttentionUserList(@Body HashMap requestMap);

    @POST("user/task/verify")
    Flowable<BaseEntity> submitTaskVerify(@Body HashMap requestMap);

    @POST("api/user/applyMergeAccount")
    Flowable<MergeAccountEntity> applyMergeAccount(@Body HashMap requestMap);

    @POST("api/user/mergeAccount")
    Flowable<MergeResultEntity> mergeAccount(@Body HashMap requestMap);

    @POST("api/user/updateMobileWithCode")
    Flowable<BaseEntity> updateMobileWithCode(@Body HashMap requestMap);

    /**
     * Same path as the GET getContestApplyCount. The HTTP method decides which server action runs.
     */
    @POST("designer-competition/apply")
    Call<ContestApplyEntity> applyContest(@Body HashMap requestMap);

    @POST("user/history-drafts")
    Flowable<PostListEntity> getHistoryDrafts(@Body HashMap requestMap);

    @POST("message/list")
    Call<MessageContentListEntity> listMessages(@Body HashMap requestMap);

    @POST("bid/submit")
    Flowable<ReservationResult> submitBid(@Body HashMap requestMap);

    @GET("index/v2/video")
    Flowable<HomeVideoListEntity> getHomeVideos();

    @POST("api/user/reset-password")
    Flowable<BaseEntity> resetPassword(@Body HashMap requestMap);

    @GET("index/v2/vr")
    Flowable<HomeVrListEntity> getHomeVrList();

    /**
     * The path string is passed to the server exactly as written, including every character inside
     * the quotes.
     */
    @POST("message/interact/unread ")
    Flowable<InteractUnreadEntity> getInteractUnread(@Body HashMap requestMap);

    @GET("index/v2/special")
    Flowable<HomeSpecialListEntity> getHomeSpecials();

    @POST("message/interact/list")
    Flowable<MessageListEntity> listInteractMessages(@Body HashMap requestMap);

    @GET("index/v2/article")
    Flowable<HomeArticleListEntity> getHomeArticles();

    /**
     * Same path as searchWaitReplyQuestions, but the response is parsed as a QuestionListEntity.
     */
    @retrofit2.http.POST("user/wait-reply-questions")
    Flowable<QuestionListEntity> listWaitReplyQuestions(@Body HashMap requestMap);

    @GET("index/v2/guide/picture")
    Flowable<MeituGuideListEntity> getMeituGuide();

    @POST("user/face-image/update")
    Flowable<BaseEntity> updateFaceImage(@Body HashMap requestMap);

    @GET("index/v2/question")
    Flowable<HomeQAListEntity> getHomeQuestions();

    /**
     * A Call variant of updateFaceImage, for callers that need a synchronous or enqueued request.
     */
    @POST("user/face-image/update")
    Call<BaseEntity> updateFaceImageCall(@Body HashMap requestMap);


    @GET("design-case/label-category")
    Flowable<CaseListLabelEntity> getCaseLabelCategories();

    @POST("new-note/search/top")
    Flowable<TopListEntity> searchTopPosts(@Body HashMap requestMap);

    @retrofit2.http.POST("subscribe/has-attention")
    Flowable<AttentionEntity> checkHasAttention(@Body HashMap requestMap);

    @POST("new-note/search/wait-audit")
    Flowable<PostListEntity> searchWaitAuditPosts(@Body HashMap requestMap);

    @POST("new-note/audit")
    Flowable<BaseEntity> auditPost(@Body HashMap requestMap);

    @POST("new-note/set-lock")
    Flowable<BaseEntity> setPostLock(@Body HashMap requestMap);

    @POST("new-note/set-top")
    Flowable<BaseEntity> setPostTop(@Body HashMap requestMap);

    @POST("new-note/set-recommend")
    Flowable<BaseEntity> setPostRecommend(@Body HashMap requestMap);

    @POST("new-note/set-down")
    Flowable<BaseEntity> setPostDown(@Body HashMap requestMap);

    @POST("new-note/move")
    Flowable<BaseEntity> movePost(@Body HashMap requestMap);

    @POST("strategy/article/search")
    Flowable<ArticleListEntity> searchStrategyArticles(@Body HashMap requestMap);

    @retrofit2.http.POST("article/related")
    Flowable<VideoListEntity> getRelatedArticles(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/v2/single/search")
    Flowable<MeituListEntity> searchSingleMeitu(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/3d/search")
    Flowable<MeituListEntity> search3DMeitu(@Body HashMap requestMap);

    @retrofit2.http.POST("picture/v2/multi/search")
    Flowable<MeituListEntity> searchMultiMeitu(@Body HashMap requestMap);

    @POST("collect/status")
    Flowable<CollectedStatusEntity> getCollectStatus(@Body HashMap requestMap);

    @POST("diary/search")
    Flowable<ZMDiaryListResultEntity> searchDiaries(@Body HashMap requestMap);

    @POST("diary/detail")
    Flowable<DiaryDetailResultEntity> getDiaryDetail(@Body HashMap requestMap);

    @POST("support")
    Flowable<BaseEntity> postSupport(@Body HashMap requestMap);

    @POST("user/task/coin-history")
    Flowable<CoinDetailSvrEntity> getCoinHistory(@Body HashMap requestMap);

    @POST("user/task/operate")
    Flowable<CoinResult> operateTask(@Body HashMap requestMap);

    @GET("strategy/category/detail")
    Flowable<RaidersListHeaderEntity> getStrategyCategoryDetail(@Query("id") int id);

    @GET("question/{id}")
    Flowable<QuestionDetailEntity> getQuestionDetail(@Path("id") String questionId);

    /**
     * commentId is optional. A null value leaves it out of the query string, and the request then
     * matches getPostDetailById.
     */
    @GET("new-note/{id}")
    Flowable<PostDetailEntity> getPostDetail(@Path("id") String postId, @Query("commentId") String commentId);

    @POST("api/user/login")
    Flowable<LoginEntity> login(@Body HashMap<String, Object> requestMap);

    @GET("community-new/icon")
    Flowable<CircleIconListEntity> getCommunityIcons(@Header("needCache") boolean needCache);

    /**
     * Logout returns a Call so it can be fired without subscribing to an Flowable.
     */
    @GET("api/user/logout")
    Call<BaseEntity> logoutUser();

    /** Binds the account being registered to the phone the user verified. */
    @POST("api/user/bindAccount")
    Flowable<BaseEntity> bindAccount(@Body HashMap requestMap);

    @POST("user/history-note-comments")
    Flowable<InfoForumCommentResponseEntity> getHistoryNoteComments(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @POST("/user/collect-notes")
    Flowable<InfoForumCollectResponseEntity> getCollectedNotes(@Body HashMap requestMap);

    @POST("article/video/search")
    Flowable<VideoListResult> searchVideoArticles(@Body HashMap requestMap);

    @POST("special/random")
    Flowable<VideoSpeciaResult> getRandomSpecials(@Body HashMap requestMap);

    @retrofit2.http.POST("album/search")
    Flowable<InspirationAtlasEntity> searchAlbums(@Body HashMap requestMap);

    @POST("album/save")
    Flowable<SaveAtlasResult> saveAlbum(@Body HashMap requestMap);

    @retrofit2.http.POST("album/detail/list")
    Flowable<MeituListEntity> getAlbumDetailList(@Body HashMap requestMap);

    @POST("album/move")
    Flowable<BaseEntity> moveAlbum(@Body HashMap requestMap);

    @POST("album/batch-delete")
    Flowable<BaseEntity> batchDeleteAlbums(@Body HashMap requestMap);

    @POST("design-case/album")
    Flowable<CaseAlbumResultEntity> getCaseAlbum(@Body HashMap requestMap);

    @POST("design-case/list")
    Flowable<CaseListEntity> listDesignCases(@Body HashMap requestMap);

    @POST("design-case/collect-list")
    Flowable<CaseListEntity> listCollectedDesignCases(@Body HashMap requestMap);

    @POST("review/search")
    Flowable<ReviewSearchListEntity> searchReviews(@Body HashMap<String, Object> requestMap);

    @POST("review/submit")
    Flowable<ReviewSubmitEntity> submitReview(@Body HashMap<String, Object> requestMap);

    @POST("user/attention/company")
    Flowable<MyWomCompanyListEntity> getAttentionCompanies(@Body HashMap requestMap);

    @POST("user/attention/shop")
    Flowable<MyWangPuListEntity> getAttentionShops(@Body HashMap requestMap);

    @POST("collect/statistics")
    Flowable<CollectStatisticsEntity> getCollectStatistics(@Body HashMap<String, Object> requestMap);

    /**
     * Spelling out the package in retrofit2.http.Body is the same annotation as the imported Body.
     */
    @POST("favorite/vr")
    Flowable<Collect3DResult> getFavoriteVr(@retrofit2.http.Body HashMap<String, Object> requestMap);

    @POST("favorite/video")
    Flowable<VideoListResult> getFavoriteVideos(@retrofit2.http.Body HashMap<String, Object> requestMap);

    @retrofit2.http.POST("favorite/news")
    Flowable<ArticleListEntity> getFavoriteNews(@Body HashMap<String, Object> requestMap);

    @retrofit2.http.POST("collect/question")
    Flowable<CollectQAListEntity> getCollectedQuestions(@Body HashMap<String, Object> requestMap);

    @GET("decoration/schedule/check")
    Flowable<CheckDecorationEntity> checkDecorationSchedule();

    @GET("answer/{id}")
    Flowable<ReplyDetailEntity> getReplyDetailById(@Path("id") String replyId);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @retrofit2.http.POST("/api/user/login-account")
    Flowable<LoginEntity> loginAccount(@Body HashMap<String, Object> requestMap);

    @GET("message/unread")
    Flowable<MessageUnReadEntity> getUnreadMessages(@Header("needCache") boolean needCache);

    @GET("decoration/schedule")
    Flowable<DecorationProgressEntity> getDecorationSchedule();

    @GET("recommend/question/{id}")
    Flowable<QuestionListEntity> getRecommendQuestion(@Path("id") String id);

    @retrofit2.http.POST("comment/list")
    Flowable<ArticleDetailEntity> listComments(@Body HashMap<String, Object> requestMap);

    /**
     * The parameter only sets the needCache header. No channel_type is sent, unlike
     * getChannelBanners on the same path.
     */
    @GET("ad/banner")
    Flowable<BannerAdEntity> getBannerAdsWithCache(@Header("needCache") boolean needCatch);

    @GET("new-note/{id}")
    Flowable<PostDetailEntity> getPostDetailById(@Path("id") String postId);

    @POST("collect")
    Flowable<BaseEntity> collectItem(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/question/home")
    Flowable<WendaIndexEntity> getQuestionHome(@Header("needCache") boolean needCatch);

    @GET("bind-device")
    Call<BaseEntity> bindDevice();

    @retrofit2.http.GET("answer-user/category")
    Flowable<ReplierCategoryListEntity> getReplierCategories();

    @retrofit2.http.GET("community-new/detail")
    Flowable<CommunityDetailEntity> getCommunityDetail(@Query("id") String communityId);

    @POST("collect/cancel")
    Flowable<BaseEntity> cancelCollect(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/label/category")
    Flowable<WendaCategoryListEntity> getWendaLabelCategories(@Header("needCache") boolean needCatch);

    @GET("user/detail")
    Flowable<LoginEntity> getUserDetail();

    /**
     * The parameter is sent as the "label" query value, whatever its Java name is.
     */
    @retrofit2.http.GET("answer-category")
    Flowable<AnswerCategoryEntity> getAnswerCategories(@Query("label")String token);

    @POST("comment/add")
    Flowable<CommentItemEntity> addComment(@Body HashMap requestMap);

    @GET("picture/v2/single/category")
    Flowable<LabelListEntity> getSingleMeituCategories(@Header("needCache") boolean needCatch);

    @retrofit2.http.GET("community-new/category")
    Flowable<CommunityCategoryEntity> getCommunityCategories();

    /**
     * This is a GET with a side effect on the question. Anything that retries or caches GET
     * requests could repeat or skip it.
     */
    @GET("question/ignore/{id}")
    Flowable<BaseEntity> ignoreQuestion(@Path("id") String id);

    @POST("comment/add")
    Flowable<CommentItemEntity> addCommentItem(@Body HashMap requestMap);

    @GET("picture/3d/category")
    Flowable<LabelListEntity> get3DMeituCategories(@Header("needCache") boolean needCatch);

    @retrofit2.http.GET("community-new/list")
    Flowable<CommunityListEntity> getCommunityList();

    @GET("special/{id}")
    Flowable<SpecailDetailEntity> getSpecialDetail(@Path("id") String specialId);

    @POST("comment/del")
    Flowable<BaseEntity> deleteComment(@Body HashMap requestMap);

    @GET("picture/v2/multi/category")
    Flowable<LabelListEntity> getMultiMeituCategories(@Header("needCache") boolean needCatch);

    @POST("promotion/obtain/check")
    Flowable<PromotionEntity> checkPromotionObtain();

    @GET("special/related")
    Flowable<SpecailListEntity> getRelatedSpecials(@Query("id") String postId);

    @POST("comment/support")
    Flowable<GoldEntity> supportComment(@Body HashMap requestMap);

    @GET("channel/all")
    Flowable<ChannelListEntity> getAllChannels();

    @retrofit2.http.GET("community-new/get-by-second")
    Flowable<CommunityItemBean> getCommunityBySecond(@Query("id") String id);


    @POST("comment/detail")
    Flowable<CommentItemEntity> getCommentDetail(@Body HashMap requestMap);

    @GET("city/area/all")
    Flowable<CityListEntity> getAllCityAreas();

    /**
     * Deletion goes through a GET, so the same retry and cache concern applies as for
     * ignoreQuestion.
     */
    @GET("new-note/delete/{id}")
    Flowable<BaseEntity> deletePost(@Path("id") String postId);

    @POST("subscribe/attention/cancel")
    Flowable<CoinEntity> cancelAttention(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/question/recommend")
    Flowable<WendaEntity> getRecommendedQuestions();

    @GET("ad/note/banner")
    Flowable<NoteBannerResultEntity> getNoteBanner(@Query("id") String postId);

    @retrofit2.http.POST("subscribe/attention")
    Flowable<CoinEntity> attend(@Body HashMap requestMap);

    @POST("video/upload-sign")
    Flowable<VideoSignEntity> getVideoUploadSign();

    /**
     * The timestamp is sent as a string exactly as the caller formats it.
     */
    @GET("new-note/increase-statistics")
    Flowable<DailyNewNoteEntity> increasePostStatistics(@Query("timestamp") String timestamp);

    @retrofit2.http.POST("subscribe/attention")
    Call<CoinEntity> attendCall(@Body HashMap requestMap);

    @GET("user/my-ask/info")
    Flowable<AskInfoEntity> getMyAskInfo();

    @GET("picture/v2/detail")
    Flowable<MeituDetailInfo> getMeituDetail(@Query("id") String meituId);

    @POST("subscribe/attention/cancel")
    Call<CoinEntity> cancelAttentionCall(@Body HashMap requestMap);

    @GET("new-note/audit/reasons")
    Flowable<AuditReasonListEntity> getAuditReasons();

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/picture/case/info")
    Flowable<PictureCaseInfoEntity> getPictureCaseInfo(@Query("id") String id);

    @POST("comment/reply/list")
    Flowable<ReplyCommentEntity> listCommentReplies(@Body HashMap requestMap);

    @GET("strategy/category")
    Flowable<RaidersStageListEntity> getStrategyCategories();

    /**
     * The parameter is sent as the "userId" query value.
     */
    @GET("answer-user/basic-info")
    Flowable<InfoUserResultEntity> getReplierBasicInfo(@Query("userId")String token);

    @GET("decoration/treasure")
    Flowable<StrategyEntity> getDecorationTreasure(@QueryMap HashMap<String, Object> requestMap);

    @GET("warm-home/list")
    Flowable<WarmHomeListEntity> getWarmHomeList();

    @GET("new-note/draft")
    Flowable<PostEntityResult> getPostDraft(@Query("id") String postId);

    @POST("decoration/schedule/change")
    Flowable<BaseEntity> changeDecorationSchedule(@Body HashMap requestMap);

    @GET("special/category")
    Flowable<TopicFilterListEntity> getSpecialCategories();

    /**
     * Deletion goes through a GET with the id as a query value. A null id is left out rather than
     * rejected.
     */
    @GET("album/delete")
    Flowable<BaseEntity> deleteAlbum(@Query("id") String albumId);

    /**
     * "support" is declared three times. This copy and postSupportCall parse the reply as a
     * CoinEntity, while postSupport uses a BaseEntity.
     */
    @POST("support")
    Flowable<CoinEntity> postSupportCoin(@Body HashMap requestMap);

    @GET("user/data")
    Flowable<MeDataEntity> getUserData();

    @GET("album/detail")
    Flowable<InspirationDetailResult> getAlbumDetail(@Query("id") String albumId);

    @POST("support")
    Call<CoinEntity> postSupportCall(@Body HashMap requestMap);

    @GET("user/reservation")
    Flowable<MeReservationListEntity> getUserReservations();

    @GET("design-case/detail")
    Flowable<CaseDetailEntity> getCaseDetail(@Query("id") String id);

    @POST("comment/new-list")
    Flowable<ArticleDetailEntity> listNewComments(@Body HashMap requestMap);

    @GET("picture/free-number")
    Flowable<FreePlaceEntity> getFreePlaceNumber();

    @POST("picture/free-apply")
    Flowable<BaseEntity> applyFreePicture(@Body HashMap requestMap);

    @POST("question/answer-list")
    Flowable<AnswerListEntity> listQuestionAnswers(@Body HashMap requestMap);

    @GET("diary/category")
    Flowable<LabelListEntity> getDiaryCategories();

    /**
     * Same path as searchUsers, but the response is parsed as a ReplierListEntity instead of a
     * RecmdUserEntity.
     */
    @POST("answer-user/search")
    Flowable<ReplierListEntity> searchRepliers(@Body HashMap requestMap);

    @GET("new-note/recommend/latest")
    Flowable<ForumPostResponseEntity> getLatestRecommendedPosts();

    @POST("answer-user/invite/list")
    Flowable<ReplierListEntity> listRepliersInvited(@Body HashMap requestMap);

    /**
     * This path is absolute from the host root because of the leading "/".
     */
    @GET("/picture/recommend")
    Flowable<RecommendEntity> getRecommendedPictures();

    @POST("answer-user/invite")
    Flowable<BaseEntity> inviteReplier(@Body HashMap requestMap);

    @GET("user/task/about-level")
    Flowable<CoinAboutLevelSvrEntity> getAboutLevel();

    @POST("oppose")
    Flowable<BaseEntity> postOppose(@Body HashMap requestMap);



    @POST("comment/action")
    Flowable<BaseEntity> postComment(@Body HashMap requestMap);

    /** Sends a comment (the article comment box's publishComment); the reply is the comment stored. */
    @POST("comment/add")
    Flowable<CommentItemEntity> getComments(@Body HashMap requestMap);

    @POST("user/action")
    Flowable<BaseEntity> postUserAction(@Body HashMap requestMap);

    @POST("comment/hot")
    Flowable<CommentItemEntity> getHotComments(@Body HashMap requestMap);

    @POST("user/task/coin")
    Flowable<CoinEntity> requestCoinBalance(@Body HashMap requestMap);

    @POST("user/task/coin-history")
    Flowable<CoinEntity> requestCoinHistory(@Body HashMap requestMap);

    @POST("user/task/coin-exchange")
    Flowable<CoinEntity> requestCoinExchange(@Body HashMap requestMap);

    @POST("user/task/data")
    Flowable<BaseEntity> postTaskData(@Body HashMap requestMap);

    @GET("album/support")
    Flowable<BaseEntity> likeAtlas(@Query("album_id") String id);

    @POST("picture/feedback")
    Flowable<BaseEntity> submitMeituFeedback(@Body HashMap requestMap);

    @POST("picture/report")
    Flowable<BaseEntity> submitMeituReport(@Body HashMap requestMap);

    @POST("entity/detail")
    Flowable<BaseEntity> getEntityDetail(@Body HashMap requestMap);

    @POST("new-note/action")
    Flowable<BaseEntity> submitPostAction(@Body HashMap requestMap);

    @POST("new-note/report")
    Flowable<BaseEntity> reportPost(@Body HashMap requestMap);

    @POST("new-note/share")
    Flowable<BaseEntity> postShare(@Body HashMap requestMap);

    @POST("new-note/delete")
    Flowable<BaseEntity> postDelete(@Body HashMap requestMap);

    @POST("subscribe/attention/cancel")
    Flowable<BaseEntity> postUnfollow(@Body HashMap requestMap);

    @POST("user/task/submit")
    Flowable<BaseEntity> submitTask(@Body HashMap requestMap);

    @POST("user/task/reward")
    Flowable<BaseEntity> submitTaskReward(@Body HashMap requestMap);

    @POST("question/action")
    Flowable<BaseEntity> submitQuestionAction(@Body HashMap requestMap);

    @POST("pay/question")
    Flowable<BaseEntity> payFee(@Body HashMap requestMap);

    @POST("answer/update")
    Flowable<BaseEntity> updateReply(@Body HashMap requestMap);

    // The live rooms (the host's and the audience's).

    @GET("webcast/{id}")
    Flowable<LiveRoomDetailEntity> getLiveRoomDetail(@Path("id") String id);

    @POST("webcast/history")
    Flowable<RecordsBaseEntity<LiveHistoryMsgBean>> getLiveHistory(@Body Map params);

    @POST("webcast/user/search")
    Flowable<RecordsBaseEntity<UserSearchInfoBean>> searchLiveUsers(@Body Map params);

    @POST("webcast/viewer-count")
    Flowable<LiveStatisticsNumEntity> getLiveViewerCount(@Body Map params);

    @POST("webcast/support-count")
    Flowable<LiveStatisticsNumEntity> getLiveSupportCount(@Body Map params);

    @POST("webcast/like")
    Flowable<BaseEntity> likeLive(@Body Map params);

    @POST("webcast/icon")
    Flowable<LiveIconEntity> getLiveIcon(@Body Map params);

    @POST("webcast/brand/list")
    Flowable<LiveBrandEntity> getLiveBrands(@Body Map params);

    @POST("webcast/status")
    Flowable<TBaseEntity<LiveStatusBean>> getLiveStatus(@Body Map params);

    @POST("webcast/status/update")
    Flowable<BaseEntity> updateLiveStatus(@Body Map params);

    @POST("webcast/heartbeat")
    Flowable<BaseEntity> sendLiveHeartbeat(@Body Map params);

    @POST("webcast/comment/add")
    Flowable<BaseEntity> addLiveComment(@Body Map params);

    @POST("webcast/connect/switch")
    Flowable<BaseEntity> switchLiveConnect(@Body Map params);

    @POST("webcast/connect/status")
    Flowable<BaseEntity> getLiveConnectStatus(@Body Map params);

    @POST("webcast/invitation/status")
    Flowable<BaseEntity> updateLiveInvitation(@Body Map params);

    @POST("webcast/reservation")
    Flowable<BaseEntity> submitLiveReservation(@Body Map params);

    @POST("webcast/event")
    Flowable<BaseEntity> reportLiveEvent(@Body Map params);

    @POST("webcast/ad")
    Flowable<LiveAdEntity> getLiveAd(@Body Map params);

    // The video detail screens.

    @POST("article/video/special")
    Flowable<VideoListResult> listSpecialVideoArticles(@Body HashMap requestMap);

    @POST("webcast/recommend")
    Flowable<DetailRecommendLiveEntity> getRecommendLive(@Body HashMap requestMap);

    @GET("designer/verify")
    Flowable<DesignerVerifyEntity> verifyDesigner(@Query("designer_id") String designerId);

    @GET("video/topic/{id}")
    Flowable<VideoTopicDetailResult> getVideoTopicDetail(@Path("id") String topicId);

    @GET("video/topic/list")
    Flowable<VideoTopicListResult> getVideoTopicList(@Query("page_index") int pageIndex, @Query("page_size") int pageSize);

    @GET("video/album/{id}")
    Flowable<TBaseEntity<NVideoAlbumEntity>> getVideoAlbum(@Path("id") long albumId);

    /** Saves (status 1: publishes) a note of a diary. */
    @POST("diary/note/save")
    Flowable<com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.post.NoteItem>> saveDiaryNote(@Body HashMap requestMap);

    /**
     * Same path as getComments, but the response is parsed as a page of a community topic's
     * comments (entity_id, entity_type 20, order_by, page_index, page_size).
     */
    @POST("comment/search")
    Flowable<com.selsavex.zixun.model.community.CommunityTopicCommentListEntity> searchTopicComments(@Body HashMap requestMap);

    /** A community topic with its texts, share, award and PK fields. */
    @GET("topic/detail")
    Flowable<com.selsavex.zixun.model.community.CommunityTopicDetailEntity> getTopicDetail(@Query("id") String topicId);

    /** A forum plate with its counts, hot topics, theme tags, top notes and share. */
    @GET("community-new/plate")
    Flowable<com.selsavex.zixun.model.community.PlateInfoEntity> getPlateInfo(@Query("id") String plateId);

    /** A page of the user's unpublished diary notes (page_index, page_size). */
    @POST("user/history-diary-drafts")
    Flowable<com.selsavex.zixun.model.RecordsBaseEntity<com.selsavex.zixun.model.post.NoteItem>> getDiaryDrafts(@Body HashMap requestMap);

    /** Deletes an unpublished diary note. */
    @GET("diary/note/delete")
    Flowable<BaseEntity> deleteDiaryNote(@Query("id") String noteId);
    // Complaints and praises.
    /** Whether the user may write a complaint: the shops (orders) it can name. */
    @POST("complaint/check")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintCheckEntity> checkComplaint(@Body HashMap requestMap);

    /** A page of complaints or praises (type, page, limit, filters). */
    @POST("complaint/list")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintListEntity> getComplaintList(@Body HashMap requestMap);

    /** A complaint with its process, card and build info (id). */
    @POST("complaint/detail")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintDetailEntity> getComplaintDetail(@Body HashMap requestMap);

    /** The complaint itself, as its author edits it (id). */
    @POST("complaint/info")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintDetailBasicEntity> getComplaintInfo(@Body HashMap requestMap);

    /** Creates (no id) or updates (id) a complaint. */
    @POST("complaint/save")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintSaveEntity> saveComplaint(@Body HashMap requestMap);

    @GET("complaint/problem-types")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintQuestionEntity> getComplaintProblemTypes();

    @GET("complaint/request-types")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintRequirementEntity> getComplaintRequestTypes();

    /** A page of a complaint's comments (complaint_id, page, limit). */
    @POST("complaint/comment/list")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintCommentListEntity> getComplaintComments(@Body HashMap requestMap);

    @POST("complaint/comment/delete")
    Flowable<BaseEntity> deleteComplaintComment(@Body HashMap requestMap);

    /** The author says whether the complaint was solved (complaint_id, is_finish). */
    @POST("complaint/finish")
    Flowable<BaseEntity> finishComplaint(@Body HashMap requestMap);

    /** Takes a side on a complaint (id, user_type 1 the owner, 2 the shop). */
    @POST("complaint/stand")
    Flowable<BaseEntity> standComplaint(@Body HashMap requestMap);

    /** Scores the customer service's handling of a complaint. */
    @POST("complaint/score")
    Flowable<BaseEntity> scoreComplaint(@Body HashMap requestMap);

    /** The cities complaints can be filtered by. */
    @POST("complaint/city")
    Flowable<com.selsavex.zixun.model.complaint.ComplaintCityEntity> getComplaintCities(@Body HashMap requestMap);

    /** A page of owners' praises. */
    @POST("complaint/praise/list")
    Flowable<com.selsavex.core.model.TBaseDataEntity<com.selsavex.zixun.model.complaint.UserPraiseEntity>> getUserPraiseList(@Body HashMap requestMap);

    // A diary's city choice.
    /** The provinces with their cities. */
    @GET("city/province/all")
    Flowable<RecordsBaseEntity<com.selsavex.zixun.model.city.ProvinceBean>> getProvinces();

    // Diary management.
    /** A diary with its notes, as its author manages it. */
    @GET("diary/{id}")
    Flowable<com.selsavex.zixun.model.diary.DiaryDetailEntity> getManagedDiary(@Path("id") String diaryId);

    @GET("diary/note/{id}")
    Flowable<com.selsavex.core.model.TBaseEntity<com.selsavex.zixun.model.post.NoteItem>> getDiaryNote(@Path("id") String noteId);

    @POST("diary/note/delete")
    Flowable<BaseEntity> deleteDiaryNote(@Body HashMap requestMap);

    /** A page of a diary's notes (diary_id, status, page_index, page_size, stage). */
    @POST("diary/note/search")
    Flowable<com.selsavex.core.model.RecordsBaseEntity<com.selsavex.zixun.model.post.NoteItem>> searchDiaryNotes(@Body HashMap requestMap);

    // Diary creation.
    /** Creates a diary, or (with its id) saves its house facts: area, style, house type, budget, city. */
    @POST("diary/save")
    Flowable<com.selsavex.zixun.model.diary.DiaryDetailEntity> saveDiary(@Body HashMap requestMap);
    // Home screen.

    @POST("webcast/list")
    Flowable<com.selsavex.zixun.model.home.HomeLiveEntity> getHomeLives(@Body Map params);

    @POST("index/today-rank")
    Flowable<com.selsavex.zixun.model.home.HomeTodayRankEntity> getTodayRank(@Body Map params);

    @GET("area/city-list")
    Flowable<com.selsavex.zixun.model.city.NCityListEntity> getCityList();

    @GET("index/hot-words")
    Flowable<com.selsavex.core.model.TBaseListEntity<com.selsavex.zixun.model.home.CHotWordBean>> getHomeHotWords(@Query("app_index") String appIndex);

    @GET("ad/banner")
    Flowable<BannerAdEntity> getBannerAds(@Query("position_ids") String positionIds);

    @GET("ad/suspension")
    Flowable<com.selsavex.zixun.model.home.SuspensionAdEntity> getSuspensionAds(@Query("position_ids") String positionIds);

    @GET("index/plus")
    Flowable<com.selsavex.zixun.model.home.IndexPlusEntity> getIndexPlus(@Query("app_index") String appIndex);

    @POST("webcast/order")
    Flowable<com.selsavex.zixun.model.live.LiveOrderEntity> submitLiveOrder(@Body HashMap requestMap);

    @POST("designer/reservation/memo")
    Flowable<BaseEntity> submitReservationMemo(@Body HashMap requestMap);

    @POST("designer/reservation")
    Flowable<com.selsavex.zixun.model.cases.ReservationEntity> submitReservation(@Body HashMap requestMap);

    @POST("designer/reservation/one-key")
    Flowable<BaseEntity> reserveDesigner(@Body HashMap requestMap);

    @POST("designer/reservation/find")
    Flowable<BaseEntity> submitDesignerBooking(@Body HashMap requestMap);

    @POST("collect/add")
    Flowable<BaseEntity> addCollect(@Body HashMap requestMap);

    @POST("support/add")
    Call<CoinEntity> supportCall(@Body HashMap params);

    @POST("complaint/support")
    Call<com.selsavex.zixun.model.complaint.ComplaintBaseEntity> voteComplaint(@Header("user-id") String userId, @Body HashMap params);
    // The learn-decoration tab.
    /** A page of design cases of a city (city_id, page_index, page_size). */
    @POST("design-case/v2/list")
    Flowable<com.selsavex.zixun.model.cases.NMoreCaseEntity> searchDesignCases(@Body HashMap requestMap);

    /** The same search as searchMultiMeitu, read as atlases with their pictures. */
    @POST("picture/v2/multi/search")
    Flowable<com.selsavex.zixun.model.meitu.MeituListEntity2> searchMultiMeitu2(@Body HashMap requestMap);

    /** The decoration topics of a style (style_id). */
    @POST("special/decoration/list")
    Flowable<com.selsavex.zixun.model.home.decoration.DecorationTopicListEntity> getDecorationTopics(@Body HashMap requestMap);

    /** The videos of a video special (special_id, page_index, page_size). */
    @POST("special/video/list")
    Flowable<RecordsBaseEntity<com.selsavex.zixun.model.home.decoration.VideoSpecialEntity>> getVideoSpecials(@Body HashMap requestMap);

    /** The tags of the video specials. */
    @GET("special/video/tags")
    Flowable<RecordsBaseEntity<com.selsavex.zixun.model.home.decoration.VideoTag>> getVideoTags();
    /** The user's comments on videos (page_index, page_size); the same page shape as the post comments. */
    @POST("user/history-video-comments")
    Flowable<InfoForumCommentResponseEntity> getHistoryVideoComments(@Body HashMap requestMap);

    /** The user's comments on articles (page_index, page_size). */
    @POST("user/history-article-comments")
    Flowable<InfoForumCommentResponseEntity> getHistoryArticleComments(@Body HashMap requestMap);

    /** The user's comments on design cases (page_index, page_size). */
    @POST("user/history-case-comments")
    Flowable<InfoForumCommentResponseEntity> getHistoryCaseComments(@Body HashMap requestMap);

    /** The user's comments on 3D pictures (page_index, page_size). */
    @POST("user/history-3d-comments")
    Flowable<InfoForumCommentResponseEntity> getHistory3dComments(@Body HashMap requestMap);

    /** The Qijiabao application already filed for a customer (customer_id, operator_name, operator_role). */
    @POST("qjb/apply/query")
    Flowable<TBaseEntity<com.selsavex.zixun.model.user.OrderQjbQueryBean>> queryQjbApply(@Body Map params);

    /** Files or updates a customer's Qijiabao application; answers the application's id. */
    @POST("qjb/apply/save")
    Flowable<TBaseEntity<com.selsavex.zixun.model.user.OrderQjbSaveBean>> saveQjbApply(@Body Map params);

    /** A customer's contract and budget (amount, dates, pictures). */
    @POST("qjb/contract-budget/query")
    Flowable<TBaseEntity<com.selsavex.zixun.model.user.ContractBudgetQueryBean>> queryContractBudget(@Body Map params);

    /** Saves a customer's contract amount and dates; answers the record's id. */
    @POST("qjb/contract-budget/save")
    Flowable<TBaseEntity<com.selsavex.zixun.model.user.ContractBudgetSaveBean>> saveContractBudget(@Body Map params);
}
