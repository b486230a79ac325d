package com.selsavex.zixun.util.session;

import android.content.Context;
import android.text.TextUtils;

import com.selsavex.common.qopenengine.AppInfo;
import com.selsavex.common.qopenengine.AppInfoProvider;
import com.selsavex.common.qopenengine.SignInfo;
import com.selsavex.common.qopenengine.SignInfoProvider;
import com.selsavex.zixun.util.SettingsManager;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Holds app credentials plus the session id and sign info, caching the last two in memory and
 * persisting them through SettingsManager.
 */
public class SessionStore implements AppInfoProvider, SignInfoProvider {

    private String appId;
    private String appSecret;
    private AppInfo session;
    private SignInfo signInfo;

    private final ReadWriteLock lock;

    /**
     * context and sessionId are not stored; the session id is read from settings on first
     * getAppInfo.
     */
    public SessionStore(Context context, String appId, String appSecret, String sessionId) {
        this.appId = appId;
        this.appSecret = appSecret;
        lock = new ReentrantReadWriteLock();
    }

    /**
     * Passing null clears both the cached value and the persisted copy under "sign_info".
     */
    public void saveSignInfo(SignInfo signInfo) {
        try {
            lock.writeLock().lock();
            this.signInfo = signInfo;
            if (this.signInfo == null) {
                SettingsManager.remove("sign_info");
            } else {
                SettingsManager.put("sign_info", signInfo.toString());
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public SignInfo getSignInfo() {
        // The lazy load assigns a field while holding only the read lock, so two readers may both
        // parse and assign.
        try {
            lock.readLock().lock();
            if (signInfo == null) {
                // When nothing is stored, "{}" is parsed, so the result comes from SignInfo.parse
                // of an empty object rather than null.
                signInfo = SignInfo.parse(SettingsManager.getString("sign_info", "{}"));
            }
            return signInfo;
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public AppInfo getAppInfo() {
        try {
            lock.readLock().lock();
            if (session == null) {
                // Built once; later session id changes reach it only through saveSessionId.
                session = new AppInfo(appId, appSecret, SettingsManager.getString("session_id"));
            }
            return session;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * An empty or null id removes the persisted value; the cached AppInfo still gets the raw
     * value, empty or null.
     */
    public void saveSessionId(String sessionId) {
        try {
            lock.writeLock().lock();
            if (TextUtils.isEmpty(sessionId)) {
                SettingsManager.remove("session_id");
            } else {
                SettingsManager.put("session_id", sessionId);
            }
            if (session != null) {
                session.sessionId = sessionId;
            }
        } finally {
            lock.writeLock().unlock();
        }
    }
}
