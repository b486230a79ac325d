package com.selsavex.zixun.ui.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavavo.o2o.HostApp;
import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;

import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.TaskCenterDetailEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.mine.MyDalderixCoinsActivity;
import com.selsavex.zixun.ui.task.contract.TaskCenterContract;
import com.selsavex.zixun.ui.task.fragment.AuthenticationEditFragment;
import com.selsavex.zixun.ui.task.presenter.TaskCenterPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** The task center screen as its link opens it: its task lists, the newbie tasks too, and one done. */
    @Test
    @Config(application = HostApp.class)
    public void theTaskCenterListsItsTasksAndANewbieTaskIsDone() throws Exception {
        MyDalderixCoinsActivity center = openTaskCenter("src/test/resources/a2/task-center.json");
        RecyclerView newbie = center.findViewById(R.id.recycler_view1);
        for (int list : new int[]{R.id.recycler_view1, R.id.recycler_view2, R.id.recycler_view3}) {
            View view = center.findViewById(list);
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, 1080, view.getMeasuredHeight());
        }
        assertEquals(2, newbie.getChildCount());
        assertEquals(1, ((RecyclerView) center.findViewById(R.id.recycler_view2)).getChildCount());
        assertEquals(1, ((RecyclerView) center.findViewById(R.id.recycler_view3)).getChildCount());
        assertEquals("绑定手机", ((TextView) newbie.getChildAt(0).findViewById(R.id.row_name)).getText().toString());

        newbie.getChildAt(0).findViewById(R.id.row_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("领取成功 +10", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.read("/user/task/operate").contains("\"09\""));
    }

    /** Without newbie tasks only their section goes; the daily tasks still show. */
    @Test
    @Config(application = HostApp.class)
    public void withoutNewbieTasksOnlyTheirSectionIsHidden() throws Exception {
        MyDalderixCoinsActivity center = openTaskCenter("src/test/resources/a2/task-center-daily-only.json");
        assertEquals(View.GONE, ((View) center.findViewById(R.id.recycler_view1).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) center.findViewById(R.id.recycler_view2).getParent()).getVisibility());
    }

    /** An earned medal opens the rules in a bottom sheet of the support library; an unearned one nothing. */
    @Test
    public void anEarnedMedalOpensTheMedalRulesSheet() throws Exception {
        standIn.stop();
        standIn = ServicesStandIn.start("src/test/resources/a2/medals.json");
        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class,
                MedalActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) medals.mRecyclerView.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(medals.getSupportFragmentManager().findFragmentByTag("medal_rule"));

        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        MedalRuleFragment rules = (MedalRuleFragment) medals.getSupportFragmentManager().findFragmentByTag("medal_rule");
        assertTrue(rules.getDialog().isShowing());
        assertEquals("勋章规则", ((TextView) rules.getView().findViewById(R.id.title_tv)).getText().toString());
    }

    /**
     * A refused identity check edited again: the server's refusal, a submission that fails and a
     * photo that the upload refuses or fails on each tell the user, and the form stays to try again.
     */
    @Test
    @Config(application = HostApp.class)
    public void aResubmittedIdentityCheckThatFailsTellsTheUserAndKeepsTheForm() throws Exception {
        standIn.stop();
        standIn = ServicesStandIn.start("src/test/resources/a2/authentication.json");
        TapGuards.reset();
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class,
                AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.bottom_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment form = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        TextView number = form.requireView().findViewById(R.id.edit_text2);
        View submit = form.requireView().findViewById(R.id.bottom_btn);

        // the server refuses this number
        number.setText("110101199001011234");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("身份证号码与姓名不符", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthenticationEditFragment);

        // it has no answer for this one: the request fails
        number.setText("110101199001015678");
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.txt_request_error_hint), ShadowToast.getTextOfLatestToast());

        // a new back photo: the upload refuses it, then fails
        File photo = new File(screen.getCacheDir(), "back.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        form.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("clip_path", photo.getPath()));
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.upload_image_failed), ShadowToast.getTextOfLatestToast());

        standIn.stop();
        standIn = ServicesStandIn.start("src/test/resources/zcontent/nothing.json");
        ShadowToast.reset();
        submit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.upload_image_failed), ShadowToast.getTextOfLatestToast());
    }

    private MyDalderixCoinsActivity openTaskCenter(String data) throws Exception {
        standIn.stop();
        standIn = ServicesStandIn.start(data);
        Application app = RuntimeEnvironment.getApplication();
        Router.openEarnCoin(app);
        MyDalderixCoinsActivity center = Robolectric.buildActivity(MyDalderixCoinsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return center;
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
