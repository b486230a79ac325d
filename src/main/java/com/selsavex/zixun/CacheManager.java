/*
 * A lazily made singleton keeps each key's text in its own file under the cache folder's responses
 * directory. Each file is named by the MD5 digest of its key, so any key gives a valid file name.
 * save and load do the work, and put and get only forward to them. Errors never reach the caller:
 * a failed write is logged, and a missing or unreadable file gives null.
 */
package com.selsavex.zixun;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The last good answers of requests, kept as text in the app's cache folder under their key (the
 * request's address and parameters), so a screen can show them before the network answers.
 */
public final class CacheManager {

    /**
     * This field is volatile so that the double-checked creation in getInstance cannot hand
     * another thread a half-built instance.
     */
    private static volatile CacheManager instance;
    private final File folder;

    private CacheManager(File folder) {
        this.folder = folder;
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(new File(MyApp.getInstance().getCacheDir(), "responses"));
                }
            }
        }
        return instance;
    }

    /** Keeps the text under the key, replacing what was kept before. */
    public void save(String key, String data) {
        // Null text is skipped, so the copy kept earlier under the key stays.
        if (data == null) {
            return;
        }
        try {
            folder.mkdirs();
            Files.write(fileOf(key).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.warn("cache write failed: " + e.getMessage());
        }
    }

    public void put(String key, String data) {
        save(key, data);
    }

    /** The text kept under the key; null when there is none. */
    public String load(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public String get(String key) {
        return load(key);
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // The digest is read as a non-negative number and printed as 32 lowercase hex digits
            // with leading zeros kept, so every file name has the same length.
            return new File(folder, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
