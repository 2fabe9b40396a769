// Stand-in for the IM client SDK (not served): a plain in-memory client; no IM server is rebuilt.
// Its users, friends, groups, conversations and PC sessions come from standin.StandInData, the
// store the stand-in of the app's HTTP server serves too, so one data file serves a run.
package cn.wildfirechat.remote;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupSearchResult;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.PCOnlineInfo;
import cn.wildfirechat.model.UserInfo;
import standin.StandInData;

/**
 * The IM client: one connection as one user, that user's friends, groups, conversations and PC
 * sessions, and changes to them. Listeners and callbacks are told on the main thread.
 */
public class ChatManager {

    public static final int STATUS_UNCONNECTED = -1;
    public static final int STATUS_LIMIT_REACHED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_KICKED_OFF = 2;

    private static final int ERROR_NOT_CONNECTED = -1;
    private static final int ERROR_NOT_FOUND = 1;
    private static final int ERROR_INVALID = 2;
    private static final int ERROR_IO = 3;

    private static ChatManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private volatile int connectionStatus = STATUS_UNCONNECTED;
    private volatile String userId;
    private List<ConversationInfo> cachedConversations;

    private final List<OnConnectionStatusChangeListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserInfoUpdateListener> userInfoListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationListUpdateListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnPCOnlineChangeListener> pcOnlineListeners = new CopyOnWriteArrayList<>();

    private ChatManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        StandInData.get().setListener(new StandInData.Listener() {
            @Override
            public void onKickOff(String kickedUserId) {
                if (kickedUserId != null && kickedUserId.equals(userId) && connectionStatus == STATUS_CONNECTED) {
                    setConnectionStatus(STATUS_KICKED_OFF);
                }
            }

            @Override
            public void onPcOnlineChange(String changedUserId) {
                if (changedUserId != null && changedUserId.equals(userId)) {
                    mainHandler.post(() -> {
                        List<PCOnlineInfo> infos = getPCOnlineInfos();
                        for (OnPCOnlineChangeListener listener : pcOnlineListeners) {
                            listener.onPCOnlineChange(infos);
                        }
                    });
                }
            }
        });
    }

    /** Sets up a fresh, unconnected client that keeps the context (its files dir takes uploads). */
    public static synchronized void init(Context context) {
        instance = new ChatManager(context);
    }

    public static synchronized ChatManager Instance() {
        if (instance == null) {
            instance = new ChatManager(null);
        }
        return instance;
    }

    public static ChatManager getInstance() {
        return Instance();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    // ---- connection ----

    /** Connects as the user when the token is the user's current login token; else status -1. */
    public void connect(String userId, String token) {
        // Only the token is checked, against StandInData's current login token for the user, and
        // no network connection is made, unlike the IM SDK, which connects to its server and moves
        // through connecting states before reporting connected.
        boolean valid = userId != null && token != null && token.equals(StandInData.get().tokenOf(userId));
        synchronized (this) {
            cachedConversations = null;
        }
        this.userId = valid ? userId : null;
        setConnectionStatus(valid ? STATUS_CONNECTED : STATUS_UNCONNECTED);
    }

    public void disconnect() {
        userId = null;
        synchronized (this) {
            cachedConversations = null;
        }
        if (connectionStatus != STATUS_UNCONNECTED) {
            setConnectionStatus(STATUS_UNCONNECTED);
        }
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public boolean isConnected() {
        return connectionStatus == STATUS_CONNECTED;
    }

    /** The connected user (kept after a kick-off until the next connect or disconnect), else null. */
    public String getUserId() {
        return userId;
    }

    public void addOnConnectionStatusChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.add(listener);
    }

    public void removeOnConnectionStatusChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.remove(listener);
    }

    private void setConnectionStatus(int status) {
        connectionStatus = status;
        mainHandler.post(() -> {
            for (OnConnectionStatusChangeListener listener : connectionListeners) {
                listener.onConnectionStatusChange(status);
            }
        });
    }

    // ---- users ----

    /** The user, with the current user's alias for a friend; null if unknown. */
    public UserInfo getUserInfo(String uid, boolean refresh) {
        // The refresh flag is ignored in this stub, so the profile always comes straight from
        // StandInData; the SDK can use refresh to ask its server for a fresh copy.
        StandInData.User user = StandInData.get().user(uid);
        return user == null ? null : toUserInfo(user, me());
    }

    public List<UserInfo> getUserInfos(List<String> uids) {
        StandInData.User me = me();
        List<UserInfo> infos = new ArrayList<>();
        for (String uid : uids) {
            StandInData.User user = StandInData.get().user(uid);
            if (user != null) {
                infos.add(toUserInfo(user, me));
            }
        }
        return infos;
    }

    /** Users whose account name, display name or mobile contains the keyword. */
    public void searchUser(String keyword, SearchUserCallback callback) {
        StandInData.User me = me();
        List<UserInfo> found = new ArrayList<>();
        for (StandInData.User user : StandInData.get().users()) {
            if (matches(keyword, user.name, user.displayName, user.mobile)) {
                found.add(toUserInfo(user, me));
            }
        }
        mainHandler.post(() -> callback.onSuccess(found));
    }

    /** The current user's friends whose name, display name, mobile or alias contains the keyword. */
    public List<UserInfo> searchFriends(String keyword) {
        StandInData.User me = me();
        List<UserInfo> found = new ArrayList<>();
        if (me == null) {
            return found;
        }
        for (StandInData.Friend friend : me.friends) {
            StandInData.User user = StandInData.get().user(friend.uid);
            if (user != null && matches(keyword, user.name, user.displayName, user.mobile, friend.alias)) {
                found.add(toUserInfo(user, me));
            }
        }
        return found;
    }

    /** Changes the current user's profile, then tells the user-info listeners. */
    public void modifyMyInfo(List<ModifyMyInfoEntry> entries, GeneralCallback callback) {
        String uid = connectedUserId();
        if (uid == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        for (ModifyMyInfoEntry entry : entries) {
            if (entry.type == ModifyMyInfoType.Modify_Gender && !isGenderCode(entry.value)) {
                fail(callback, ERROR_INVALID);
                return;
            }
        }
        StandInData.get().updateUser(uid, user -> {
            for (ModifyMyInfoEntry entry : entries) {
                switch (entry.type) {
                    case Modify_DisplayName:
                        user.displayName = entry.value;
                        break;
                    case Modify_Portrait:
                        user.portrait = entry.value;
                        break;
                    case Modify_Gender:
                        user.gender = Integer.parseInt(entry.value);
                        break;
                    case Modify_Mobile:
                        user.mobile = entry.value;
                        break;
                }
            }
        });
        userInfoChanged(uid);
        succeed(callback);
    }

    public void addOnUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoListeners.add(listener);
    }

    public void removeOnUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoListeners.remove(listener);
    }

    // ---- friends ----

    public boolean isMyFriend(String uid) {
        return findFriend(me(), uid) != null;
    }

    /**
     * The refresh flag is ignored here as well; the list is read from StandInData on each call,
     * not from a server.
     */
    public List<String> getMyFriendList(boolean refresh) {
        List<String> uids = new ArrayList<>();
        StandInData.User me = me();
        if (me != null) {
            for (StandInData.Friend friend : me.friends) {
                uids.add(friend.uid);
            }
        }
        return uids;
    }

    public String getFriendAlias(String uid) {
        StandInData.Friend friend = findFriend(me(), uid);
        return friend == null ? null : friend.alias;
    }

    /** Sets the current user's alias for a friend, then tells the user-info listeners. */
    public void setFriendAlias(String uid, String alias, GeneralCallback callback) {
        String me = connectedUserId();
        if (me == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        boolean[] found = new boolean[1];
        StandInData.get().updateUser(me, user -> {
            StandInData.Friend friend = findFriend(user, uid);
            if (friend != null) {
                friend.alias = alias;
                found[0] = true;
            }
        });
        if (!found[0]) {
            fail(callback, ERROR_NOT_FOUND);
            return;
        }
        userInfoChanged(uid);
        succeed(callback);
    }

    /** Leaves a friend request with the other user. */
    public void sendFriendRequest(String uid, String reason, GeneralCallback callback) {
        String me = connectedUserId();
        if (me == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        StandInData.FriendRequest request = new StandInData.FriendRequest();
        request.from = me;
        request.reason = reason;
        if (me.equals(uid) || !StandInData.get().updateUser(uid, user -> user.friendRequests.add(request))) {
            fail(callback, ERROR_NOT_FOUND);
            return;
        }
        succeed(callback);
    }

    // ---- groups ----

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        // The refresh flag is ignored in this stub, and the group always comes from StandInData.
        StandInData.Group group = StandInData.get().group(groupId);
        return group == null ? null : toGroupInfo(group);
    }

    /** The groups the current user is a member of. */
    public List<GroupInfo> getMyGroups() {
        List<GroupInfo> groups = new ArrayList<>();
        String uid = userId;
        for (StandInData.Group group : StandInData.get().groups()) {
            if (uid != null && group.members.contains(uid)) {
                groups.add(toGroupInfo(group));
            }
        }
        return groups;
    }

    /** The current user's groups whose name contains the keyword. */
    public List<GroupSearchResult> searchGroups(String keyword) {
        List<GroupSearchResult> results = new ArrayList<>();
        for (GroupInfo group : getMyGroups()) {
            if (matches(keyword, group.name)) {
                GroupSearchResult result = new GroupSearchResult();
                result.groupInfo = group;
                results.add(result);
            }
        }
        return results;
    }

    /**
     * Changes a group the current user is a member of (type 0: its name), then tells the group
     * listeners and the conversation-list listeners.
     */
    public void modifyGroupInfo(String groupId, int type, String value, GeneralCallback callback) {
        String uid = connectedUserId();
        if (uid == null) {
            fail(callback, ERROR_NOT_CONNECTED);
            return;
        }
        if (type != 0 || value == null || value.trim().isEmpty()) {
            fail(callback, ERROR_INVALID);
            return;
        }
        StandInData.Group group = StandInData.get().group(groupId);
        if (group == null || !group.members.contains(uid)) {
            fail(callback, ERROR_NOT_FOUND);
            return;
        }
        StandInData.get().updateGroup(groupId, g -> g.name = value);
        GroupInfo info = getGroupInfo(groupId, false);
        mainHandler.post(() -> {
            for (OnGroupInfoUpdateListener listener : groupInfoListeners) {
                listener.onGroupInfoUpdate(Collections.singletonList(info));
            }
        });
        conversationListChanged();
        succeed(callback);
    }

    public void addOnGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoListeners.add(listener);
    }

    public void removeOnGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoListeners.remove(listener);
    }

    // ---- conversations ----

    /** The list last handed back by cacheConversationList, else the current user's conversations. */
    public List<ConversationInfo> getConversationList() {
        synchronized (this) {
            if (cachedConversations != null) {
                return new ArrayList<>(cachedConversations);
            }
        }
        return loadConversations(null, null);
    }

    /** The current user's conversations of these types on these lines (null or empty: any). */
    public List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types, List<Integer> lines) {
        return loadConversations(types, lines);
    }

    /** Keeps the displayed list; getConversationList() returns it until the list changes. */
    public synchronized void cacheConversationList(List<ConversationInfo> conversations) {
        cachedConversations = conversations == null ? null : new ArrayList<>(conversations);
    }

    public void addOnConversationListUpdateListener(OnConversationListUpdateListener listener) {
        conversationListeners.add(listener);
    }

    public void removeOnConversationListUpdateListener(OnConversationListUpdateListener listener) {
        conversationListeners.remove(listener);
    }

    private List<ConversationInfo> loadConversations(List<Conversation.ConversationType> types, List<Integer> lines) {
        List<ConversationInfo> infos = new ArrayList<>();
        StandInData.User me = me();
        if (me == null) {
            return infos;
        }
        for (StandInData.ConversationEntry entry : me.conversations) {
            Conversation.ConversationType type = Conversation.ConversationType.type(entry.type);
            if ((types != null && !types.isEmpty() && !types.contains(type))
                    || (lines != null && !lines.isEmpty() && !lines.contains(entry.line))) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.conversation = new Conversation(type, entry.target, entry.line);
            info.lastMessage = entry.lastMessage;
            info.timestamp = entry.timestamp;
            info.unreadCount = entry.unreadCount;
            info.isTop = entry.isTop;
            infos.add(info);
        }
        // Pinned ones first, then the newest first.
        Collections.sort(infos, (a, b) -> a.isTop != b.isTop ? (a.isTop ? -1 : 1) : Long.compare(b.timestamp, a.timestamp));
        return infos;
    }

    private void conversationListChanged() {
        synchronized (this) {
            cachedConversations = null;
        }
        mainHandler.post(() -> {
            List<ConversationInfo> conversations = getConversationList();
            for (OnConversationListUpdateListener listener : conversationListeners) {
                listener.onConversationListUpdate(conversations);
            }
        });
    }

    // ---- PC sessions ----

    /** The current user's online PC and web sessions. */
    public List<PCOnlineInfo> getPCOnlineInfos() {
        List<PCOnlineInfo> infos = new ArrayList<>();
        StandInData.User me = me();
        if (me != null) {
            for (StandInData.PcOnline online : me.pcOnline) {
                PCOnlineInfo info = new PCOnlineInfo();
                info.platform = online.platform;
                info.clientId = online.clientId;
                info.timestamp = online.timestamp;
                infos.add(info);
            }
        }
        return infos;
    }

    public void addOnPCOnlineChangeListener(OnPCOnlineChangeListener listener) {
        pcOnlineListeners.add(listener);
    }

    public void removeOnPCOnlineChangeListener(OnPCOnlineChangeListener listener) {
        pcOnlineListeners.remove(listener);
    }

    // ---- media ----

    /** Copies the file into the app's files dir and answers with the copy's file:// URL. */
    public void uploadMediaFile(String path, UploadMediaCallback callback) {
        File source = path == null ? null : new File(path);
        if (context == null || source == null || !source.isFile()) {
            mainHandler.post(() -> callback.onFail(ERROR_NOT_FOUND));
            return;
        }
        // Unlike the SDK, which uploads the file to its media server and answers with a remote
        // URL, this stub only copies the file into the app's files dir, so the returned URL works
        // only on this device. The millisecond prefix keeps copies of files with the same name
        // apart.
        File target = new File(context.getFilesDir(), System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            mainHandler.post(() -> callback.onFail(ERROR_IO));
            return;
        }
        String url = Uri.fromFile(target).toString();
        mainHandler.post(() -> callback.onSuccess(url));
    }

    // ---- helpers ----

    private StandInData.User me() {
        String uid = userId;
        return uid == null ? null : StandInData.get().user(uid);
    }

    private String connectedUserId() {
        return connectionStatus == STATUS_CONNECTED ? userId : null;
    }

    private static StandInData.Friend findFriend(StandInData.User owner, String uid) {
        if (owner != null) {
            for (StandInData.Friend friend : owner.friends) {
                if (friend.uid.equals(uid)) {
                    return friend;
                }
            }
        }
        return null;
    }

    private static UserInfo toUserInfo(StandInData.User user, StandInData.User me) {
        UserInfo info = new UserInfo();
        info.uid = user.uid;
        info.name = user.name;
        info.displayName = user.displayName;
        info.portrait = user.portrait;
        info.mobile = user.mobile;
        info.gender = user.gender;
        StandInData.Friend friend = findFriend(me, user.uid);
        info.friendAlias = friend == null ? null : friend.alias;
        return info;
    }

    private static GroupInfo toGroupInfo(StandInData.Group group) {
        GroupInfo info = new GroupInfo();
        info.target = group.target;
        info.name = group.name;
        info.portrait = group.portrait;
        info.owner = group.owner;
        info.memberCount = group.members.size();
        return info;
    }

    private static boolean matches(String keyword, String... values) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return false;
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (String value : values) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isGenderCode(String value) {
        return "0".equals(value) || "1".equals(value) || "2".equals(value);
    }

    private void userInfoChanged(String uid) {
        UserInfo info = getUserInfo(uid, false);
        mainHandler.post(() -> {
            for (OnUserInfoUpdateListener listener : userInfoListeners) {
                listener.onUserInfoUpdate(Collections.singletonList(info));
            }
        });
    }

    private void succeed(GeneralCallback callback) {
        if (callback != null) {
            mainHandler.post(callback::onSuccess);
        }
    }

    private void fail(GeneralCallback callback, int errorCode) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFail(errorCode));
        }
    }
}
