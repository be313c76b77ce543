// Stand-in for the RongCloud IM SDK (io.rong.imkit): only what this app calls. It keeps the current
// user, the user-info provider, the registered message types, templates and input extensions, and
// tells the unread-count listeners whenever the client's kept conversations change.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The IM kit: set up once by init, then reached through getInstance().
 */
public class RongIM {
    private static RongIM instance;

    private final RongIMClient client = new RongIMClient();
    private final Map<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> unreadListeners = new LinkedHashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders = new HashMap<>();
    private UserInfoProvider userInfoProvider;
    private UserInfo currentUserInfo;

    private RongIM() {
        client.addOnChangedListener(new RongIMClient.OnChangedListener() {
            @Override
            public void onChanged() {
                for (Map.Entry<OnReceiveUnreadCountChangedListener, Conversation.ConversationType[]> entry
                        : new ArrayList<>(unreadListeners.entrySet())) {
                    entry.getKey().onMessageIncreased(client.getUnreadCount(entry.getValue()));
                }
            }
        });
    }

    /**
     * Starts the kit afresh with the application context.
     */
    public static void init(Context context) {
        RongContext.init(context);
        instance = new RongIM();
    }

    /**
     * Null until init has run.
     */
    public static RongIM getInstance() {
        return instance;
    }

    /**
     * Any token connects.
     */
    public static void connect(String token) {
        instance.client.connect(token);
    }

    public RongIMClient getRongIMClient() {
        return client;
    }

    public void disconnect() {
        client.disconnect();
    }

    /**
     * Forgets the current user and the kept conversations.
     */
    public void logout() {
        currentUserInfo = null;
        client.logout();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * From the cache, else from the user-info provider (and then cached); null if neither knows
     * the user.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null && userId != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            refreshUserInfoCache(userInfo);
        }
        return userInfo;
    }

    /**
     * The listener is told the unread count of the given types (all types when none is given) on
     * every change; a count already waiting is told once the caller's current work is done.
     */
    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       final Conversation.ConversationType... types) {
        unreadListeners.put(listener, types);
        if (client.getUnreadCount(types) > 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onMessageIncreased(client.getUnreadCount(types));
                }
            });
        }
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    /**
     * Messages are kept in memory as they are sent, so a type needs no registering.
     */
    public void registerMessageType(Class<? extends MessageContent> type) {
    }

    /**
     * The template draws the messages whose content its ProviderTag names.
     */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /**
     * Null if no template was registered for that content.
     */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /**
     * The conversation screen of that type offers these entries beside its text box.
     */
    public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        extendProviders.put(type, providers);
    }

    public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = extendProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }
}
