/*
 * Checks two rules with plain values. Version parses dotted strings and compares them by numeric
 * part. SignInfo survives a round trip through toString and parse, and parse returns null for a
 * key whose lifetime is spent.
 */
package com.quavavo.o2o;

import com.quavavo.o2o.common.util.Version;
import com.selsavex.common.qopenengine.SignInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules the older start rests on: the version compare that decides whether an upgrade drops the
 * stored session, and the stored sign key, which is read back until it expires.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Test
    public void versionsCompareByNumberPartByPart() {
        Version v262 = Version.parse("2.6.2");
        assertTrue(v262.compare(Version.parse("2.6.1")) > 0);
        // Passes only if parts compare as numbers: as text, "10" sorts before "9".
        assertTrue(Version.parse("2.10.0").compare(Version.parse("2.9.9")) > 0);
        // Missing parts count as zero, so 2.6 equals 2.6.0.0.
        assertEquals(0, Version.parse("2.6").compare(Version.parse("2.6.0.0")));
        // Non-numeric parts read as 0, and the result prints with four parts.
        assertEquals("0.0.0.0", Version.parse("x.y").toString());
    }

    @Test
    public void aStoredSignKeyReadsBackUntilItExpires() {
        SignInfo live = new SignInfo();
        live.expire_in = 3600;
        live.salt_key = "salt \"1\"";
        live.public_key = "pk";
        SignInfo read = SignInfo.parse(live.toString());
        assertEquals("salt \"1\"", read.salt_key);
        assertEquals("pk", read.public_key);
        assertEquals(live.startTime, read.startTime);

        SignInfo old = new SignInfo();
        old.expire_in = 60;
        // Only 51 s into a 60 s life, yet parse already gives null, so a key counts as expired
        // somewhat before expire_in has fully run out.
        old.startTime = System.currentTimeMillis() - 51 * 1000;
        old.salt_key = "s";
        assertNull(SignInfo.parse(old.toString()));
    }
}
