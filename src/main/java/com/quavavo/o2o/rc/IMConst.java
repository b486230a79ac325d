package com.quavavo.o2o.rc;

public class IMConst {
    /**
     * Group permission codes as the server sends them, kept as strings rather than ints.
     */
    public static class Perm {
        public final static String BLACK_USER = "-1";
        public final static String NOT_IN_GROUP = "0";
        public final static String CREATOR = "2";
        public final static String MANAGER = "3";
        public final static String USER = "4";
    }

    /**
     * One minute, in milliseconds: 1 * 60 * 1000 = 60000.
     */
    public final static long REMOTE_INFO_CACHE_TIME = 1 * 60 * 1000;
}
