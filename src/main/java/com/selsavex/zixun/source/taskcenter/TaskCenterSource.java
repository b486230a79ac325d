package com.selsavex.zixun.source.taskcenter;

import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;

import io.reactivex.e_2;

import java.util.HashMap;

/**
 * Task-center calls forwarded to the service; parameterless methods send no query data from here.
 */
public class TaskCenterSource extends TaskSource {

    public e_2<TaskCenterDetailEntity> getTaskCenterDetail() {
        return getService().getTaskCenterDetail();
    }

    public e_2<MedalResult> getMedal() {
        return getService().getMedal();
    }

    /**
     * Task submission and reward submission are separate calls; this class does not order or link
     * them.
     */
    public e_2<BaseEntity> submitTask(HashMap queryMap) {
        return getService().submitTask(queryMap);
    }

    public e_2<BaseEntity> submitTaskReward(HashMap queryMap) {
        return getService().submitTaskReward(queryMap);
    }

    public e_2<AuthenticResult> getAuthenticResult() {
        return getService().getAuthenticResult();
    }

    public e_2<DrawOutQuestionResult> getDrawOutQuestion() {
        return getService().getDrawOutQuestion();
    }
}
