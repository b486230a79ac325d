package com.selsavex.zixun.ui.channel;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.home.ChannelListEntity;
import com.selsavex.zixun.source.channel.ChannelDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads and saves the channel list off the main thread; subscriptions are tracked through
 * subscribe so they can be disposed.
 */
public class ChannelPresenter extends BasePresenter<ChannelDataSource,ChannelContract.ChannelView> {

    public ChannelPresenter(ChannelDataSource repository, ChannelContract.ChannelView view) {
        super(repository, view);
    }

    public void doSubscription(){
        loadChannels();
    }

    public void loadChannels(){
      // Work runs on io and results come back on main; the true flag delays errors so items
      // already received are delivered first.
      Disposable disposable=  mSource.loadChannelList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread(),true).subscribe(new Consumer<ChannelListEntity>() {
            @Override
            public void accept(ChannelListEntity channelListEntity) throws Exception {
                onChannelsLoaded(channelListEntity);
            }

            protected void onChannelsLoaded(ChannelListEntity entity) throws Exception{
                // A null entity is ignored and the view keeps what it shows.
                if(entity!=null){
                    mView.showChannels(entity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the view keeps what it shows.
            }
        });
        addDisposable(disposable);
    }

    public void highlightChannel(int id){
        mView.scrollToChannel(id);
    }

    public void saveChannels(){
        // Saving reads the list from the view at call time and never calls back into the view.
        Disposable subscribe = mSource.saveChannelList(mView.getChannelList())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        onSaveResult(baseEntity);
                    }
                    protected void onSaveResult(BaseEntity baseEntity) throws Exception{

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        addDisposable(subscribe);
    }
}
