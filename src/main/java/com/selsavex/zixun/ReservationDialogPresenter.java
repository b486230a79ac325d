/*
 * Turns a booking form's parameter maps into API calls. Each submit method copies the view's map
 * into a new HashMap and hands the request and the callback to BasePresenter's request. The city
 * lookup is static and takes the view as an argument, so ReservationPresenter reuses it, and it
 * uses a Retrofit Call with enqueue instead.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.api.ApiProvider;
import com.selsavex.zixun.api.ZixunApiService;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.cases.ReservationEntity;
import com.selsavex.zixun.model.city.GeoCityEntity;
import com.selsavex.zixun.model.live.LiveOrderEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends the booking dialogs' requests and finds the city the user is in. */
public class ReservationDialogPresenter extends BasePresenter<ZixunApiService, ReservationParamsProvider> {

    public ReservationDialogPresenter(ReservationParamsProvider view) {
        super(ApiProvider.getApiService(), view);
    }

    /** A booking from a live room's host page. */
    public void submitLiveOrder(RemoteRequest.ResultCallback2<LiveOrderEntity, Error> callback) {
        request(mSource.submitLiveOrder(new HashMap<>(mView.buildPhoneParams())), callback);
    }

    /** A booking for a partner site, left as a memo. */
    public void submitBaseEntity(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.submitReservationMemo(new HashMap<>(mView.buildMemoParams())), callback);
    }

    public void submitReservationEntity(RemoteRequest.ResultCallback2<ReservationEntity, Error> callback) {
        HashMap<Object, Object> params = new HashMap<>(mView.buildParams());
        // The extra params are added last, so on a shared key they win: city=A from buildParams
        // and city=B from buildExtraParams sends city=B.
        params.putAll(mView.buildExtraParams());
        request(mSource.submitReservation(params), callback);
    }

    /** The one-tap booking of a designer. */
    public void reserveDesigner(RemoteRequest.ResultCallback2<BaseEntity, Error> callback) {
        request(mSource.reserveDesigner(new HashMap<>(mView.buildParams())), callback);
    }

    /** The city of the user's position; the callback hears null when it can't be told. */
    public void getGeoCity(final RemoteRequest.ResultCallback2<GeoCityEntity, Error> callback) {
        lookupGeoCity(mView, callback);
    }

    static void lookupGeoCity(ReservationParamsProvider view, final RemoteRequest.ResultCallback2<GeoCityEntity, Error> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The view's map is untyped, so each key is turned into a string with String.valueOf, and
        // a null key becomes the text null.
        for (java.util.Map.Entry<?, ?> entry : view.getLocationParams().entrySet()) {
            params.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        ApiProvider.getApiService().lookupGeoCity(params).enqueue(new Callback<GeoCityEntity>() {
            @Override
            public void onResponse(Call<GeoCityEntity> call, Response<GeoCityEntity> response) {
                // Retrofit calls onResponse for every HTTP reply, and body() is null when the
                // status is not 2xx, so such a reply reaches the callback as a null success, not
                // as a failure.
                callback.onRemoteResultSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GeoCityEntity> call, Throwable t) {
                // Only transport and conversion errors arrive here, wrapped with the Throwable.
                callback.onRemoteResultFail(new Error(t));
            }
        });
    }
}
