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
        addDisposable(dataSource.loadVersionInfo(view.getRequestParams(), view.getChannelId())
                .b(io.reactivex.e.a_2.b())
                .a(io.reactivex.a.b.a_2.a(), true).c(new Consumer() {
                    @Override
                    public void accept(Object versionUpEntity) throws Exception {
                        handleVersion((VersionUpEntity) versionUpEntity);
                    }

                    public void handleVersion(VersionUpEntity versionUpEntity) throws Exception {
                        if(null != versionUpEntity) {
                            view.showVersionUp(versionUpEntity);
                        }
                    }
                })
        );
    }

    public void loadUnReadMessages(){
        addDisposable(dataSource.loadUnreadMessages()
                .b(io.reactivex.e.a_2.b())
                .a(io.reactivex.a.b.a_2.a(), true).c(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleUnread((MessageUnReadEntity) o);
                    }

                    public void handleUnread(MessageUnReadEntity messageUnReadEntities) throws Exception {
                        if(null != messageUnReadEntities) {
                            view.showUnReadMessages(messageUnReadEntities);
                        }
                    }
                }));
    }

    public void loadPromotion(){
        addDisposable(dataSource.loadPromotions()
            .b(io.reactivex.e.a_2.b())
            .a(io.reactivex.a.b.a_2.a(), true).c(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handlePromotion((PromotionEntity) o);
                }

                public void handlePromotion(PromotionEntity promotionEntity) throws Exception {
                    if (null != promotionEntity && promotionEntity.isSuccess() &&
                            !TextUtils.isEmpty(promotionEntity.getCurrentTime()) &&
                            view.isPromotionTime(promotionEntity.getCurrentTime())) {

                        view.showPromotion(promotionEntity.getPromotionUrl());
                    }
                }
            }));
    }

    public void loadForumPosts() {
        addDisposable(dataSource.loadForumHomePosts()
                .b(io.reactivex.e.a_2.b())
                .a(io.reactivex.a.b.a_2.a(), true).c(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        handleForumPosts((ForumPostResponseEntity)response);
                    }

                    public void handleForumPosts(ForumPostResponseEntity response) throws Exception {
                        if(null != response && response.isSuccess() && null != response.getForumPostEntity()) {
                            view.showForumPosts(response.getForumPostEntity());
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
