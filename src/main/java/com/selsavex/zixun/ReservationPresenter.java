/*
 * Sends the designer booking form through the zixun API and finds the user's city through the
 * static lookup in ReservationDialogPresenter.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.city.GeoCityEntity;

import java.util.HashMap;

/** The "find me a designer" booking form: the city the user is in, and the booking itself. */
public class ReservationPresenter extends BasePresenter<ZixunApiService, ReservationParamsProvider> {

    public ReservationPresenter(ReservationParamsProvider view) {
        super(ApiProvider.getApiService(), view);
    }

    /**
     * Yields one GeoCityEntity for the view's location params, or null on a reply that is not 2xx.
     */
    public void loadCities(RemoteRequest.ResultCallback2<GeoCityEntity, Error> callback) {
        ReservationDialogPresenter.lookupGeoCity(mView, callback);
    }

    /** A booking from a React Native page: the one-tap booking of the designer it shows. */
    public void submitFromRn(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        // Builds the same map as reserve; only the endpoint differs: reserveDesigner here,
        // submitDesignerBooking there.
        HashMap<Object, Object> params = new HashMap<>(mView.getSubmitParams());
        params.putAll(mView.getExtraParams());
        request(mSource.reserveDesigner(params), callback);
    }

    public void reserve(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        HashMap<Object, Object> params = new HashMap<>(mView.getSubmitParams());
        // The extra params are put after the submit form, so a key present in both is sent with
        // the extra value.
        params.putAll(mView.getExtraParams());
        request(mSource.submitDesignerBooking(params), callback);
    }
}
