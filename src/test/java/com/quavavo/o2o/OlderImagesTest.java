package com.quavavo.o2o;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.ui.imgs.GalleryActivity;
import com.quavavo.o2o.ui.imgs.GalleryListActivity;
import com.quavavo.o2o.ui.imgs.ImagesMtBrowse;
import com.quavavo.o2o.ui.imgs.ImagesTtBrowse;
import com.quavavo.o2o.ui.imgs.ImagesV2Activity;
import com.quavavo.o2o.ui.login.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.HashMap;

import backend.BackendServer;

import static com.quavavo.o2o.OlderShopTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older image library (ImagesV2Activity with its single-picture and album tabs, the commercial
 * galleries' list, the browse pages) against the backend stand-in
 * (src/test/resources/o2o-imgs/backend.json).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OlderImagesTest {
    private BackendServer server;
    private ActivityController<ImagesV2Activity> gallery;

    @Before
    public void start() throws Exception {
        server = OlderBackend.start(RuntimeEnvironment.getApplication(), "src/test/resources/o2o-imgs/backend.json");
        resetApiClient();
        session("", "");
        // The launcher sets up the toasts (MainActivity).
        Toaster.init(CrashApplication.getInstance(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        if (gallery != null) {
            gallery.pause().stop().destroy();  // clears the tabs' shared lists
        }
        session("", "");
        OlderBackend.stop(server);
        resetApiClient();
        Toaster.init(null, null);
    }

    @Test
    public void theAlbumsTabListsGalleriesAndAnAlbumOpensOnItsPictures() throws Exception {
        RecyclerView albums = open(2, null);
        waitFor(() -> albums.getAdapter().getItemCount() == 2);

        clickRow(albums, 1);
        Intent browse = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(ImagesTtBrowse.class.getName(), browse.getComponent().getClassName());
        assertEquals("502", browse.getStringExtra("ArrAyId"));

        ImagesTtBrowse pictures = Robolectric.buildActivity(ImagesTtBrowse.class, browse).setup().get();
        ViewPager pager = pictures.findViewById(R.id.images_viewPage);
        // Five pictures and a loading page: more albums may follow.
        waitFor(() -> pager.getAdapter().getCount() == 6);
        // It opens on the first picture of the album that was tapped.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("1/3", text(pictures, R.id.tv_progres));
        assertEquals("日式卧室", text(pictures, R.id.tv_tag));
    }

    @Test
    public void theCommercialGalleriesListOpensAGalleryOnItsPictures() throws Exception {
        GalleryListActivity list = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
        RecyclerView galleries = list.findViewById(R.id.recyclerView);
        waitFor(() -> galleries.getAdapter().getItemCount() == 2);
        assertEquals("工装效果图", text(list, R.id.tv_title));

        clickRow(galleries, 1);
        Intent browse = shadowOf(list).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), browse.getComponent().getClassName());

        GalleryActivity pictures = Robolectric.buildActivity(GalleryActivity.class, browse).setup().get();
        ViewPager pager = pictures.findViewById(R.id.images_viewPage);
        waitFor(() -> pager.getAdapter().getCount() == 6);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("1/3", text(pictures, R.id.tv_progres));
        assertEquals("办公室", text(pictures, R.id.tv_tag));
    }

    @Test
    public void theSinglePicturesTabOpensAPictureToBrowse() throws Exception {
        RecyclerView singles = open(1, null);
        waitFor(() -> singles.getAdapter().getItemCount() == 2);

        clickRow(singles, 1);
        Intent browse = shadowOf(gallery.get()).getNextStartedActivity();
        assertEquals(ImagesMtBrowse.class.getName(), browse.getComponent().getClassName());
        assertEquals(1, browse.getIntExtra("position", -1));

        ImagesMtBrowse pictures = Robolectric.buildActivity(ImagesMtBrowse.class, browse).setup().get();
        ViewPager pager = pictures.findViewById(R.id.images_viewPage);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // All of them came with the list, so no loading page follows.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aPictureBrowseHoldingFewerPicturesThanTheTotalLoadsTheNextPage() throws Exception {
        RecyclerView singles = open(1, null);
        waitFor(() -> singles.getAdapter().getItemCount() == 2);

        clickRow(singles, 1);
        // The list held two of four pictures.
        Intent browse = shadowOf(gallery.get()).getNextStartedActivity().putExtra("mtTotal", 4);
        ImagesMtBrowse pictures = Robolectric.buildActivity(ImagesMtBrowse.class, browse).setup().get();
        ViewPager pager = pictures.findViewById(R.id.images_viewPage);
        // Four pictures and the loading page.
        waitFor(() -> pager.getAdapter().getCount() == 5);
    }

    @Test
    public void aSignedInUserCollectsThePictureShownAndASignedOutOneIsSentToSignIn() throws Exception {
        Intent browse = new Intent(RuntimeEnvironment.getApplication(), ImagesTtBrowse.class)
                .putExtra("ttArrId", new String[]{"501"}).putExtra("ArrAyId", "501");
        ImagesTtBrowse pictures = Robolectric.buildActivity(ImagesTtBrowse.class, browse).setup().get();
        ViewPager pager = pictures.findViewById(R.id.images_viewPage);
        waitFor(() -> pager.getAdapter().getCount() >= 2);

        pictures.findViewById(R.id.images_collect).performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(pictures).getNextStartedActivity().getComponent().getClassName());

        session("7", "session-7");
        pictures.findViewById(R.id.images_collect).performClick();
        android.widget.ImageView heart = pictures.findViewById(R.id.images_collect);
        waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_heart_collected);
    }

    @Test
    public void aTypeWithNoPicturesShowsTheNoDataView() throws Exception {
        // Opened on the bedroom type ("11"), which the stand-in has no pictures for.
        RecyclerView singles = open(1, "11");
        waitFor(() -> gallery.get().findViewById(R.id.layout_notefound) != null);
        assertEquals(0, singles.getAdapter().getItemCount());
        assertEquals("卧室", text(gallery.get(), R.id.tv_item_menu_1));
    }

    @Test
    public void aPictureWhoseSizeHasNoHeightIsListedWithTheOthers() throws Exception {
        // The kitchen type ("12"): the second picture's size reads "640," with no height.
        RecyclerView singles = open(1, "12");
        waitFor(() -> singles.getAdapter().getItemCount() == 2);
        // The tab writes its pictures into the saved state.
        gallery.saveInstanceState(new Bundle());
    }

    private RecyclerView open(int type, String menuType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesV2Activity.class)
                .putExtra("tag.gallery.type", type);
        if (menuType != null) {
            intent.putExtra("tag.menu.type", menuType);
        }
        gallery = Robolectric.buildActivity(ImagesV2Activity.class, intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = gallery.get().findViewById(R.id.recyclerView);
        assertNotNull(list);
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void session(String id, String session) {
        HashMap<String, String> user = new HashMap<>();
        user.put("id", id);
        user.put("sessionid", session);
        DataManager.getInstance().saveTempData(user);
    }

    /** The signed client is made once per process, for the backend of the test that made it. */
    private static void resetApiClient() throws Exception {
        Field engine = ApiClient.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
    }
}
