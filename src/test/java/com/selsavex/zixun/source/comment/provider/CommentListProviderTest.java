/*
 * Drives CommentListProvider against a local backend serving comment list, support and cancel
 * replies from a temp JSON file, and records what it reports to its listener. Setup swaps the IO
 * and main-thread schedulers for trampoline, so each request and its callbacks finish before the
 * provider call returns; @After resets both plugins. The Recorder turns each callback into one
 * line in heard, so each test checks the order and content of those lines.
 */
package com.selsavex.zixun.source.comment.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.CommentView;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentListProviderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackendServer backend;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void start() throws IOException {
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        // Without these handlers the replies would arrive on other threads, after the checks had
        // already run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        File data = tmp.newFile("data.json");
        // The list body is served only when entity_id is 1001, so any other entity gets no match.
        Files.write(data.toPath(), ("{\"documents\":[{\"path\":\"/comment/list\",\"select\":{\"entity_id\":\"1001\"},"
                + "\"body\":{\"status_code\":200,\"total_records\":1,\"records\":[{\"id\":\"1\",\"user_id\":\"7\","
                + "\"user_name\":\"Lin\",\"content\":\"Nice colours.\",\"support_count\":2,\"has_supported\":true}]}},"
                + "{\"path\":\"/support\",\"body\":{\"status_code\":200,\"coins\":3}},"
                + "{\"path\":\"/support/cancel\",\"body\":{\"status_code\":200}}]}")
                .getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(0, data);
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
    public void loadedCommentsReachTheListenersAsCommentBeans() {
        CommentListProvider provider = new CommentListProvider(6);
        provider.addListener(new Recorder());

        provider.loadComments("1001", null, 1, 10);
        // Entity 2002 matches no document, so this request fails.
        provider.loadComments("2002", null, 1, 10);

        // The lines read: "total 1", then the one comment's fields, then "list 0" from the failed
        // load; three lines in all.
        assertEquals("total 1", heard.get(0));
        assertEquals("list 1:Lin:Nice colours.:2:true", heard.get(1));
        // a failed request still ends in an empty list, without a total
        assertEquals("list 0", heard.get(2));
        assertEquals(3, heard.size());
    }

    @Test
    public void supportingSendsASupportAndCancellingACancel() {
        CommentListProvider provider = new CommentListProvider(6);
        provider.addListener(new Recorder());

        // The third argument is the state before the toggle: false sends a support and reports
        // supported true, and true sends a cancel and reports false.
        provider.toggleSupport("1001", "1", false);
        provider.toggleSupport("1001", "1", true);

        assertEquals("state true 1 true", heard.get(0));
        assertEquals("state true 1 false", heard.get(1));
    }

    /**
     * An inner class, so its callbacks write into the test's heard list. Callbacks the tests do
     * not expect still write a fixed word, so any stray call shows up as an extra line.
     */
    private class Recorder implements CommentView<Object> {
        @Override
        public void onListLoaded(List<CommentBean<Object>> comments) {
            // A line holds "list" and the count, then for each comment its name, content, support
            // count and supported flag, each after a colon.
            StringBuilder line = new StringBuilder("list " + comments.size());
            for (CommentBean<Object> c : comments) {
                line.append(':').append(c.userName).append(':').append(c.content).append(':')
                        .append(c.supportCount).append(':').append(c.hasSupported);
            }
            heard.add(line.toString());
        }

        @Override
        public void onTotalRecordsChanged(int totalRecords) {
            heard.add("total " + totalRecords);
        }

        @Override
        public void onCommentAdded(CommentBean<Object> comment, String errMessage) {
            heard.add("added");
        }

        @Override
        public void onReplyAdded(CommentBean<Object> reply, String errMessage) {
            heard.add("reply");
        }

        @Override
        public void onSecondaryCommentAdded(CommentBean<Object> parent, String errMessage) {
            heard.add("secondary");
        }

        @Override
        public void onStateChanged(boolean success, String commentId, boolean supported, String errMessage) {
            heard.add("state " + success + " " + commentId + " " + supported);
        }

        @Override
        public void onCommentDeleted(String commentId, String message, int coins) {
            heard.add("deleted");
        }

        @Override
        public void onSecondaryCommentDeleted(String commentId, String message, int coins) {
            heard.add("secondary deleted");
        }
    }
}
