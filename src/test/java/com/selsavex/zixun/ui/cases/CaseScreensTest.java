package com.selsavex.zixun.ui.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavavo.o2o.R;
import com.google.gson.Gson;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.model.cases.CaseListEntity;
import com.selsavex.zixun.model.cases.NCaseDetailBean;
import com.selsavex.zixun.ui.cases.adapter.NCaseDetailAdapter;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.designer.DesignerPageActivity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.meitu.MeituDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A case's pages and a designer's page against the backend stand-in: what each shows, and its links on;
 * a space picture the server gives no size for keeps its row's height.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CaseScreensTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.startOnMainLooper("src/test/resources/b1/cases.json");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aCaseShowsItsHeaderPicturesAndMoreCasesAndARelatedCaseOpensItsPage() {
        CaseDetailActivity page = Robolectric.buildActivity(CaseDetailActivity.class,
                CaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "c1")).setup().get();
        settle();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        layOut(list);

        assertEquals("北欧风三居室", text(list, 0, R.id.title));
        assertEquals("林设计", text(list, 0, R.id.user_name));
        assertEquals("客厅", text(list, 1, R.id.sectionTitle));
        assertEquals("浅灰墙面配原木地板", text(list, 1, R.id.sectionDescription));
        assertEquals("更多林设计的作品", text(list, 3, R.id.partTitle));
        RecyclerView more = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.moreCases);
        layOut(more);
        assertEquals("原木风两居", text(more, 0, R.id.sectionTitle));
        assertEquals("法式两居", text(list, 6, R.id.caseTitle));

        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.caseCard).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(CaseDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra("CASE_ID"));
    }

    @Test
    public void aPictureOfACaseWithoutShareDataOpensTheGallery() {
        CaseDetailActivity page = Robolectric.buildActivity(CaseDetailActivity.class,
                CaseDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "c1")).setup().get();
        settle();
        RecyclerView list = page.findViewById(R.id.recycle_view);
        layOut(list);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sectionImage).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MeituDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("extra_index", -1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCaseListShowsItsFirstTwoCasesOnOneScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Router.open(app, "zxtt://open/native?params={\"url\":\"case_list\"}");
        CaseListActivity page = Robolectric.buildActivity(CaseListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        View screen = page.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView list = page.findViewById(R.id.recycler_view);

        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertTrue("the second case is on the screen", second != null && second.itemView.getTop() < list.getHeight());
        assertEquals("奶油风小三居", text(list, 1, R.id.tv_title));
    }

    @Test
    public void aCaseOfTheListShowsItsPlanPicturesDesignerAndMoreCases() {
        NCaseDetailActivity page = Robolectric.buildActivity(NCaseDetailActivity.class,
                NCaseDetailActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
        layOut(page.getWindow().getDecorView());
        settle();
        RecyclerView list = page.findViewById(R.id.rv_caseDetail);
        layOut(list);

        assertEquals("开放式厨房连着餐厅。", text(list, 0, R.id.tv_design_analysis));
        assertEquals("厨房", text(list, 1, R.id.tv_space));
        assertEquals("陈设计", text(list, 2, R.id.tv_designer_name));
        assertEquals("更多推荐", text(list, 3, View.NO_ID));
        assertEquals("奶油风小三居", text(list, 4, R.id.tv_title));
    }

    @Test
    public void aSpacePictureWithoutItsSizeKeepsItsRowHeight() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        NCaseDetailBean.ImageInfo picture = new NCaseDetailBean.ImageInfo();
        picture.setImageSpaceStyle("卧室");
        list.setAdapter(new NCaseDetailAdapter(new ArrayList<>(List.of(picture))));
        host.setContentView(list);
        layOut(list);

        assertEquals("卧室", text(list, 0, R.id.tv_space));
        int height = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.siv_space).getHeight();
        assertTrue("height " + height, height > 0 && height < 1920);
    }

    @Test
    public void aDesignersPageShowsTheAwardsAndAnAwardOpensItsPicture() {
        DesignerPageActivity page = Robolectric.buildActivity(DesignerPageActivity.class,
                DesignerPageActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), "d5")).setup().get();
        settle();
        RecyclerView awards = page.findViewById(R.id.recycler);
        layOut(awards);
        assertEquals("年度最佳住宅设计", text(awards, 0, R.id.row_name));

        awards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowLargeImageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPageOfCasesCanBeParceled() {
        CaseListEntity cases = new Gson().fromJson("{\"status_code\":200,\"total_records\":1,\"records\":[{\"design_case_id\":5,"
                + "\"title\":\"奶油风小三居\",\"image\":{\"url\":\"https://img.example/c5.jpg\",\"w\":800,\"h\":600}}]}", CaseListEntity.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(cases, 0);
        parcel.setDataPosition(0);
        CaseListEntity back = parcel.readParcelable(CaseListEntity.class.getClassLoader());
        parcel.recycle();

        assertEquals("奶油风小三居", back.getRecords().get(0).getTitle());
        assertEquals(600, back.getRecords().get(0).getImage().getH());
    }

    private static String text(RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) (id == View.NO_ID ? row : row.findViewById(id))).getText().toString();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
