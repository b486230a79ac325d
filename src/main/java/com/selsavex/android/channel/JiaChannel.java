package com.selsavex.android.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**

 * Jia渠道

 */
public final class JiaChannel {

    /**
     * The dot before MF is unescaped, so it matches any character; \w allows an empty name, which
     * getChannel rejects later.
     */
    private static final Pattern CHANNEL_PATTERN = Pattern.compile("META-INF/jiachannel_[\\w]*.MF");

    private static final Pattern CODE_PATTERN = Pattern.compile("META-INF/codechannel_[\\w]*.MF");

    /**
     * Returns the name between "jiachannel_" and ".MF" from the first matching entry in the
     * installed APK, or "" if none matches, the name is empty or the file cannot be read.
     */
    public static final String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        String sourceDir = info.sourceDir;
        String entryName = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                Matcher matcher = CHANNEL_PATTERN.matcher(name);
                if (matcher.matches()) {
                    entryName = matcher.group();
                    Log.v("channel", "\"META-INF/jiachannel_[\\\\w]*.MF\" matched ->" + entryName);
                    // Only the first matching entry counts, in the zip's own entry order.
                    break;
                }
                Log.v("channel", "JiaChannel,entryName:" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty name gives exactly the bare template length, so "<=" rejects both no match and
        // "jiachannel_.MF".
        if (entryName.length() <= "META-INF/jiachannel_.MF".length()) {
            Log.e("channel", "the channel file's name must be like \"jiachannel_${name}.MF\"");
            return "";
        }

        // Example: "META-INF/jiachannel_abc.MF" gives "abc".
        String channel = entryName.substring("META-INF/jiachannel_".length(), entryName.length() - ".MF".length());
        Log.v("channel", "" + channel);
        return channel;
    }

    /**
     * Same scan as getChannel, but for "codechannel_" entries.
     */
    public static final String getChannelCode(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        String sourceDir = info.sourceDir;
        String entryName = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                Matcher matcher = CODE_PATTERN.matcher(name);
                if (matcher.matches()) {
                    entryName = matcher.group();
                    Log.v("code", "\"META-INF/codechannel_[\\\\w]*.MF\" matched ->" + entryName);
                    break;
                }
                Log.v("code", "JiaChannel,entryName:" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // "" here means no entry matched or the name part is empty.
        if (entryName.length() <= "META-INF/codechannel_.MF".length()) {
            Log.e("code", "the channel file's name must be like \"codechannel_${name}.MF\"");
            return "";
        }

        String channel = entryName.substring("META-INF/codechannel_".length(), entryName.length() - ".MF".length());
        Log.v("code", "" + channel);
        return channel;
    }
}
