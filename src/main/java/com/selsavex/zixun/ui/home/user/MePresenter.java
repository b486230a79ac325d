package com.selsavex.zixun.ui.home.user;

import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeDataEntity;
import com.selsavex.zixun.model.user.MeReservationListEntity;
import com.selsavex.zixun.source.TaskSource.ResultCallback;
import com.selsavex.zixun.source.user.UserSource;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.base.BasePresenter;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.mine.MyAttentionActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.selsavex.zixun.ui.post.MyForumActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.MyWendaActivity;
import com.selsavex.zixun.util.AppSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the user page. It loads reservation and balance data through UserSource and opens
 * the linked pages and activities.
 */
public class MePresenter extends BasePresenter<UserSource, MeContract.MeView> {

    /**
     * Set from the latest reservation list and appended to the apply detail link. It stays 0 until
     * a non-empty list arrives.
     */
    private int reservationId;

    public MePresenter(MeContract.MeView view) {
        super(view);
    }

    public void start() {
        // When logged in, this shows loading and the user info, then fetches reservations;
        // otherwise only the login prompt is shown.
        if (AppSettings.isLoggedIn()) {
            view.showLoggedInView();
            // Empty strings are the defaults, so showUserInfo still runs when no user info is
            // stored.
            String faceUrl="";
            String userName="";
            if (AppSettings.getUserInfo()!=null){
                faceUrl=AppSettings.getUserInfo().getAbsolute_face_image_url();
                userName=AppSettings.getUserInfo().getNike_name();
            }
            view.showUserInfo(faceUrl, userName);
            loadReservation();
        } else {
            view.showNotLoggedInView();
        }
    }

    private void loadReservation() {
        // The fetch runs on the io scheduler and results arrive on the main thread. The true flag
        // delays errors until queued items have been delivered.
        addDisposable(repository.fetchMeReservations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleReservationList((MeReservationListEntity) o);
                    }

                    public void handleReservationList(MeReservationListEntity entity) throws Exception {
                        // Only the first reservation is shown. When isApply is false or the list
                        // is null or empty, the empty state is shown instead.
                        if (entity.isApply() && entity.getList() != null && entity.getList().size() > 0) {
                            reservationId = entity.getReservationId();
                            view.showReservation(entity.getList().get(0));
                        } else {
                            view.showPublishDemandOnly();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keep the current view state when the fetch fails.
                    }
                }));
    }

    public void refreshUserData() {
        addDisposable(repository.fetchMeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleMeData((MeDataEntity) o);
                    }

                    public void handleMeData(MeDataEntity entity) throws Exception {
                        // A null entity updates nothing. Blank balances show as 0.00, and the
                        // materials balance is passed second and the decoration balance third.
                        if (entity != null) {
                            String balance = "0.00";
                            if (!TextUtils.isEmpty(entity.getBalance())) {
                                balance = entity.getBalance();
                            }
                            String designGroupBalance = "0.00";
                            if (!TextUtils.isEmpty(entity.getMaterialsBalance())) {
                                designGroupBalance = entity.getMaterialsBalance();
                            }
                            String storeBalance = "0.00";
                            if (!TextUtils.isEmpty(entity.getDecorationBalance())) {
                                storeBalance = entity.getDecorationBalance();
                            }
                            view.showAssets(balance, designGroupBalance, storeBalance);
                            view.showStatistics(entity.getCardDesc(), entity.getOrderDesc(), entity.getReservationDesc(),
                                    entity.getFavouritesCount(), entity.getForumMessageCount(), entity.getFollowCount(),
                                    entity.getCommentDesc(), entity.getMyQuestionCount());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Keep the values already shown when the refresh fails.
                    }
                }));
    }

    public void onSettingClick() {
        Intent intent = new Intent(view.getContext(), UserActivity.class);
        intent.putExtra("SingType", UserActivity.SingType.SETTING);
        view.getContext().startActivity(intent);
    }

    public void onNotLoginHeaderClick() {
        view.getContext().startActivity(LoginByPhoneActivity.createIntent((view.getContext())));
    }

    public void onPublishDemandClick() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/page/app/publish.html");
    }

    public void onJoinUsClick() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/zx/page/zhaoshang");
    }

    public void onFeedbackClick() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/page/tousu.html");
    }

    public void onAboutUsClick() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/user/about/");
    }

    public void onUserNameClick() {
        AccountManagerActivity.start(view.getContext());
    }

    public void updateAvatar(final String faceImage, ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.updateFaceImage(faceImage), resultCallback);
    }

    public void onCardClick() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/my_cardcoupons/");
    }

    public void onOrderClick() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/myorder/");
    }

    public void onReservationClick() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/yuyue/");
    }

    public void onQuestionClick() {
        view.getContext().startActivity(MyWendaActivity.newIntent(view.getContext()));
    }

    public void onForumClick() {
        view.getContext().startActivity(MyForumActivity.newIntent(view.getContext()));
    }

    public void onFavouritesClick() {
        Intent i = new Intent(view.getContext(), MyCollectionActivity.class);
        view.getContext().startActivity(i);
    }

    public void onFollowClick() {
        Intent intent = new Intent(view.getContext(), MyAttentionActivity.class);
        view.getContext().startActivity(intent);
    }

    public void onCommentClick() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/evaluate/list");
    }

    public void onTaskCenterClick() {
        // The query holds JSON, and its quotes are escaped for the Java string.
        UrlRouter.openUrl(view.getContext(), "zxtt://open/native?params={\"url\":\"task_center\"}");
    }

    public void onProtectionClick() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/zx/weixin/guarantee");
    }

    public void onMoreReservationClick() {
        // reservationId is 0 here if no reservation has been loaded.
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/newzx/apply_detail?apply_id=" + reservationId);
    }

    public void fetchUserInfo(ResultCallback<LoginEntity, Error> callback) {
        executeRequest(repository.fetchCurrentLogin(), callback);
    }
}
