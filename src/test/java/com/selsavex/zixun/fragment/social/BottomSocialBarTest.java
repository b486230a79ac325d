package com.selsavex.zixun.fragment.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The like button of a detail page's bottom bar against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BottomSocialBarTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HomeStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheLike() throws Exception {
        File data = tmp.newFile("data.json");
        Files.write(data.toPath(), ("{\"documents\":[{\"path\":\"/support/cancel\","
                + "\"body\":{\"status_code\":500,\"msg\":\"稍后再试\"}}]}").getBytes(StandardCharsets.UTF_8));
        standIn = HomeStandIn.start(data.getPath());
        CommonBottomBar bar = new CommonBottomBar();
        Bundle args = new Bundle();
        args.putString("extra_id", "3101");
        args.putInt("extra_type", 5);
        bar.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bar).commitNow();
        bar.setLikeCount(5);
        bar.setLiked(true);

        TapGuards.reset();
        bar.mZanBtn.performClick();

        assertTrue(bar.isLiked());
        assertEquals(5, bar.getLikeCount());
    }
}
