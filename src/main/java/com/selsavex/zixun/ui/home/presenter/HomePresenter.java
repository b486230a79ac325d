package com.selsavex.zixun.ui.home.presenter;

import android.text.TextUtils;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.VersionUpEntity;
import com.selsavex.zixun.model.forum.ForumPostResponseEntity;
import com.selsavex.zixun.model.home.PromotionEntity;
import com.selsavex.zixun.model.usercenter.MessageUnReadEntity;
import com.selsavex.zixun.source.home.HomeExtraDataSource;

import io.reactivex.functions.Consumer;

public class HomePresenter extends
        BasePresenter<HomeExtraDataSource, HomeContract.HomeView> {

    public HomePresenter(HomeExtraDataSource dataSource, HomeContract.HomeView view) {
        super(dataSource, view);
    }

    public void checkVersion() {
        addDisposable(mSource.loadVersionInfo(mView.getRequestParams(), mView.getChannelId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                    @Override
                    public void accept(Object versionUpEntity) throws Exception {
                        handleVersion((VersionUpEntity) versionUpEntity);
                    }

                    public void handleVersion(VersionUpEntity versionUpEntity) throws Exception {
                        if(null != versionUpEntity) {
                            mView.showVersionUp(versionUpEntity);
                        }
                    }
                })
        );
    }

    public void loadUnReadMessages(){
        addDisposable(mSource.loadUnreadMessages()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleUnread((MessageUnReadEntity) o);
                    }

                    public void handleUnread(MessageUnReadEntity messageUnReadEntities) throws Exception {
                        if(null != messageUnReadEntities) {
                            mView.showUnReadMessages(messageUnReadEntities);
                        }
                    }
                }));
    }

    public void loadPromotion(){
        addDisposable(mSource.loadPromotions()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handlePromotion((PromotionEntity) o);
                }

                public void handlePromotion(PromotionEntity promotionEntity) throws Exception {
                    if (null != promotionEntity && promotionEntity.isSuccess() &&
                            !TextUtils.isEmpty(promotionEntity.getCurrentTime()) &&
                            mView.isPromotionTime(promotionEntity.getCurrentTime())) {

                        mView.showPromotion(promotionEntity.getPromotionUrl());
                    }
                }
            }));
    }

    public void loadForumPosts() {
        addDisposable(mSource.loadForumHomePosts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true).subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        handleForumPosts((ForumPostResponseEntity)response);
                    }

                    public void handleForumPosts(ForumPostResponseEntity response) throws Exception {
                        if(null != response && response.isSuccess() && null != response.getForumPostEntity()) {
                            mView.showForumPosts(response.getForumPostEntity());
                        }
                    }
                }
        ));
    }

    public void loadAll() {
        checkVersion();
        loadUnReadMessages();
        loadPromotion();
    }
}
