package com.selsavex.zixun.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.ui.home.HomeStandIn;
import com.selsavex.zixun.ui.user.AccountSelectionActivity;
import com.selsavex.zixun.util.AlertDialogHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The mine page's entries against the backend stand-in: my comments lists the user's comments,
 * my gifts the prizes (a coupon's code is copied); and the mine, sign-in and diary screens open
 * with a plain intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.start("src/test/resources/zmine/mine.json");
        // Frames run as the clock moves on: the loading views animate without end.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        ShadowChoreographer.setPaused(false);
        standIn.stop();
    }

    @Test
    public void myCommentsListsTheUsersComments() {
        MyCommentsActivity screen = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();

        // Frames run as the clock moves on: the screen is attached and its pager fills in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = ((Fragment) screen.getFragments().get(0)).requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        TextView first = list.getChildAt(0).findViewById(R.id.row_title);
        assertEquals("客厅的灯不错", first.getText().toString());
    }

    @Test
    public void myGiftsListsThePrizesAndACouponsCodeIsCopied() {
        MyGiftActivity screen = Robolectric.buildActivity(MyGiftActivity.class).setup().get();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        TextView action = list.getChildAt(0).findViewById(R.id.tv_action);
        assertEquals("复制券码", action.getText().toString());
        assertEquals("待发货", ((TextView) list.getChildAt(1).findViewById(R.id.tv_action)).getText().toString());

        action.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("C-50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myFollowsListTheFollowedCompaniesAndMyPlatesThePlates() throws Exception {
        MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView companies = firstList(follows.fragments.get(0));
        assertEquals("星橙装饰", ((TextView) companies.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
        assertEquals("12 案例", ((TextView) companies.getChildAt(0).findViewById(R.id.row_count)).getText().toString());

        com.selsavex.zixun.ui.mine.plate.PlateListActivity plates =
                Robolectric.buildActivity(com.selsavex.zixun.ui.mine.plate.PlateListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Fragment followed = plates.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = firstList(followed);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("老房改造", ((TextView) rows.getChildAt(0).findViewById(R.id.row_title)).getText().toString());
    }

    @Test
    public void myCollectionsCountEachKindAndListTheCollectedCasesAndPictures() throws Exception {
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        com.flyco.tablayout.SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Type 1 (articles) is the fifth tab, type 24 (whole-house cases) the first.
        assertEquals("3", tabs.getMsgView(4).getText().toString());
        assertEquals("1", tabs.getMsgView(0).getText().toString());
        RecyclerView cases = firstList(screen.getSupportFragmentManager().getFragments().get(0));
        assertEquals("北欧三居", ((TextView) cases.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Wu", ((TextView) cases.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The effect pictures' tab: a 600 x 800 picture keeps its shape in its column.
        View picture = firstList((Fragment) screen.fragments.get(2)).getChildAt(0).findViewById(R.id.img);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() == picture.getWidth() * 4 / 3);
    }

    /** A collected 3D design without layout, area, style or space shows with an empty style line. */
    @Test
    public void aCollected3DDesignWithoutItsTagsShowsAnEmptyStyleLine() throws Exception {
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MyCollect3DFragment designs = (MyCollect3DFragment) screen.fragments.get(1);
        designs.onRefresh();
        TextView style = firstList(designs).getChildAt(0).findViewById(R.id.tv_style);
        assertEquals("", style.getText().toString());
    }

    @Test
    public void theAccountToBindIsStillConfirmedAfterTheScreenIsRecreated() {
        MergeAccountEntity merge = new Gson().fromJson(
                "{\"accounts\":[{\"user_id\":\"8\",\"nick_name\":\"老王\"}]}", MergeAccountEntity.class);
        Intent intent = AccountSelectionActivity.createIntent(RuntimeEnvironment.getApplication(), merge, "13800000000");
        ActivityController<AccountSelectionActivity> first = Robolectric.buildActivity(AccountSelectionActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The system brings the screen back, with its account page, from the state it saved.
        Bundle state = new Bundle();
        first.pause().saveInstanceState(state).stop().destroy();
        ActivityController<AccountSelectionActivity> screen = Robolectric.buildActivity(AccountSelectionActivity.class, intent).setup(state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = screen.get().getSupportFragmentManager().getFragments().get(0).requireView();
        assertEquals("老王", ((TextView) page.findViewById(R.id.text_view1)).getText().toString());
        page.findViewById(R.id.bottom_btn).performClick();
        AlertDialogHelper.getDialog().getPositiveButton().performClick();
        assertEquals("8", screen.get().getMergeParams().get("user_id"));
    }

    /** The page's list, laid out once its first rows arrived (some pages answer on a worker thread). */
    private static RecyclerView firstList(Fragment page) throws InterruptedException {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 5000;
        while (((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HomeStandIn.layout(list);
        return list;
    }

    @Test
    public void theMineSignInAndDiaryScreensOpenWithAPlainIntent() throws Exception {
        String[] screens = {
                "ui.mine.MyAttentionActivity", "ui.mine.MyCollectionActivity", "ui.mine.MyDalderixCoinsActivity",
                "ui.mine.MyPublishActivity", "ui.mine.plate.PlateSelectionActivity", "ui.qjaccount.InfoUserActivity",
                "ui.user.MobileBindingActivity", "ui.user.PhoneChangeActivity", "ui.user.AccountSelectionActivity",
                "ui.city.CityListActivity", "ui.login.account.LoginByAccountActivity",
                "ui.login.phone.LoginByPhoneActivity", "ui.diary.DiaryManagerActivity"};
        for (String name : screens) {
            Class<? extends Activity> screen = Class.forName("com.selsavex.zixun." + name).asSubclass(Activity.class);
            assertNotNull(name, Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView());
        }
    }
}
