/*
 * Holds request codes; SCAN tags the scanner activity that NativeApi.scan starts for a result.
 */
package com.selsavex.zixun.model.webView;

public class HTMLConst {
    public static class REQ_CODE {
        public static final int SCAN = 100;
    }
}
