package com.selsavex.zixun.ui.task;

import android.app.Application;
import android.content.Context;

import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.task.contract.TaskCenterContract;
import com.selsavex.zixun.ui.task.presenter.TaskCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The task center page: the user's level, coins and daily sign-in come from the server, and
 * signing in earns the day's coins and marks the day signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCenterTest {

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void taskCenterLoadsTheUsersLevelCoinsAndSignIn() {
        TaskCenterDetailEntity.TaskCenterInfo info = loadTaskCenter(new TaskCenterPresenter(new SignInView()));

        assertEquals("Lin", info.getNickName());
        assertEquals("LV3", info.getLevel());
        assertEquals(1250, info.getDalderixCoins());
        assertEquals(0, info.getDailyLogs().getSignStatus());
        assertEquals(5, info.getDailyLogs().getSignCoin());
    }

    @Test
    public void signingInEarnsCoinsAndMarksTheDaySigned() {
        TaskCenterPresenter presenter = new TaskCenterPresenter(new SignInView());
        AtomicReference<CoinResult> earned = new AtomicReference<>();
        presenter.loadCoin(new Recorder<>(earned));

        assertNotNull(earned.get().getResult());
        assertEquals(1, loadTaskCenter(presenter).getDailyLogs().getSignStatus());
    }

    private static TaskCenterDetailEntity.TaskCenterInfo loadTaskCenter(TaskCenterPresenter presenter) {
        AtomicReference<TaskCenterDetailEntity> page = new AtomicReference<>();
        presenter.loadTaskCenter(new Recorder<>(page));
        return page.get().getResult();
    }

    private static class Recorder<T> implements TaskSource.ResultCallback<T, Error> {
        private final AtomicReference<T> result;

        Recorder(AtomicReference<T> result) {
            this.result = result;
        }

        @Override
        public void onRemoteResultSuccess(T value) {
            result.set(value);
        }

        @Override
        public void onRemoteResultFail(Error error) {
            throw error;
        }
    }

    /** The sign-in dialog's request: the daily sign-in task. */
    private static class SignInView implements TaskCenterContract.TaskCenterView {
        @Override
        public HashMap getCoinParams() {
            HashMap params = new HashMap();
            params.put("entity_type", 13);
            params.put("entity_id", 1);
            params.put("task_id", "01");
            return params;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public Context getActivityContext() {
            return null;
        }
    }
}
