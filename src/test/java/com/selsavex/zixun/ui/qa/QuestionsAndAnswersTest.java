package com.selsavex.zixun.ui.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.quavavo.o2o.HostApp;
import com.quavavo.o2o.R;

import com.selsavex.zixun.QADetailPresenter;
import com.selsavex.zixun.QADetailView;
import com.selsavex.zixun.QuestionWritePresenter;
import com.selsavex.zixun.QuestionWriteView;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.WriteReplyPresenter;
import com.selsavex.zixun.WriteReplyView;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.qa.QAItemBean;
import com.selsavex.zixun.model.qa.QAListResult;
import com.selsavex.zixun.model.wenda.AnswerEntity;
import com.selsavex.zixun.model.wenda.AnswerListEntity;
import com.selsavex.zixun.model.wenda.QuestionDetailEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.ui.qa.mvp.QAListContract;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.qa.mvp.QAListPresenter;
import com.selsavex.zixun.ui.wenda.WriteQuestionActivity;
import com.selsavex.zixun.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The Q&A jobs against the backend stand-in: the question list, a question with its answers, and
 * asking a question or answering one, which later requests show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionsAndAnswersTest {

    private BackendServer backend;

    @Before
    public void start() throws IOException {
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend = BackendServer.start(0, new File("src/test/resources/zqavideo/backend.json"));
        System.setProperty(Backend.PROPERTY, backend.url());
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theListLoadsTheQuestions() {
        assertEquals("[客厅吊顶用石膏板还是铝扣板？, 卫生间防水要刷多高？]", questionTitles().toString());
    }

    @Test
    public void aQuestionShowsItsDetailAndItsAnswers() {
        QADetailPresenter presenter = new QADetailPresenter(new DetailView("101"));
        List<String> shown = new ArrayList<>();
        presenter.requestQuestionDetail(new Callback<QuestionDetailEntity>(
                detail -> shown.add(detail.getTitle() + " / " + detail.getCheckStatus())));
        presenter.requestAnswerList(new Callback<AnswerListEntity>(list -> {
            for (AnswerEntity answer : list.getAnswerList()) {
                shown.add(answer.getContent());
            }
        }));

        assertEquals("[客厅吊顶用石膏板还是铝扣板？ / 1, 客厅用石膏板，造型多。, 铝扣板适合厨卫。]", shown.toString());
    }

    @Test
    public void anAskedQuestionIsInTheList() {
        QuestionWritingEntity question = new QuestionWritingEntity();
        question.setTitle("木地板怎么保养？");
        question.setComplement("刚铺好一个月。");
        List<Boolean> answered = new ArrayList<>();
        new QuestionWritePresenter(new WriteView()).submitQuestion(question,
                new Callback<BaseEntity>(entity -> answered.add(entity.isSuccess())));

        assertEquals("[true]", answered.toString());
        assertTrue(questionTitles().contains("木地板怎么保养？"));
    }

    /** Asked from its screen: the question's page opens, its draft is gone and the user stays signed in. */
    @Test
    @Config(application = HostApp.class)
    public void askingAQuestionOnItsScreenKeepsTheUserSignedIn() throws Exception {
        TapGuards.reset();
        UserManager.saveData(Collections.singletonMap("session_id", "s-7"));
        QuestionWritingEntity draft = new QuestionWritingEntity();
        draft.setTitle("地暖");
        AppSettings.saveQuestionDraft(draft);
        WriteQuestionActivity ask = Robolectric.buildActivity(WriteQuestionActivity.class,
                WriteQuestionActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) ask.findViewById(R.id.edit_text1)).setText("地暖上能铺木地板吗？");
        ask.findViewById(R.id.tv_bottom_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) ask.findViewById(R.id.edit_text2)).setText("家里刚装了水地暖。");
        ask.findViewById(R.id.tv_toolbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(QADetailActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.isLogin());
        assertNull(AppSettings.getQuestionDraft());
        assertTrue(questionTitles().contains("地暖上能铺木地板吗？"));
    }

    /** A vote on an answer row is still shown on the row after the row is bound again. */
    @Test
    @Config(application = HostApp.class)
    public void aVotedAnswerShowsItsVoteAgainWhenRebound() {
        UserManager.saveData(Collections.singletonMap("session_id", "s-7"));
        QADetailActivity page = Robolectric.buildActivity(QADetailActivity.class,
                QADetailActivity.createIntent(RuntimeEnvironment.getApplication(), "101")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeStandIn.layout(page.mRecyclerView);

        page.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.row_btn2).performClick();
        page.adapter.notifyDataSetChanged();
        HomeStandIn.layout(page.mRecyclerView);

        TextView votes = page.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_vote);
        assertEquals("4", votes.getText().toString());
        assertTrue("the rebound row shows the vote", votes.isSelected());
    }

    @Test
    public void anAnswerIsAmongTheQuestionsAnswers() {
        HashMap<String, Object> reply = new HashMap<>();
        reply.put("question_id", "101");
        reply.put("content", "预算够就选石膏板。");
        List<Boolean> answered = new ArrayList<>();
        new WriteReplyPresenter(new ReplyView()).submitReply(reply,
                new Callback<BaseEntity>(entity -> answered.add(entity.isSuccess())));

        List<String> answers = new ArrayList<>();
        new QADetailPresenter(new DetailView("101")).requestAnswerList(new Callback<AnswerListEntity>(list -> {
            answers.add("total " + list.getTotalRecords());
            for (AnswerEntity answer : list.getAnswerList()) {
                answers.add(answer.getContent());
            }
        }));

        assertEquals("[true]", answered.toString());
        assertEquals("[total 3, 客厅用石膏板，造型多。, 铝扣板适合厨卫。, 预算够就选石膏板。]", answers.toString());
    }

    private List<String> questionTitles() {
        List<String> titles = new ArrayList<>();
        QAListPresenter presenter = new QAListPresenter(new ListView());
        presenter.loadQAList(new Callback<QAListResult>(result -> {
            for (QAItemBean item : result.getRecords()) {
                titles.add(item.getTitle());
            }
        }));
        return titles;
    }

    private interface Shown<T> {
        void show(T result);
    }

    private static class Callback<T> implements RemoteRequest.ResultCallback2<T, Error> {
        private final Shown<T> shown;

        Callback(Shown<T> shown) {
            this.shown = shown;
        }

        @Override
        public void onRemoteResultSuccess(T result) {
            shown.show(result);
        }

        @Override
        public void onRemoteResultFail(Error error) {
            throw new AssertionError("request failed", error);
        }
    }

    private abstract static class NoProgress {
        public void showProgress() {
        }

        public void hideProgress() {
        }

        public Context getActivityContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    private static class ListView extends NoProgress implements QAListContract.QAListView {
        @Override
        public HashMap getQAListParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page_index", 0);
            params.put("page_size", 10);
            return params;
        }
    }

    private static class DetailView extends NoProgress implements QADetailView {
        private final String questionId;

        DetailView(String questionId) {
            this.questionId = questionId;
        }

        @Override
        public String getQuestionId() {
            return questionId;
        }

        @Override
        public HashMap getAnswerPageParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page_index", 0);
            params.put("page_size", 10);
            params.put("question_id", questionId);
            return params;
        }

        @Override
        public HashMap getListParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("question_id_list", new String[]{questionId});
            return params;
        }
    }

    private static class WriteView extends NoProgress implements QuestionWriteView {
        @Override
        public HashMap getRequestParams() {
            return new HashMap();
        }
    }

    private static class ReplyView extends NoProgress implements WriteReplyView {
    }
}
