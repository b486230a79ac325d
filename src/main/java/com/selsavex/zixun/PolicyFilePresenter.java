/*
 * Set the file url before calling load. The download target is a cache file named from the url's
 * hash, and load shows the loading state before the request starts.
 */
package com.selsavex.zixun;

import java.io.File;

import rx.Observable;

/**
 * Downloads a policy file (PDF) into the app's cache and hands it to the screen; a failed download
 * hands none (the screen offers to download again).
 */
public class PolicyFilePresenter extends PagePresenter<PolicyFileView> {

    private String mFileUrl;
    private boolean mFromRn;

    public void setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
    }

    public void setFromRn(boolean fromRn) {
        mFromRn = fromRn;
    }

    @Override
    public Observable<?> createPageRequest() {
        // The same url always yields the same file name. A negative hash such as -1 is written as
        // ffffffff, so names hold no minus sign, and a null url hashes as the text null.
        File file = FileCacheUtils.getCacheFile(AppContext.getContext(), "policy_" + Integer.toHexString(String.valueOf(mFileUrl).hashCode()) + ".pdf");
        return RequestBuilder.download(mFileUrl, file);
    }

    @Override
    public void load() {
        if (isViewAttached()) {
            mView.showLoading();
            request(createPageRequest(), file -> mView.showPdf((File) file), error -> mView.showPdf(null));
        }
    }
}
