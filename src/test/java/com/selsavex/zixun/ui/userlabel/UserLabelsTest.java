package com.selsavex.zixun.ui.userlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.FilterEvent;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.source.account2.AccountLabelSource;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The user labels: a tap on a stage, up to two styles, or a room type posts the filter it stands
 * for; the labels the user gave are sent to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLabelsTest {

    private HomeStandIn standIn;
    private final List<FilterEvent> filters = new ArrayList<>();
    private Disposable listening;

    @Before
    public void start() throws Exception {
        standIn = HomeStandIn.start("src/test/resources/zmine/labels.json");
        listening = EventBus.getInstance().toObservable().ofType(FilterEvent.class).subscribe(filters::add);
    }

    @After
    public void stop() {
        listening.dispose();
        standIn.stop();
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void aStageStylesAndARoomTypePostTheirFilters() {
        tap(show(StageFragment.newInstance()), 0, R.id.image_view);
        assertEquals(0, filters.get(0).getType());
        assertEquals("准备装修", filters.get(0).getKeyword());

        StyleFragment styles = show(StyleFragment.newStyleInstance());
        tap(styles, 0, R.id.stage_name);
        tap(styles, 1, R.id.stage_name);
        tap(styles, 2, R.id.stage_name);
        assertTrue(styles.submitBtn.isEnabled());
        styles.submitBtn.performClick();
        assertEquals(1, filters.get(1).getType());
        // At most two styles: the first one tapped gave way.
        assertEquals(Arrays.asList("简约", "中式"), filters.get(1).getKeywords());

        tap(show(RoomTypeFragment.newRoomTypeInstance()), 0, R.id.stage_name);
        assertEquals(2, filters.get(2).getType());
        assertEquals("一居", filters.get(2).getSource());
    }

    @Test
    public void theUsersLabelsAreSentToTheServer() throws Exception {
        UserLabelEntity labels = new UserLabelEntity();
        labels.setDecorationStage("准备装修");
        labels.setDecorationStyleList(Arrays.asList("现代", "中式"));

        new UserLabelPresenter(AccountLabelSource.getInstance(), new LabelsView(labels)).loadLabels();

        String stored = standIn.read("/user/label");
        assertTrue(stored, stored.contains("\"decoration_stage\":\"准备装修\""));
        assertTrue(stored, stored.contains("中式"));
        assertFalse(filters.size() > 0);
    }

    /** The server can't take the labels: the failure ends nothing (no Rx error is left for the app's crash handler). */
    @Test
    public void aFailedSaveOfTheLabelsIsNotLeftUnhandled() throws Exception {
        standIn.stop();
        standIn = HomeStandIn.start("src/test/resources/zcontent/nothing.json");
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);

        new UserLabelPresenter(AccountLabelSource.getInstance(), new LabelsView(new UserLabelEntity())).loadLabels();

        assertEquals(Collections.emptyList(), unhandled);
    }

    private static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /** Taps the view of the item at that position, as the user does. */
    private static void tap(Fragment fragment, int position, int viewId) {
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        HomeStandIn.layout(list);
        View item = list.getLayoutManager().findViewByPosition(position);
        item.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class LabelsView implements UserLabelContract.UserLabelView {
        private final UserLabelEntity labels;

        LabelsView(UserLabelEntity labels) {
            this.labels = labels;
        }

        @Override
        public UserLabelEntity getUserLabel() {
            return labels;
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public android.content.Context getActivityContext() {
            return null;
        }
    }
}
