package com.selsavex.zixun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.forum.PostMsgDialog;
import com.selsavex.zixun.ui.home.AdPopupDialogFragment;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;
import com.selsavex.zixun.ui.meitu.MeituListActivity;
import com.selsavex.zixun.ui.meitu.RecommendActivity;
import com.selsavex.zixun.ui.post.NewWritePosterActivity;
import com.selsavex.zixun.ui.qa.AnswerDetailActivity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.theme.ThemeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Screens whose layouts lacked views their code binds, opened the way the app opens them, against
 * the backend stand-in (src/test/resources/f/screens.json): the home's post dialog and advert
 * pop-up, an answer, a theme's posts, the day's recommended pictures.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OpeningScreensTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        TapGuards.reset();
        ShadowChoreographer.setPaused(true);
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/f/screens.json");
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void theHomesPostTabOffersWaysToPostAndTheFirstOpensThePostWriter() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.iv_tab_center).performClick();
        idle();
        shown(home, PostMsgDialog.class).requireView().findViewById(R.id.linear_layout1).performClick();
        idle();
        assertEquals(NewWritePosterActivity.class.getName(), next(home));
    }

    @Test
    public void anAdvertShownOverTheHomeShowsItsPictureAndOpensItsLink() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // As HomeActivity.showAdPopup shows a tab's advert (whose own timing is left as it is).
        home.showDialogFragment(AdPopupDialogFragment.Companion.newInstance("https://img.example/ad/71.jpg", "https://m.example/ad/71", "71", 0));
        idle();
        shown(home, AdPopupDialogFragment.class).requireView().findViewById(R.id.image_view).performClick();
        idle();
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anAnswerShowsItsQuestionAuthorAndContentAndLeadsToTheOtherAnswers() {
        AnswerDetailActivity answer = Robolectric.buildActivity(AnswerDetailActivity.class,
                AnswerDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "501", "101")).setup().get();
        idle();
        assertEquals("客厅吊顶用石膏板还是铝扣板？", text(answer, R.id.title_tv));
        assertEquals("王设计师", text(answer, R.id.row_name));
        RecyclerView content = answer.findViewById(R.id.recycler_view);
        HomeStandIn.layout(content);
        // its two parts, then the footer with the question banner
        assertEquals(3, content.getAdapter().getItemCount());
        answer.findViewById(R.id.text_view4).performClick();
        assertEquals(QADetailActivity.class.getName(), next(answer));
    }

    @Test
    public void anAnswerThatDoesNotLoadHidesItsLoadingViewAndSaysSo() {
        AnswerDetailActivity answer = Robolectric.buildActivity(AnswerDetailActivity.class,
                AnswerDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "599", "101")).setup().get();
        idle();
        assertEquals(View.GONE, answer.findViewById(R.id.loading_view).getVisibility());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerWhoseCollectFailsStaysUncollected() {
        AnswerDetailActivity answer = Robolectric.buildActivity(AnswerDetailActivity.class,
                AnswerDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "501", "101")).setup().get();
        idle();
        // the stand-in holds no collect answer, so the request fails
        answer.findViewById(R.id.button1).performClick();
        idle();
        assertEquals("收藏", text(answer, R.id.text_view1));
        assertFalse(answer.findViewById(R.id.text_view1).isSelected());
    }

    @Test
    public void aThemesPostsShowAVideoPostAndAnActivity() {
        Activity forum = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeDetailActivity.launch(forum, "31");
        ThemeDetailActivity theme = Robolectric.buildActivity(ThemeDetailActivity.class,
                shadowOf(forum).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView posts = theme.findViewById(R.id.recycler_view);
        HomeStandIn.layout(posts);
        assertEquals(2, posts.getChildCount());
        assertEquals("阿杰", ((TextView) posts.getChildAt(0).findViewById(R.id.row_name)).getText().toString());
        posts.getChildAt(1).findViewById(R.id.image_view).performClick();
        assertNotNull(shadowOf(theme).getNextStartedActivity());
    }

    @Test
    public void theDailyPicturesShowAndAPictureOpensItsPage() {
        MeituListActivity pictures = Robolectric.buildActivity(MeituListActivity.class,
                MeituListActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        idle();
        pictures.findViewById(R.id.calender_btn).performClick();
        Intent opened = shadowOf(pictures).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), opened.getComponent().getClassName());
        RecommendActivity daily = Robolectric.buildActivity(RecommendActivity.class, opened).setup().get();
        idle();
        assertEquals("今日灵感", text(daily, R.id.tips_tv));
        RecyclerView grid = daily.findViewById(R.id.pics_section);
        HomeStandIn.layout(grid);
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals(MeituDetailActivity.class.getName(), next(daily));
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the stand-in's answers (some come on the HTTP client's threads) reach the screens. */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
