package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackendServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BackendServer server;

    @Before
    public void start() throws IOException {
        File data = tmp.newFile("data.json");
        Files.write(data.toPath(), ("{\"documents\":["
                + "{\"path\":\"/comment/list\",\"body\":{\"total_records\":0,\"records\":[]}},"
                + "{\"path\":\"comment/list/\",\"select\":{\"entity_id\":\"1001\"},\"body\":{\"total_records\":1,\"records\":[{\"id\":\"1\"}]}},"
                + "{\"path\":\"/user/detail\",\"body\":{\"result\":{\"mobile\":\"\"}}}],"
                + "\"changes\":["
                + "{\"path\":\"/comment/add\",\"op\":\"append\",\"target\":\"/comment/list\",\"select\":[\"entity_id\"],"
                + "\"at\":\"records\",\"count\":\"total_records\",\"take\":[\"content\",\"entity_id\"],"
                + "\"answer\":{\"status_code\":200},\"answer_item\":\"\"},"
                + "{\"path\":\"/api/user/login\",\"op\":\"merge\",\"target\":\"/user/detail\",\"at\":\"result\",\"take\":[\"mobile\"]}]}")
                .getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(0, data);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void answersTheDocumentTheRequestFieldsSelect() throws IOException {
        assertEquals(1, call("GET", "/comment/list?entity_id=1001&page_index=1", null, null).get("total_records").getAsInt());
        assertEquals(0, call("POST", "/comment/list", "application/x-www-form-urlencoded", "entity_id=2002").get("total_records").getAsInt());
        assertEquals(1, call("POST", "/comment/list", "application/json", "{\"entity_id\":1001}").get("total_records").getAsInt());
        assertEquals(404, status("GET", "/no/such/path"));
    }

    @Test
    public void aPostThatTheDataNamesChangesLaterAnswers() throws IOException {
        JsonObject added = call("POST", "/comment/add", "application/json", "{\"entity_id\":\"2002\",\"content\":\"Hi\",\"token\":\"x\"}");
        assertEquals(200, added.get("status_code").getAsInt());
        assertEquals("Hi", added.get("content").getAsString());

        JsonObject list = call("GET", "/comment/list?entity_id=2002", null, null);
        assertEquals(1, list.get("total_records").getAsInt());
        assertEquals("Hi", list.getAsJsonArray("records").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(!list.getAsJsonArray("records").get(0).getAsJsonObject().has("token"));
        assertEquals(1, call("GET", "/comment/list?entity_id=1001", null, null).get("total_records").getAsInt());
        assertEquals(0, call("GET", "/comment/list?entity_id=3003", null, null).get("total_records").getAsInt());

        // a signed form request carries its fields as JSON in msg_plaintext
        call("POST", "/api/user/login", "application/x-www-form-urlencoded", "sign_method=MD5&msg_plaintext=%7B%22mobile%22%3A%2213800000000%22%7D");
        assertEquals("13800000000", call("GET", "/user/detail", null, null).getAsJsonObject("result").get("mobile").getAsString());
    }

    @Test
    public void theProjectSeedLoads() throws IOException {
        BackendServer seeded = BackendServer.start(0, new File("stubs/backend/seed.json"));
        try {
            assertEquals(200, status(seeded, "GET", "/user/detail"));
        } finally {
            seeded.stop();
        }
    }

    private JsonObject call(String method, String path, String type, String body) throws IOException {
        HttpURLConnection c = open(server, method, path);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private int status(String method, String path) throws IOException {
        return status(server, method, path);
    }

    private static int status(BackendServer s, String method, String path) throws IOException {
        return open(s, method, path).getResponseCode();
    }

    private static HttpURLConnection open(BackendServer s, String method, String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(s.url() + path).openConnection();
        c.setRequestMethod(method);
        return c;
    }
}
