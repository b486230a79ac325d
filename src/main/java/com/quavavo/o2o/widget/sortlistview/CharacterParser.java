/*
 * Encodes each char to GB2312 and, when that gives two bytes, turns them into a four-digit code.
 * It then finds which of the ranges in SECTION_START holds that code; each range maps to one
 * letter of INITIALS. getInstance hands out one shared instance.
 */
package com.quavavo.o2o.widget.sortlistview;

import java.nio.charset.Charset;

/**
 * Chinese characters to the initials of their pinyin, by the GB2312 code ranges of the
 * first-level characters (which are ordered by pinyin); other characters stay as they are.
 */
public class CharacterParser {
    /**
     * Range i runs from SECTION_START[i] up to but not including SECTION_START[i + 1]. The last
     * entry only closes the last range, so there is one more start than there are initials.
     */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The initial of each first-level Chinese character; any other character as it is. */
    public String convert(String chs) {
        StringBuilder out = new StringBuilder();
        for (char c : chs.toCharArray()) {
            out.append(initial(c));
        }
        return out.toString();
    }

    private static String initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            // Each byte minus 160 becomes two decimal digits: bytes 0xB0 and 0xA1 give 16 * 100 +
            // 1 = 1601, the first start, so the initial is a.
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int i = 0; i < INITIALS.length(); i++) {
                if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                    return String.valueOf(INITIALS.charAt(i));
                }
            }
        }
        // Single-byte encodings and codes outside every range fall back to the char itself.
        return String.valueOf(c);
    }
}
