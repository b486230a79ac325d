package com.selsavex.zixun.source.taskcenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * Task-center calls forwarded to the service; parameterless methods send no query data from here.
 */
public class TaskCenterSource extends TaskSource {

    public Flowable<TaskCenterDetailEntity> getTaskCenterDetail() {
        return getService().getTaskCenter();
    }

    public Flowable<CoinResult> fetchConfig(HashMap queryMap) {
        return getService().operateTask(queryMap);
    }

    public Flowable<MedalResult> getMedal() {
        return getService().getHonorMedals();
    }

    /**
     * Task submission and reward submission are separate calls; this class does not order or link
     * them.
     */
    public Flowable<BaseEntity> submitTask(HashMap queryMap) {
        return getService().submitTask(queryMap);
    }

    public Flowable<BaseEntity> submitTaskReward(HashMap queryMap) {
        return getService().submitTaskReward(queryMap);
    }

    public Flowable<BaseEntity> submitVerify(HashMap queryMap) {
        return getService().submitTaskVerify(queryMap);
    }

    public Flowable<AuthenticResult> getAuthenticResult() {
        return getService().getVerifyResult();
    }

    public Flowable<DrawOutQuestionResult> getDrawOutQuestion() {
        return getService().getCashFaq();
    }
}
