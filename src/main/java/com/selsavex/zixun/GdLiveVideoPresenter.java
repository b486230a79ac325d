/*
 * A page presenter whose page request is a GET carrying the serial number. The loaded result goes
 * to the view as the stream address and snapshot.
 */
package com.selsavex.zixun;

import com.selsavex.zxpt.user.model.json.new_home.GdLiveUrlModel;

import rx.Observable;

/** Asks for the stream address of the site camera with the serial number, on start and again on each load. */
public class GdLiveVideoPresenter extends PagePresenter<GdLiveVideoView> {

    private String mSerialNumber;

    /**
     * Must be set before a load, because every page request reads it again.
     */
    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;
    }

    @Override
    public Observable<?> createPageRequest() {
        return RequestBuilder.get("/zxpt/live/url", GdLiveUrlModel.class, "serial_number", mSerialNumber);
    }

    @Override
    public void onPageLoaded(Object result) {
        mView.setUrlAndThumb((GdLiveUrlModel) result);
    }
}
