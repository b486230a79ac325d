package com.quavavo.o2o.index.message.msgUtil;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.index.message.entity.PushMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which messages of each kind the user has read, kept in Settings.
 */
public class MessageListRedUtils {
    private static final String READ_IDS = "msg_read_ids_";

    static Set<String> readIds(int index) {
        String saved = Settings.read(READ_IDS + index, "");
        Set<String> ids = new HashSet<>();
        if (!saved.isEmpty()) {
            ids.addAll(Arrays.asList(saved.split(",")));
        }
        return ids;
    }

    private static void saveIds(int index, Set<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        Settings.save(READ_IDS + index, sb.toString());
    }

    public static boolean isReadMessage(int index, String id) {
        return id != null && readIds(index).contains(id);
    }

    /** Keeps as read each message of the list that is marked read. */
    public static void saveReadMessageIds(int index, List<PushMessage> msgs) {
        Set<String> ids = readIds(index);
        for (PushMessage m : msgs) {
            if (m.isRead() && m.getId() != null) {
                ids.add(m.getId());
            }
        }
        saveIds(index, ids);
        MessageNewNumberUtils.ListMsgHandler.handler(index, msgs);
    }

    public static void saveReadMessageIds(int index, PushMessage message) {
        Set<String> ids = readIds(index);
        ids.add(message.getId());
        saveIds(index, ids);
    }

    /** Counts the messages of the list not yet read as that kind's unread number. */
    public static void saveRedMsgNum(int index, List<PushMessage> msgs) {
        MessageNewNumberUtils.ListMsgHandler.handler(index, msgs);
    }

    /** The kind's number of messages not yet read, as last counted. */
    public static int readRedMsgNum(int index) {
        return MessageNewNumberUtils.getUnReadCount(index);
    }
}
