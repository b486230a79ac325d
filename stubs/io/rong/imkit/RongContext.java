package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.TextInputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the RongCloud IM kit (messaging needs its service): the kit's context, holding the
 * current user, the users it knows, and the message, conversation and input templates the app
 * registers.
 */
public class RongContext extends ContextWrapper {
    private static RongContext instance;
    static RongIM.ConversationBehaviorListener conversationBehaviorListener;

    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Object> publicServiceInfoCache = new HashMap<>();
    private final List<Object> messageTemplates = new ArrayList<>();
    private final List<Object> conversationTemplates = new ArrayList<>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders = new HashMap<>();
    private TextInputProvider primaryInputProvider;

    public RongContext(Context base) {
        super(base);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RongContext(context.getApplicationContext());
        }
    }

    public static RongContext getInstance() {
        return instance;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public Map<String, UserInfo> getUserInfoCache() {
        return userInfoCache;
    }

    public Map<String, Object> getPublicServiceInfoCache() {
        return publicServiceInfoCache;
    }

    public void registerMessageTemplate(Object provider) {
        messageTemplates.add(provider);
    }

    public void registerConversationTemplate(Object provider) {
        conversationTemplates.add(provider);
    }

    public void setPrimaryInputProvider(TextInputProvider provider) {
        primaryInputProvider = provider;
    }

    public TextInputProvider getPrimaryInputProvider() {
        return primaryInputProvider;
    }

    public void addInputExtentionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    public InputProvider.ExtendProvider[] getInputExtentionProviders(Conversation.ConversationType type) {
        return extendProviders.get(type);
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }
}
