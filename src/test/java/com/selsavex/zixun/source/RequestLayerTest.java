/*
 * Runs the app's request sources against local HTTP servers to check both what they send and how
 * they read replies. Setup saves a session, so every request is signed. The first test captures a
 * raw request with a JDK HttpServer. The others serve replies from a JSON data file through
 * BackendServer. Each test points Backend.PROPERTY at its own server, and @After clears it and
 * stops whichever server was started.
 */
package com.selsavex.zixun.source;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.selsavex.zixun.ErrorCallback;
import com.selsavex.zixun.ServerConfig;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.source.post.PostSource;
import com.selsavex.zixun.source.user.UserSource;
import com.selsavex.zixun.util.Md5Util;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import backend.BackendServer;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer capture;
    private BackendServer backend;

    @Before
    public void signIn() {
        UserManager.init(RuntimeEnvironment.getApplication());
        ServerConfig.getInstance().init(RuntimeEnvironment.getApplication());
        HashMap<String, String> session = new HashMap<>();
        session.put("session_id", "s-42");
        session.put("id", "7");
        UserManager.saveData(session);
    }

    @After
    public void stop() {
        System.clearProperty(Backend.PROPERTY);
        // Each test starts only one of the two servers, so both are checked for null.
        if (capture != null) {
            capture.stop(0);
        }
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void aRequestCarriesItsParametersAndTheSessionSignature() throws IOException {
        AtomicReference<Headers> headers = new AtomicReference<>();
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<String> body = new AtomicReference<>();
        // The server binds loopback on a free port; a backlog of 0 takes the system default.
        capture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler keeps the last request's headers, path and body, and always answers the same
        // success body with status 200.
        capture.createContext("/", exchange -> {
            headers.set(exchange.getRequestHeaders());
            path.set(exchange.getRequestURI().getPath());
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"status_code\":200,\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        capture.start();
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:" + capture.getAddress().getPort());

        // blockingFirst waits for the reply, and the handler stored the request before replying,
        // so the references are set when the checks run.
        BaseEntity reply = new UserSource().updateFaceImage("http://img/7.png").blockingFirst();

        assertTrue(reply.isSuccess());
        assertEquals("/user/face-image/update", path.get());
        assertEquals("{\"face_image_url\":\"http://img/7.png\"}", body.get());
        Headers h = headers.get();
        assertEquals("s-42", h.getFirst("qopen-session-id"));
        assertEquals("7", h.getFirst("quavavo-id"));
        assertEquals(UserManager.getDeviceId(), h.getFirst("device-id"));
        // The token is the MD5 of the id, the session id and the request's own timestamp header,
        // joined in that order, for example md5("7" + "s-42" + timestamp).
        assertEquals(Md5Util.md5("7" + "s-42" + h.getFirst("timestamp")), h.getFirst("jia-access-token"));
        assertEquals(null, h.getFirst("needCache"));
    }

    @Test
    public void aListReplyIsParsedIntoItsEntities() throws IOException {
        // Each document pairs a request path with the body served for it; this body lists two
        // records and a total of 2.
        startBackend("{\"documents\":[{\"path\":\"/new-note/search\",\"body\":{\"status_code\":200,\"total_records\":2,"
                + "\"records\":[{\"id\":\"11\",\"title\":\"Kitchen\",\"user_name\":\"Lin\",\"comment_count\":3},"
                + "{\"id\":\"12\",\"title\":\"Bath\",\"has_supported\":true}]}}]}");

        PostListEntity list = new PostSource().fetchPostList(new HashMap()).blockingFirst();

        assertTrue(list.isSuccess());
        assertEquals(2, list.getTotalRecords());
        assertEquals(2, list.getRecords().size());
        assertEquals("11", list.getRecords().get(0).getId());
        assertEquals("Kitchen", list.getRecords().get(0).getTitle());
        assertEquals("Lin", list.getRecords().get(0).getUserName());
        assertEquals(3, list.getRecords().get(0).getCommentCount());
        assertTrue(list.getRecords().get(1).isHasSupported());
    }

    @Test
    public void anErrorReplyReachesTheCallersErrorPath() throws IOException {
        // With no documents, the server answers the list path with 404.
        startBackend("{\"documents\":[]}");
        AtomicReference<Error> failure = new AtomicReference<>();
        AtomicReference<Object> success = new AtomicReference<>();

        // The checks below run right after subscribe, so they rely on the request finishing on
        // this thread.
        new PostSource().fetchPostList(new HashMap()).subscribe(success::set, new ErrorCallback() {
            @Override
            public void onError(Error error) {
                failure.set(error);
            }
        });

        assertEquals(null, success.get());
        assertNotNull(failure.get());
        // The Error handed to the callback wraps the HttpException, and its code is 404.
        assertEquals(404, ((HttpException) failure.get().getCause()).code());
    }

    /**
     * TemporaryFolder deletes the file after each test, and newFile fails on a name that already
     * exists, so this runs at most once per test.
     */
    private void startBackend(String data) throws IOException {
        File file = tmp.newFile("data.json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        backend = BackendServer.start(0, file);
        System.setProperty(Backend.PROPERTY, backend.url());
    }
}
