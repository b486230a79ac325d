/*
 * Plain public fields with no constructor; the sender fills type, source and token before posting.
 */
package com.selsavex.zixun;

/**
 * A login sheet handed a third-party login to the page behind it: type 1 is QQ, 2 WeChat; source
 * names the sheet, token the page to open afterwards (if any).
 */
public class LoginTrackEvent {
    public int type;
    public String source;
    public String token;
}
