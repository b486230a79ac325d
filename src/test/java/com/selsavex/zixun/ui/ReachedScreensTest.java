package com.selsavex.zixun.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ui.article.ArticleDetailOriginActivity;
import com.selsavex.zixun.ui.complaints.activity.UserPraiseListActivity;
import com.selsavex.zixun.ui.diary.DiaryManagerActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.post.PosterPreviewActivity;
import com.selsavex.zixun.ui.special.SpecialDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens as their callers open them, with the rows and views their code binds: a weibo article's
 * pictures, a diary's preview, a special's tags, the owners' praises.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReachedScreensTest {

    private HomeStandIn standIn;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/h/screens.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, android.content.Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aWeiboArticleShowsItsPicturesInAPager() {
        ArticleDetailOriginActivity article = open(ArticleDetailOriginActivity.class,
                ArticleDetailOriginActivity.createIntent(app, "w1"));
        assertEquals(2, ((ViewPager) article.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("1/2", text(article.getWindow().getDecorView(), R.id.page_index));
    }

    @Test
    public void anArticleThatDoesNotLoadHidesItsLoadingViewAndSaysSo() {
        ArticleDetailOriginActivity article = open(ArticleDetailOriginActivity.class,
                ArticleDetailOriginActivity.createIntent(app, "w2"));
        assertEquals(View.GONE, article.mLoadingView.getVisibility());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiaryPreviewShowsItsHouseLabels() {
        DiaryManagerActivity diary = open(DiaryManagerActivity.class, DiaryManagerActivity.navigator.createIntent(app, "h-1"));
        diary.findViewById(R.id.right_text2).performClick();
        PosterPreviewActivity preview = open(PosterPreviewActivity.class, shadowOf(diary).getNextStartedActivity());
        assertEquals("上海 | 两居 | 北欧 | 89㎡ | 15万", preview.tvDiaryLabels.getText().toString());
        assertEquals(View.GONE, preview.mHeadeRightText.getVisibility());
    }

    @Test
    public void aDiaryWhoseDetailsDidNotLoadStaysOpenWhenShareIsTapped() {
        DiaryManagerActivity diary = open(DiaryManagerActivity.class, DiaryManagerActivity.navigator.createIntent(app, "h-2"));
        diary.findViewById(R.id.right_text).performClick();
        assertFalse(diary.isFinishing());
    }

    @Test
    public void aSpecialsArticleShowsItsTags() {
        SpecialDetailActivity special = open(SpecialDetailActivity.class, SpecialDetailActivity.Companion.newIntent(app, "s3"));
        RecyclerView list = special.findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        RecyclerView tags = null;
        for (int i = 0; tags == null; i++) {
            tags = list.getChildAt(i).findViewById(R.id.row_rv);
        }
        HomeStandIn.layout(tags);
        assertEquals("小户型", text(tags.findViewHolderForAdapterPosition(1).itemView, R.id.tv_name));
    }

    @Test
    public void theOwnersPraisesShowTheirLikes() {
        UserPraiseListActivity praises = open(UserPraiseListActivity.class, UserPraiseListActivity.Companion.createIntent(app));
        RecyclerView list = praises.findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("师傅准时上门", text(row, R.id.tv_content));
        assertEquals("3", text(row, R.id.tv_vote));
    }
}
