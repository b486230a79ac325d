package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Walle's channel reader (packaging library, not on Maven Central): reads the channel
 * JSON that the packager writes into the APK Signing Block (block id 0x71777777) of the installed
 * APK; an APK without that block (or no APK at all) has no channel.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        Map<String, String> info = getChannelInfoMap(context);
        String channel = info == null ? null : info.get(CHANNEL_KEY);
        return channel == null ? defaultChannel : channel;
    }

    public static String get(Context context, String key) {
        Map<String, String> info = getChannelInfoMap(context);
        return info == null ? null : info.get(key);
    }

    public static Map<String, String> getChannelInfoMap(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            String json = readBlock(apk);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    /** The payload of the channel block, or null. */
    private static String readBlock(RandomAccessFile apk) throws Exception {
        long length = apk.length();
        // End of central directory: at least 22 bytes, with a comment of up to 65535 bytes.
        int scan = (int) Math.min(length, 22 + 0xFFFF);
        byte[] tail = new byte[scan];
        apk.seek(length - scan);
        apk.readFully(tail);
        ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int eocd = -1;
        for (int i = scan - 22; i >= 0; i--) {
            if (buf.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long centralDirOffset = buf.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (centralDirOffset < 32) {
            return null;
        }
        // The signing block ends with its size (8 bytes) and the magic "APK Sig Block 42".
        byte[] footer = new byte[24];
        apk.seek(centralDirOffset - 24);
        apk.readFully(footer);
        ByteBuffer f = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
        if (!"APK Sig Block 42".equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
            return null;
        }
        long blockSize = f.getLong(0);
        long start = centralDirOffset - blockSize - 8;
        if (start < 0 || blockSize > Integer.MAX_VALUE) {
            return null;
        }
        byte[] pairs = new byte[(int) (blockSize - 24)];
        apk.seek(start + 8);
        apk.readFully(pairs);
        ByteBuffer p = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
        while (p.remaining() >= 12) {
            long pairLength = p.getLong();
            int id = p.getInt();
            int valueLength = (int) (pairLength - 4);
            if (valueLength < 0 || valueLength > p.remaining()) {
                return null;
            }
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                p.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            p.position(p.position() + valueLength);
        }
        return null;
    }
}
