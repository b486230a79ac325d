/*
 * start brings up the server from a data file, publishes its URL in the o2o.backend property,
 * rebuilds QOPENService's client and saves a sign key valid for 3600. stop clears the property and
 * shuts the server down. Tests call start in setup and stop in teardown.
 */
package com.quavavo.o2o;

import android.content.Context;

import com.quavavo.o2o.common.QOPENService;
import com.selsavex.common.qopenengine.SignInfo;

import java.io.File;
import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * The backend stand-in for the older generation's tests: started on a free port from the seed
 * data, the open platform's client pointed at it, and a sign key in hand (as the start leaves it).
 */
final class OlderBackend {
    private OlderBackend() {
    }

    static BackendServer start(Context context) throws Exception {
        return start(context, "stubs/backend/seed.json");
    }

    static BackendServer start(Context context, String data) throws Exception {
        // Port 0 lets the server take any free port; url() then reports the one chosen.
        BackendServer server = BackendServer.start(0, new File(data));
        System.setProperty("o2o.backend", server.url());
        // The client is made once per process; a test that ran first may have made it for the
        // code's own host.
        Field engine = QOPENService.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(null, null);
        QOPENService.init(context);
        SignInfo key = new SignInfo();
        key.expire_in = 3600;
        key.salt_key = "salt";
        key.public_key = "pk";
        QOPENService.saveKey(key);
        return server;
    }

    static void stop(BackendServer server) {
        System.clearProperty("o2o.backend");
        // A null server, as when start threw during setup, still gets the property cleared.
        if (server != null) {
            server.stop();
        }
    }
}
