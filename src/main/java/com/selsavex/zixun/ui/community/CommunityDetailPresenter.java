package com.selsavex.zixun.ui.community;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.CommunityDetailEntity;
import com.selsavex.zixun.model.quanzi.CommunityItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads community data and toggles follow state. The view is updated only after a server reply.
 */
public class CommunityDetailPresenter extends BasePresenter<CommunityRepository, CommunityContract.CommunityView> {

    public CommunityDetailPresenter(CommunityContract.CommunityView view) {
        super(view);
    }

    /**
     * Both loads go through executeRequest, which reports to the given callback.
     */
    public void loadCommunityItem(String id, TaskSource.ResultCallback<CommunityItemBean, Error> callback) {
        executeRequest(repository.fetchCommunityItem(id), callback);
    }

    public void loadCommunityDetail(String id, TaskSource.ResultCallback<CommunityDetailEntity, Error> callback) {
        executeRequest(repository.fetchCommunityDetail(id), callback);
    }

    /**
     * The follow request goes through fetchBaseData, which CommunityRepository maps to
     * followCommunity.
     */
    public void follow(final HashMap<String, Object> params) {
        addDisposable(repository.fetchBaseData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        handleEntity(entity);
                    }

                    public void handleEntity(BaseEntity entity) throws Exception {
                        // Only a "success" status marks the community as followed. A null entity
                        // or any other status leaves the view unchanged.
                        if (entity != null && "success".equals(entity.getStatus())) {
                            view.setFollowed(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Uses fetchBaseInfo, which the repository maps to unfollowCommunity.
     */
    public void unfollow(final HashMap<String, Object> params) {
        addDisposable(repository.fetchBaseInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        handleEntity(entity);
                    }

                    public void handleEntity(BaseEntity entity) throws Exception {
                        // Only a "success" status clears the followed state.
                        if (entity != null && "success".equals(entity.getStatus())) {
                            view.setFollowed(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }
}
