package com.selsavex.zixun.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.model.post.PostEntity;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing a post in a circle from my forum, with a link and a vote, against the backend stand-in:
 * an address that is not a link is refused; the vote is created; the post is sent with both.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    private HomeStandIn standIn;

    @Before
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        TapGuards.reset();
        standIn = HomeStandIn.start("src/test/resources/zcommunity/backend.json");
    }

    @After
    public void stop() {
        standIn.stop();
        UserManager.clearUserInfo();
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void aPostWithALinkAndAVoteIsSent() throws Exception {
        // The forum is opened first so that its posts tab is alive when the post is sent and can
        // be checked at the end.
        MyForumActivity forum = Robolectric.buildActivity(MyForumActivity.class).setup().get();
        settle();
        NewWritePosterActivity writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                NewWritePosterActivity.createCommunityIntent(RuntimeEnvironment.getApplication(), "21", "小户型改造", 5)).setup().get();
        settle();

        writer.mLyLink.performClick();
        Intent toLink = shadowOf(writer).getNextStartedActivityForResult().intent;
        AddLinkActivity link = Robolectric.buildActivity(AddLinkActivity.class, toLink).setup().get();
        link.mSeAddress.setMiddleEditString("www.厨房.com");
        link.mHeadeRightText.performClick();
        settle();
        // The first address is refused, so the link screen stays open. Only the https address
        // below lets it finish.
        assertFalse(link.isFinishing());
        link.mSeAddress.setMiddleEditString("https://example.com/kitchen");
        link.mSeRemark.setMiddleEditString("厨房清单");
        link.mHeadeRightText.performClick();
        assertTrue(link.isFinishing());
        // The link screen's result intent is handed to the writer as if the system had returned
        // it.
        shadowOf(writer).receiveResult(toLink, Activity.RESULT_OK, shadowOf(link).getResultIntent());
        settle();

        writer.mRlVote.performClick();
        Intent toVote = shadowOf(writer).getNextStartedActivityForResult().intent;
        AddVoteActivity vote = Robolectric.buildActivity(AddVoteActivity.class, toVote).setup().get();
        HomeStandIn.layout(vote.mRecyclerView);
        vote.mTitle.setMiddleEditString("选哪种地板");
        // Right after layout the list sits at the top, so on-screen children 0 and 1 are the first
        // two option rows.
        this.<EditText>row(vote.mRecyclerView, 0, R.id.edit_text1).setText("实木");
        this.<EditText>row(vote.mRecyclerView, 1, R.id.edit_text1).setText("强化");
        settle();
        vote.mHeadeRightText.performClick();
        settle();
        assertTrue(vote.isFinishing());
        shadowOf(writer).receiveResult(toVote, Activity.RESULT_OK, shadowOf(vote).getResultIntent());
        // The vote request is compared exactly, after every whitespace character is removed, so
        // the JSON formatting does not matter. None of the compared values contain spaces.
        assertEquals("{\"records\":[{\"vote_title\":\"选哪种地板\",\"vote_contents\":[\"实木\",\"强化\"],\"id\":1000000}]}",
                standIn.read("/votes-created").replaceAll("\\s", ""));

        writer.mEditText.setText("厨房改造记");
        HomeStandIn.layout(writer.mRecycleView);
        this.<EditText>row(writer.mRecycleView, 0, R.id.edit_text).setText("橱柜换成了白色。");
        settle();
        writer.mHeadeRightImg.performClick();
        settle();
        String sent = standIn.read("/posts-created").replaceAll("\\s", "");
        assertTrue(sent, sent.contains("厨房改造记") && sent.contains("https://example.com/kitchen")
                && sent.contains("\"vote_id\":\"77\"") && sent.contains("\"community_new_id\":\"21\""));
        // My posts show it at the top.
        for (Fragment f : forum.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyForumTab1Fragment) {
                // The forum was not rebuilt, so its posts tab must put the new post first after
                // the send.
                assertEquals("厨房改造记", ((MyForumTab1Fragment) f).posts.get(0).getTitle());
            }
        }
    }

    @Test
    public void aDraftOfferedOnOpeningIsKeptWhenTheWriterStopsBeforeAnAnswer() {
        PostEntity draft = new PostEntity();
        draft.setTitle("阳台改造");
        draft.setCommunityId("21");
        PostContentEntity text = new PostContentEntity();
        text.setType(1);
        text.setText("洗衣机放在阳台一侧。");
        draft.setContent(new ArrayList<>(List.of(text)));
        // The draft is stored under the key "postdata" before the writer opens, so the writer
        // finds it and offers it.
        ImageFileUtils2.writeDraft(RuntimeEnvironment.getApplication(), JsonUtils.toJson(draft), "postdata");

        ActivityController<NewWritePosterActivity> writer = Robolectric.buildActivity(NewWritePosterActivity.class,
                NewWritePosterActivity.createCommunityIntent(RuntimeEnvironment.getApplication(), "21", "小户型改造", 5)).setup();
        settle();
        // The user leaves while "是否继续编辑上次未发布的帖子?" is still asked.
        writer.pause().stop();

        String kept = ImageFileUtils2.readDraft(RuntimeEnvironment.getApplication(), "postdata");
        assertTrue(kept, kept.contains("洗衣机放在阳台一侧。"));
    }

    private <T> T row(RecyclerView list, int position, int id) {
        // The index is a child position on screen, not an adapter position. The unchecked cast to
        // T throws ClassCastException at the caller if the view has another type.
        return (T) list.getChildAt(position).findViewById(id);
    }

    private static void settle() {
        // One 500 ms step of the paused main looper runs the tasks and frames that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
