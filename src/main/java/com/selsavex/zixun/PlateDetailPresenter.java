/*
 * Passes a plate id to the task source's service and delivers the plate info, or the error, to the
 * given callback. Each presenter builds its own task source.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.community.PlateInfoEntity;
import com.selsavex.zixun.source.TaskSource;

/**
 * Loads a forum plate's detail for the plate detail screen.
 */
public class PlateDetailPresenter extends BasePresenter<TaskSource, PlateDetailView> {

    public PlateDetailPresenter(PlateDetailView view) {
        super(new TaskSource(), view);
    }

    public void getPlateInfo(String plateId, RemoteRequest.ResultCallback2<PlateInfoEntity, Error> callback) {
        request(mRepository.getService().getPlateInfo(plateId), callback);
    }
}
