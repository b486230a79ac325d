package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Agora RTC SDK's stream mixing layout (live video SDK with native code, not usable here): holds the layout. */
public class LiveTranscoding {

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1f;
        public int audioChannel;
    }

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    private final List<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        users.add(user);
        return 0;
    }

    public int removeUser(int uid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).uid == uid) {
                users.remove(i);
                return 0;
            }
        }
        return -1;
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }

    public int getUserCount() {
        return users.size();
    }
}
