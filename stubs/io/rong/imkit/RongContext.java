package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

/**
 * Stand-in for the RongCloud IMKit SDK's shared state (IM UI SDK, not on Maven Central): current user, caches, registered
 * templates and input providers, the behaviour listener. Its base context is the application's once
 * RongIM.init has run.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;

    /** A cache keyed by id, as the SDK's user and public-service caches are. */
    public static class Cache<K, V> {
        private final Map<K, V> map = new HashMap<>();

        public V get(K key) { return map.get(key); }

        public void put(K key, V value) { map.put(key, value); }

        public void remove(K key) { map.remove(key); }
    }

    private UserInfo currentUserInfo;
    private final Cache<String, UserInfo> userInfoCache = new Cache<>();
    private final Cache<String, PublicServiceProfile> publicServiceInfoCache = new Cache<>();
    private final List<Object> conversationTemplates = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider<?>> messageTemplates = new ArrayList<>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders = new HashMap<>();
    private InputProvider.MainInputProvider primaryInputProvider;
    RongIM.ConversationBehaviorListener conversationBehaviorListener;

    public RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        if (instance == null || instance.getBaseContext() == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext(null);
        }
        return instance;
    }

    public UserInfo getCurrentUserInfo() { return currentUserInfo; }

    public void setCurrentUserInfo(UserInfo userInfo) { currentUserInfo = userInfo; }

    public Cache<String, UserInfo> getUserInfoCache() { return userInfoCache; }

    public Cache<String, PublicServiceProfile> getPublicServiceInfoCache() { return publicServiceInfoCache; }

    public void registerConversationTemplate(Object provider) { conversationTemplates.add(provider); }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) { messageTemplates.add(provider); }

    public void addInputExtentionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    public void setPrimaryInputProvider(InputProvider.MainInputProvider provider) { primaryInputProvider = provider; }

    public InputProvider.MainInputProvider getPrimaryInputProvider() { return primaryInputProvider; }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() { return conversationBehaviorListener; }
}
