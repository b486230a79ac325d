package com.quavavo.o2o.index.message.msgUtil;

import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.index.message.MsgMenuActivity;
import com.quavavo.o2o.index.message.entity.PushMessage;

import java.util.List;
import java.util.Set;

/**
 * The number of unread messages of each kind, and of all kinds together.
 */
public class MessageNewNumberUtils {
    private static final String UNREAD = "msg_unread_count_";
    private static final String LOCAL_IDS = "msg_local_ids_";

    public static int getUnReadCount(int index) {
        return (int) Settings.readLong(UNREAD + index, 0);
    }

    public static int getTotalUnReadCount() {
        return getUnReadCount(MsgMenuActivity.MsgIndex.TEXT) + getUnReadCount(MsgMenuActivity.MsgIndex.TEXT_IMG);
    }

    public static int getTextNewNumber() {
        return getUnReadCount(MsgMenuActivity.MsgIndex.TEXT);
    }

    public static int getTextImgNewNumber() {
        return getUnReadCount(MsgMenuActivity.MsgIndex.TEXT_IMG);
    }

    public static int getWangPuNewNumber() {
        return getUnReadCount(MsgMenuActivity.MsgIndex.WANGPU_SERVICE);
    }

    /** The shop service messages not yet read. */
    public static class WangPuHandler {
        public static void saveUnReadNum(int count) {
            Settings.saveLong(UNREAD + MsgMenuActivity.MsgIndex.WANGPU_SERVICE, count);
        }
    }

    public static class ListMsgHandler {
        /** Keeps the number of unread messages of the kind. */
        public static void saveListNum(int index, int count) {
            Settings.saveLong(UNREAD + index, count);
        }

        /** Keeps the ids of the messages the device has. */
        public static void saveLocalIds(int index, List<PushMessage> msgs) {
            StringBuilder sb = new StringBuilder();
            for (PushMessage m : msgs) {
                if (m.getId() != null) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(m.getId());
                }
            }
            Settings.save(LOCAL_IDS + index, sb.toString());
        }

        /** Counts the messages that are neither read nor expired as unread. */
        public static void handler(int index, List<PushMessage> msgs) {
            Set<String> read = MessageListRedUtils.readIds(index);
            int unread = 0;
            for (PushMessage m : msgs) {
                if (m.getExpire_flag() != 1 && !m.isRead() && !read.contains(m.getId())) {
                    unread++;
                }
            }
            Settings.saveLong(UNREAD + index, unread);
        }
    }

    public static class FeedBackHandler {
        /** Keeps how many answers to the user's feedback are unread. */
        public static void saveUnReadNum(int count) {
            Settings.saveLong(UNREAD + "feedback", count);
        }
    }
}
