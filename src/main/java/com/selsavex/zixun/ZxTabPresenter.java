/*
 * Turns the view's query map into a company request through BasePresenter3.request, normalises the
 * answer into a fresh list and reports empty first pages; it also sends click reports and warms
 * Fresco's disk cache.
 */
package com.selsavex.zixun;

import android.net.Uri;

import backend.Backend;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selsavex.zixun.api.ContentApi;
import com.selsavex.zixun.model.home.zx.CompanyItemNew;
import com.selsavex.zixun.model.home.zx.ZxCompanyNewListEntity;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Loads the decoration company list a page at a time, with the filters the view names.
 */
public class ZxTabPresenter extends BasePresenter3<ContentApi, ZxTabView> {

    public ZxTabPresenter(ZxTabView view) {
        super(view);
    }

    /** Loads the page the view asks for; animate tells whether the refresh shows its header. */
    public void loadData(boolean animate) {
        // The map is read once and kept final, so the callback checks the same page_index the
        // request was built with; the view must set the page before this call.
        final HashMap params = mView.getParams();
        request(mRepository.getCompanies(params), new RemoteRequest.ResultCallback2<ZxCompanyNewListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ZxCompanyNewListEntity result) {
                mView.finishLoading();
                // A null result or a null list becomes an empty list; otherwise the list is
                // copied, so the view owns a list separate from the entity.
                ArrayList<CompanyItemNew> companies = result == null || result.getResult() == null
                        ? new ArrayList<CompanyItemNew>() : new ArrayList<>(result.getResult());
                // Only an Integer 0 matches here: a page_index stored as the string "0" or as a
                // Long does not count as a first page, and setNoCompany is not called.
                if (Integer.valueOf(0).equals(params.get("page_index"))) {
                    mView.setNoCompany(companies.isEmpty());
                }
                // With no result, the page passed is 0.
                mView.onCompanyListLoaded(companies, result == null ? 0 : result.getPage());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mView.finishLoading();
            }
        });
    }

    public void loadMore() {
        loadData(false);
    }

    /** Loads the list again from its first page (the view has reset its page). */
    public void refresh() {
        loadData(true);
    }

    /** Reports a click on a promoted company to the address the company gave for it. */
    public void reportUrl(String url) {
        request(mRepository.reportUrl(Backend.url(url)), new RemoteRequest.ResultCallback2<ResponseBody, Error>() {
            @Override
            public void onRemoteResultSuccess(ResponseBody result) {
                // Closing the body is all this does; it frees the connection.
                result.close();
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** Fetches a picture into the disk cache so it shows at once later. */
    public void preloadImage(String url) {
        // Without an initialised Fresco, the prefetch is skipped silently.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
        }
    }
}
