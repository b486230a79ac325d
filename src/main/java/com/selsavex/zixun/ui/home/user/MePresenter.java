package com.selsavex.zixun.ui.home.user;

import android.content.Intent;
import android.text.TextUtils;

import com.selsavex.zixun.activity.UserActivity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeDataEntity;
import com.selsavex.zixun.model.user.MeReservationListEntity;
import com.selsavex.zixun.source.ResultCallback;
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

    @Override
    public void onDestroy() {
        // When logged in, this shows loading and the user info, then fetches reservations;
        // otherwise only the login prompt is shown.
        if (AppSettings.isLoggedIn()) {
            view.showLoading();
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
            view.showLogin();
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
                            view.showEmpty();
                        }
                    }
                }));
    }

    public void loadBalances() {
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
                            view.showBalances(balance, designGroupBalance, storeBalance);
                            view.showStatistics(entity.getCardDesc(), entity.getOrderDesc(), entity.getReservationDesc(),
                                    entity.getFavouritesCount(), entity.getForumMessageCount(), entity.getFollowCount(),
                                    entity.getCommentDesc(), entity.getMyQuestionCount());
                        }
                    }
                }));
    }

    public void openSettings() {
        Intent intent = new Intent(view.getContext(), UserActivity.class);
        intent.putExtra("SingType", UserActivity.SingType.SETTING);
        view.getContext().startActivity(intent);
    }

    public void openLogin() {
        view.getContext().startActivity(LoginByPhoneActivity.newIntent((view.getContext())));
    }

    public void openPublishPage() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/page/app/publish.html");
    }

    public void openBusinessPage() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/zx/page/zhaoshang");
    }

    public void openComplaintPage() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/page/tousu.html");
    }

    public void openAboutPage() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/user/about/");
    }

    public void openAccountManager() {
        AccountManagerActivity.start(view.getContext());
    }

    public void updateFaceImage(final String faceImage, ResultCallback<BaseEntity, Error> resultCallback) {
        executeRequest(repository.updateFaceImage(faceImage), resultCallback);
    }

    public void openCardCoupons() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/my_cardcoupons/");
    }

    public void openOrders() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/myorder/");
    }

    public void openReservations() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/yuyue/");
    }

    public void openWenda() {
        view.getContext().startActivity(MyWendaActivity.newIntent(view.getContext()));
    }

    public void openForum() {
        view.getContext().startActivity(MyForumActivity.newIntent(view.getContext()));
    }

    public void openCollections() {
        Intent i = new Intent(view.getContext(), MyCollectionActivity.class);
        view.getContext().startActivity(i);
    }

    public void openAttention() {
        Intent intent = new Intent(view.getContext(), MyAttentionActivity.class);
        view.getContext().startActivity(intent);
    }

    public void openEvaluations() {
        UrlRouter.openUrl(view.getContext(), "http://m.homesite.example/member/evaluate/list");
    }

    public void openTaskCenter() {
        // The query holds JSON, and its quotes are escaped for the Java string.
        UrlRouter.openUrl(view.getContext(), "zxtt://open/native?params={\"url\":\"task_center\"}");
    }

    public void openGuaranteePage() {
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/zx/weixin/guarantee");
    }

    public void openApplyDetail() {
        // reservationId is 0 here if no reservation has been loaded.
        UrlRouter.openUrl(view.getContext(), "http://info.m.homesite.example/newzx/apply_detail?apply_id=" + reservationId);
    }

    public void fetchCurrentLogin(ResultCallback<LoginEntity, Error> callback) {
        executeRequest(repository.fetchCurrentLogin(), callback);
    }
}
