// Stand-in data (not served): the one in-memory store behind the stand-in of the app's HTTP server
// (StandInServer, loopback only) and the stand-in of the IM client SDK (cn.wildfirechat), so that
// one data file serves a run. No IM server is rebuilt.
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Companies, config items, the common server list, users (with their friends, conversations and
 * PC sessions), groups, SMS codes and web-login sessions, loaded from the classpath resource
 * {@code standin/data.json}. {@code ${self}} in a host or URL stands for the stand-in server's
 * base URL. Every member is thread-safe (the server answers on its own threads); records handed
 * out are copies.
 */
public final class StandInData {

    public static final int USER_DISABLED = -1;
    public static final int USER_NORMAL = 1;
    public static final int USER_CHANGED = 2;

    static final String SELF = "${self}";
    private static final String RESOURCE = "/standin/data.json";
    private static final StandInData INSTANCE = new StandInData();

    /** Told of what happens in the data that a connected IM client must learn. */
    public interface Listener {
        void onKickOff(String userId);

        void onPcOnlineChange(String userId);
    }

    /** A company and the hosts of its server. */
    public static class Company {
        public String companyCode;
        public String companyName;
        public String shortName;
        public String appServerHost;
        public String addressHost;
        public boolean disabled;
    }

    /** A user account: login data, profile, friends, conversations and online PC sessions. */
    public static class User {
        public String uid;
        public String name;
        public String displayName;
        public String portrait;
        public String mobile;
        public String password;
        public String token;
        public int gender;
        public int status = USER_NORMAL;
        public List<Friend> friends = new ArrayList<>();
        public List<FriendRequest> friendRequests = new ArrayList<>();
        public List<ConversationEntry> conversations = new ArrayList<>();
        public List<PcOnline> pcOnline = new ArrayList<>();
    }

    public static class Friend {
        public String uid;
        public String alias;
    }

    public static class FriendRequest {
        public String from;
        public String reason;
    }

    /** A conversation as one user sees it; {@code type} is a Conversation.ConversationType value. */
    public static class ConversationEntry {
        public int type;
        public String target;
        public int line;
        public String lastMessage;
        public long timestamp;
        public int unreadCount;
        public boolean isTop;
    }

    public static class PcOnline {
        public int platform;
        public String clientId;
        public long timestamp;
    }

    public static class Group {
        public String target;
        public String name;
        public String portrait;
        public String owner;
        public List<String> members = new ArrayList<>();
    }

    /** A web or PC login waiting for the phone's confirmation, found by its request token. */
    public static class WebSession {
        public String token;
        public int platform;
        public int status;
    }

    public static class ConfigItem {
        public String key;
        public String value;
    }

    /** The answer to a login; the field names are those the app reads. */
    public static class LoginResult {
        public String userId;
        public String token;
        public String resetCode;
        public boolean isRegister;
    }

    /** A request the rules refuse, with the error code and message the server answers. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static class Store {
        List<Company> companies = new ArrayList<>();
        List<String> commonServer = new ArrayList<>();
        List<ConfigItem> config = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<WebSession> webSessions = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private Store store;
    private String selfUrl;
    private volatile Listener listener;

    private StandInData() {
        reset();
    }

    public static StandInData get() {
        return INSTANCE;
    }

    /** Reloads the data file: every change, login token and SMS code of the run is dropped. */
    public synchronized void reset() {
        try (InputStream in = StandInData.class.getResourceAsStream(RESOURCE)) {
            if (in == null) {
                throw new IllegalStateException("classpath resource missing: " + RESOURCE);
            }
            store = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        smsCodes.clear();
    }

    /** The IM client stand-in registers here (one client per run). */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    synchronized void setSelfUrl(String selfUrl) {
        this.selfUrl = selfUrl;
    }

    // ---- reads and changes for the IM client stand-in and for tests ----

    /** The code last sent to this mobile and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user's current login token, or null for an unknown user. */
    public synchronized String tokenOf(String userId) {
        User user = findUser(userId);
        return user == null ? null : user.token;
    }

    /** The user is logged in elsewhere: an IM client connected as this user goes to status 2. */
    public void kickOff(String userId) {
        Listener l = listener;
        if (l != null) {
            l.onKickOff(userId);
        }
    }

    public synchronized User user(String userId) {
        return copy(findUser(userId), User.class);
    }

    public synchronized List<User> users() {
        List<User> users = new ArrayList<>();
        for (User user : store.users) {
            users.add(copy(user, User.class));
        }
        return users;
    }

    /** Applies a change to the stored user; false for an unknown user. */
    public synchronized boolean updateUser(String userId, Consumer<User> change) {
        User user = findUser(userId);
        if (user == null) {
            return false;
        }
        change.accept(user);
        return true;
    }

    /** Sets the config item's value ({@code ${self}} allowed), adding the item when it is new. */
    public synchronized void updateConfig(String key, String value) {
        store.config.removeIf(item -> key.equals(item.key));
        ConfigItem item = new ConfigItem();
        item.key = key;
        item.value = value;
        store.config.add(item);
    }

    public synchronized Group group(String groupId) {
        return copy(findGroup(groupId), Group.class);
    }

    public synchronized List<Group> groups() {
        List<Group> groups = new ArrayList<>();
        for (Group group : store.groups) {
            groups.add(copy(group, Group.class));
        }
        return groups;
    }

    /** Applies a change to the stored group; false for an unknown group. */
    public synchronized boolean updateGroup(String groupId, Consumer<Group> change) {
        Group group = findGroup(groupId);
        if (group == null) {
            return false;
        }
        change.accept(group);
        return true;
    }

    // ---- rules of the HTTP server stand-in ----

    /** The company with this code, if it is in service (2001 unknown, 2002 disabled). */
    synchronized Company company(String companyCode) {
        for (Company company : store.companies) {
            if (company.companyCode != null && company.companyCode.equals(companyCode)) {
                return inService(company);
            }
        }
        throw new Refused(2001, "企业号不存在");
    }

    /** The company whose address host is this host name, if it is in service. */
    synchronized Company companyByAddressHost(String host) {
        for (Company company : store.companies) {
            String addressHost = self(company.addressHost);
            if (addressHost != null && addressHost.equalsIgnoreCase(host)) {
                return inService(company);
            }
        }
        throw new Refused(2001, "企业号不存在");
    }

    synchronized List<String> commonServers() {
        List<String> hosts = new ArrayList<>();
        for (String host : store.commonServer) {
            hosts.add(self(host));
        }
        return hosts;
    }

    synchronized List<ConfigItem> configItems() {
        List<ConfigItem> items = new ArrayList<>();
        for (ConfigItem item : store.config) {
            ConfigItem copy = new ConfigItem();
            copy.key = item.key;
            copy.value = self(item.value);
            items.add(copy);
        }
        return items;
    }

    /** Issues a new random 6-digit code for the mobile and returns it. */
    synchronized String sendSmsCode(String mobile, String companyCode) {
        company(companyCode);
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refused(1005, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** Logs in with the code sent to the mobile; a mobile not yet known registers a new user. */
    synchronized LoginResult loginByCode(String mobile, String code, String companyCode) {
        company(companyCode);
        String issued = smsCodes.get(mobile);
        if (issued == null || !issued.equals(code)) {
            throw new Refused(1001, "验证码错误");
        }
        smsCodes.remove(mobile);
        User user = findUserByMobile(mobile);
        boolean register = user == null;
        if (register) {
            user = new User();
            do {
                user.uid = "u" + randomHex(4);
            } while (findUser(user.uid) != null);
            user.name = mobile;
            user.displayName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            user.mobile = mobile;
            store.users.add(user);
        }
        return login(user, register);
    }

    synchronized LoginResult loginByPassword(String mobile, String password, String companyCode) {
        company(companyCode);
        User user = findUserByMobile(mobile);
        if (user == null) {
            throw new Refused(1003, "手机号未注册");
        }
        if (user.password == null || !user.password.equals(password)) {
            throw new Refused(1002, "密码错误");
        }
        return login(user, false);
    }

    /** -1 disabled, 1 normal, 2 changed. */
    synchronized int userStatus(String userId) {
        User user = findUser(userId);
        if (user == null) {
            throw new Refused(1003, "用户不存在");
        }
        return user.status;
    }

    synchronized WebSession webSession(String requestToken) {
        return copy(findWebSession(requestToken), WebSession.class);
    }

    /**
     * Confirms a pending web login for the user, who proves it with the current login token; the
     * session then is one of the user's online PC sessions.
     */
    void confirmWebLogin(String token, String requestToken, String userId) {
        synchronized (this) {
            WebSession session = findWebSession(requestToken);
            User user = findUser(userId);
            if (user == null || user.token == null || !user.token.equals(token)) {
                throw new Refused(4001, "登录凭证无效");
            }
            store.webSessions.remove(session);
            PcOnline online = new PcOnline();
            online.platform = session.platform;
            online.clientId = session.token;
            online.timestamp = System.currentTimeMillis();
            user.pcOnline.add(online);
        }
        Listener l = listener;
        if (l != null) {
            l.onPcOnlineChange(userId);
        }
    }

    synchronized void cancelWebLogin(String requestToken) {
        store.webSessions.remove(findWebSession(requestToken));
    }

    // ---- helpers ----

    private LoginResult login(User user, boolean register) {
        if (user.status == USER_DISABLED) {
            throw new Refused(1004, "账号已停用");
        }
        user.token = randomHex(16);
        LoginResult result = new LoginResult();
        result.userId = user.uid;
        result.token = user.token;
        result.resetCode = randomHex(8);
        result.isRegister = register;
        return result;
    }

    private Company inService(Company company) {
        if (company.disabled) {
            throw new Refused(2002, "企业已停用");
        }
        Company copy = copy(company, Company.class);
        copy.appServerHost = self(copy.appServerHost);
        copy.addressHost = self(copy.addressHost);
        return copy;
    }

    private User findUser(String userId) {
        for (User user : store.users) {
            if (user.uid.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    private User findUserByMobile(String mobile) {
        for (User user : store.users) {
            if (user.mobile != null && user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Group findGroup(String groupId) {
        for (Group group : store.groups) {
            if (group.target.equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    private WebSession findWebSession(String requestToken) {
        for (WebSession session : store.webSessions) {
            if (session.token.equals(requestToken)) {
                return session;
            }
        }
        throw new Refused(3001, "登录请求不存在或已失效");
    }

    private String self(String value) {
        return value == null || selfUrl == null ? value : value.replace(SELF, selfUrl);
    }

    private String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    private <T> T copy(T value, Class<T> type) {
        return value == null ? null : gson.fromJson(gson.toJson(value), type);
    }
}
