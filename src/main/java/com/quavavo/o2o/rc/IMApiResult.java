package com.quavavo.o2o.rc;

import com.quavavo.o2o.rc.model.RcGroup;
import com.quavavo.o2o.rc.model.RcUser;

import java.util.HashMap;

/**
 * Common reply shape for the IM API: status is compared with 1 by callers to mean success, and
 * errMessage carries the server's text.
 */
public abstract class IMApiResult {
    public int status;
    public String errMessage;

    public static class UserList extends IMApiResult{
        /**
         * Keyed by user id.
         */
        public HashMap<String,RcUser> users;
    }

    public static class JoinGroupResult extends IMApiResult {
        public String url;
    }

    public static class TokenResult extends IMApiResult {
        public RcToken token;

        public static class RcToken {
            public int code;
            public String userId;
            public String token;
        }
    }

    public static class Base extends IMApiResult {

    }

    public static class GroupList extends IMApiResult {
        /**
         * Map from group id to group; the key is copied into RcGroup.groupid after loading because
         * the value may not carry it.
         */
        public HashMap<String, RcGroup> group;
    }

    public static class PermResult extends IMApiResult {
        /**
         * Compared against the string codes in IMConst.Perm.
         */
        public String permission;
    }
}
