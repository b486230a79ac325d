package com.selsavex.zixun.ui.home.qijiahao;

import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoEntity;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.source.home2.HomeSource;
import com.selsavex.zixun.ui.base.BasePresenter;

import java.util.HashMap;

/**
 * Passes each request from the repository to executeRequest, which delivers the result or error to
 * the given callback.
 */
public class QuavaVoHaoPresenter extends BasePresenter<HomeSource, QuavaVoHaoContract.QuavaVoHaoView> {
    public QuavaVoHaoPresenter(QuavaVoHaoContract.QuavaVoHaoView view) {
        super(view);
    }

    /**
     * bannerId chooses which banner slot to fetch; the fragment asks for 18.
     */
    public void loadBanner(int bannerId, TaskSource.ResultCallback<BannerAdEntity, Error> callback){
        executeRequest(repository.fetchBannerAd(bannerId), callback);
    }

    /**
     * params carries page_index and page_size as built by the fragment.
     */
    public void loadList(HashMap<String, Object> params, TaskSource.ResultCallback<QuavaVoHaoEntity, Error> callback) {
        executeRequest(repository.fetchQuavaVoHaoList(params), callback);
    }

    public void loadRecmdUsers(TaskSource.ResultCallback<RecmdUserEntity, Error> callback){
        executeRequest(repository.fetchHomeRecmdUsers(), callback);
    }
}
