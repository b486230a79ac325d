package com.selsavex.zixun.ui.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.wenda.WriteReplyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A question tapped in the Q&A home: its detail shows the question, then its answers, one of each answerer's kind;
 * its bottom bar is one row whose 写回答 opens the answer writer for the question; an answer sent there closes the
 * writer with its toast, and the question opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/a1/qa.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clear();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aQuestionShowsItselfAndItsAnswers() {
        QADetailActivity detail = openFirstQuestion(openHome());
        assertEquals("客厅吊顶用石膏板还是铝扣板？", ((TextView) detail.headerView.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("回答 3", ((TextView) detail.headerView.findViewById(R.id.text_view1)).getText().toString());
        List<String> answers = new ArrayList<>();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.row_des);
            if (content != null) {
                answers.add(((TextView) list.getChildAt(i).findViewById(R.id.row_name)).getText() + ": " + content.getText());
            }
        }
        assertEquals(Arrays.asList("林工: 客厅用石膏板，造型多。", "美家装饰: 铝扣板适合厨卫。", "陈设计: 吊顶下留够25厘米走管线。"), answers);
    }

    @Test
    public void itsBottomBarsWriteAnswerOpensTheAnswerWriter() {
        QADetailActivity detail = openFirstQuestion(openHome());

        View bar = detail.bottomBar.getView();
        TextView entry = bar.findViewById(R.id.button1);
        float dp = detail.getResources().getDisplayMetrics().density;
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) bar).getOrientation());
        assertTrue(bar.getHeight() <= Math.round(48 * dp) && entry.getHeight() >= Math.round(32 * dp));
        assertEquals(detail.getString(R.string.write_answer), entry.getText().toString());
        HomeStandIn.tap(entry);
        settle();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(WriteReplyActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("open_params_key").contains(String.valueOf(detail.questionDetail.getId())));
    }

    @Test
    public void anAnswerSentClosesTheWriterWithItsToastAndTheQuestionReopenedShowsIt() {
        QAHomePageActivity home = openHome();
        QADetailActivity detail = openFirstQuestion(home);
        HomeStandIn.tap(detail.bottomBar.getView().findViewById(R.id.button1));
        settle();
        WriteReplyActivity writer = Robolectric.buildActivity(WriteReplyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) writer.findViewById(R.id.edit_text)).setText("厨卫铝扣板，客厅石膏板。");
        HomeStandIn.tap(writer.findViewById(R.id.btn_submit));
        settle();
        assertTrue(writer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        assertEquals(writer.getString(R.string.write_reply_submit_ok),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // the question page keeps what it loaded; opened again, it shows the new answer
        detail = openFirstQuestion(home);
        assertEquals("回答 4", ((TextView) detail.headerView.findViewById(R.id.text_view1)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.row_des);
            if (content != null) {
                answers.add(content.getText().toString());
            }
        }
        assertEquals(Arrays.asList("客厅用石膏板，造型多。", "铝扣板适合厨卫。", "吊顶下留够25厘米走管线。", "厨卫铝扣板，客厅石膏板。"), answers);
    }

    @Test
    public void aQuestionOrItsAnswersThatDoNotLoadShowTheNetworkErrorPageInsteadOfLoading() {
        // 999 is not there; 102 is, but its answers come back as an error page
        for (String id : Arrays.asList("999", "102")) {
            QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                    QADetailActivity.createIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
            settle();
            HomeStandIn.layout(detail.mRecyclerView);
            assertNotNull(id, detail.mRecyclerView.findViewById(R.id.refresh));
        }
    }

    /** The Q&A home, as its route opens it. */
    private static QAHomePageActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "zxtt://open/native?params={\"url\":\"wenda_page\"}");
        QAHomePageActivity home = Robolectric.buildActivity(QAHomePageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return home;
    }

    private static QADetailActivity openFirstQuestion(QAHomePageActivity home) {
        HomeStandIn.tap(((RecyclerView) home.findViewById(R.id.recycler_view)).getChildAt(0));
        QADetailActivity detail = Robolectric.buildActivity(QADetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        return detail;
    }

    /** Lists load when shown, a step a frame: the clock moves on 1.5 s. */
    private static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
