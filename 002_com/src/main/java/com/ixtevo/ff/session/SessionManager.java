/*
 * Owns the logged-in session: credentials in an AuthBean mirrored to PublicStorage, the owner
 * profile and bound player list mirrored to per-user OwnerStorage, and the per-user modules. At
 * start restoreSession loads credentials; connectIm then creates the modules, connects TTApi,
 * loads local data and refreshes profile and players from the server, and login saves new
 * credentials before doing the same. logout clears both stores and releases the modules. As the
 * NetworkReceiver listener it reconnects or disconnects TTApi when connectivity changes.
 */
package com.ixtevo.ff.session;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.d.TorvaVanCenter;
import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.data.api.WebHelper;
import com.ixtevo.ff.data.api.WebParamsBuilder;
import com.ixtevo.ff.data.api.lol.LolHelper;
import com.ixtevo.ff.data.api.lol.TgppicBeans;
import com.ixtevo.ff.data.api.model.GenericsBeans;
import com.ixtevo.ff.data.api.model.OwnerProfileBeans;
import com.ixtevo.ff.data.api.model.UserBean;
import com.ixtevo.ff.group.manager.GroupManager;
import com.ixtevo.ff.main.FFApplication;
import com.ixtevo.ff.receiver.NetworkReceiver;
import com.ixtevo.ff.storage.OwnerStorage;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.user.module.UserModule;
import com.ixtevo.ff.util.FileUtils;
import com.ixtevo.ff.util.GenericTypes;
import com.google.gson.Gson;
import com.torvavan.TTApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.Functions;

/**
 * 登录、退出管理类 网络变化管理类 长连接管理类
 */
public class SessionManager implements NetworkReceiver.ConnectivityListener {

    static volatile SessionManager _sessionManager;

    /**
     * Lazy double-checked singleton; the private constructor registers a NetworkReceiver, so the
     * first call from any static method starts connectivity tracking.
     */
    static SessionManager getInstance() {

        if (_sessionManager == null) {
            synchronized (SessionManager.class) {
                if (_sessionManager == null) {
                    _sessionManager = new SessionManager();
                }
            }
        }

        return _sessionManager;
    }

    /**
     * Credentials must be saved before connectIm, whose imid and token check would otherwise skip
     * connecting; LoginEvent is posted even if that check fails.
     */
    public static void login(ThirdAuthBeans.Data authData) {
        getInstance().saveAuth(authData);
        connectIm();
        EventBus.getDefault().post(new SessionBeans.LoginEvent());
    }

    /**
     * The new player goes to the front and becomes getCurrentPlayer unless one with the same area
     * id and uid exists; the list is saved and owner info refreshed either way.
     */
    public static void addPlayer(PlayerInfo player) {
        getInstance().insertPlayer(player);
        getInstance().savePlayers();
        if (getUserModule() != null) {
            getUserModule().refreshOwnerInfo();
        }
    }

    public static void setPlayers(List<PlayerInfo> players) {
        getInstance().replacePlayers(players);
        getInstance().savePlayers();
        if (getUserModule() != null) {
            getUserModule().refreshOwnerInfo();
        }
    }

    /**
     * Loads only credentials; OwnerStorage and the connection wait for connectIm, and the Tgppic
     * prefix request runs regardless of login state.
     */
    public static void restoreSession() {
        getInstance().restoreFromStorage();
        getInstance().fetchTgppicPrefix();
    }

    /**
     * Synchronized like clearSession so saving and clearing never interleave; each field goes to
     * memory, then to PublicStorage under the keys restoreFromStorage reads.
     */
    private synchronized void saveAuth(ThirdAuthBeans.Data authData) {
        session.setImid(authData.getUserId());
        session.setMobile(authData.getMobile());
        session.setToken(authData.getPhpToken());
        session.setServerToken(authData.getChatToken());
        session.setYygToken(authData.getYygToken());
        PublicStorage.putLong("imid", session.getImid());
        PublicStorage.putString("token", session.getToken());
        PublicStorage.putString("server_token", session.getServerToken());
        PublicStorage.putString("mobile", session.getMobile());
        PublicStorage.putString("yyg_token", session.getYygToken());
    }

    public static void updatePlayer(PlayerInfo player) {
        if (player != null) {
            getInstance().removePlayer(player);
            getInstance().savePlayers();
        }
    }

    private void replacePlayers(List<PlayerInfo> players) {
        this.players.clear();
        if (players != null) {
            this.players.addAll(players);
        }
    }

    public static long getImid() {
        long imid = getInstance().session.getImid();
        return imid;
    }

    private void insertPlayer(PlayerInfo player) {
        for (PlayerInfo i : players) {
            if (player.getAreaId() == i.getAreaId() &&
                    player.getUid().equals(i.getUid())) {
                return;
            }
        }
        players.add(0, player);
    }

    /**
     * Removes the first match and breaks at once, since continuing the loop after remove would
     * throw ConcurrentModificationException.
     */
    private void removePlayer(PlayerInfo player) {
        for (PlayerInfo i : players) {
            if (player.getAreaId() == i.getAreaId() &&
                    player.getUid().equals(i.getUid())) {
                players.remove(i);
                break;
            }
        }
    }

    private static final Gson gson = new Gson();
    /**
     * These final objects are handed out by reference through getSession, getOwnerProfile and
     * getPlayers, so callers see live state; index 0 of players is the current player.
     */
    private final SessionBeans.AuthBean session = new SessionBeans.AuthBean();
    private final UserBean ownerProfile = new UserBean();
    private final ArrayList<PlayerInfo> players = new ArrayList<>();
    /**
     * True after the last profile and players request finished without error;
     * onConnectivityChanged fetches again when false.
     */
    private boolean profileLoaded = false;

    private UserModule userModule;
    private ChatController chatManager;
    private GroupManager groupManager;
    private TorvaVanCenter connectionManager;
    private NetworkReceiver networkReceiver;

    private SessionManager() {
        networkReceiver = new NetworkReceiver(FFApplication.getContext(), this);
    }

    public static boolean isLoggedIn() {
        return getInstance().hasValidSession();
    }

    public static SessionBeans.AuthBean getSession() {
        return getInstance().session;
    }

    public static UserBean getOwnerProfile() {
        return getInstance().ownerProfile;
    }

    public static PlayerInfo getCurrentPlayer() {
        List<PlayerInfo> players = getInstance().players;
        return players != null && players.size() > 0 ? players.get(0) : null;
    }

    public static ArrayList<PlayerInfo> getPlayers() {
        return getInstance().players;
    }

    public static void saveOwnerProfile() {
        getInstance().persistOwnerProfile();
    }

    public static void refreshProfile() {
        getInstance().fetchProfileAndPlayers();
    }

    public static void connectIm() {
        final SessionBeans.AuthBean snapshot = getInstance().session;

        // Needs both imid and token, otherwise nothing is created or connected; dispatch address
        // and port come from AppConfig.
        if (snapshot.getImid() != 0 && !TextUtils.isEmpty(snapshot.getToken())) {
            getInstance().initModules();

            TTApi.connect(snapshot.getImid(), 0,
                    snapshot.getServerToken(),
                    AppConfig.getString("TORVAVAN_DISPATCH_IP"),
                    AppConfig.getShort("TORVAVAN_DISPATCH_PORT"));

            // Opens OwnerStorage for this imid, which the later profile and player saves write to.
            getInstance().restoreLocalData();
        }
    }

    /**
     * Credentials and lists are cleared, modules released, per-user storage and files wiped, then
     * LogoutEvent posted.
     */
    public synchronized static void logout() {
        getInstance().clearSession();
        getInstance().releaseModules();

        OwnerStorage.clear();

        FileUtils.onLogout(FFApplication.getContext());
        EventBus.getDefault().post(new SessionBeans.LogoutEvent());
    }

    /**
     * Module getters return null until connectIm creates the modules and again after logout;
     * callers such as addPlayer check for null.
     */
    public static UserModule getUserModule() {
        return getInstance().userModule;
    }

    public static ChatController getChatManager() {
        return getInstance().chatManager;
    }

    public static GroupManager getGroupManager() {
        return getInstance().groupManager;
    }

    public static TorvaVanCenter getConnectionManager() {
        return getInstance().connectionManager;
    }

    private void restoreFromStorage() {
        // A missing imid defaults to 0, which keeps isLoggedIn false.
        session.setImid(PublicStorage.getLongOrDefault("imid", 0l));
        session.setToken(PublicStorage.getString("token"));
        session.setServerToken(PublicStorage.getString("server_token"));
        session.setMobile(PublicStorage.getString("mobile"));
        session.setYygToken(PublicStorage.getString("yyg_token"));
    }

    /**
     * On status 0 with a non-empty prefix it stores the prefix under tgpic_url and sets
     * LolHelper.base_url; errors are ignored, keeping the previous value. With no observeOn, the
     * callback runs on whatever thread the request completes on.
     */
    private void fetchTgppicPrefix() {
        WebParamsBuilder builder = new WebParamsBuilder();

        Consumer<TgppicBeans.Response> mSubscriber = new Consumer<TgppicBeans.Response>() {
            @Override
            public void accept(TgppicBeans.Response response) {
                if (response.getStatus() == 0) {
                    if (response.getData() != null &&
                            !TextUtils.isEmpty(response.getData().getUrlPrefix())) {
                        String base_url = response.getData().getUrlPrefix();
                        PublicStorage.putString("tgpic_url", base_url);
                        LolHelper.base_url = base_url;
                    }
                }
            }
        };

        WebHelper.getTgpPic(builder.buildParams())
                .subscribe(mSubscriber, Functions.emptyConsumer());
    }

    private void restoreLocalData() {
        OwnerStorage.init(FFApplication.getContext(), session.getImid());

        String profile = OwnerStorage.getString("owner_info");
        // Gson returns null for null or empty JSON, so copy gets null when no profile is stored.
        ownerProfile.copy(gson.fromJson(profile, UserBean.class));

        // Cleared first so a reconnect does not duplicate entries.
        players.clear();
        String players = OwnerStorage.getString("bundle");
        if (!TextUtils.isEmpty(players)) {
            // stored either as a JSON list or as a single player object
            if (players.startsWith("[")) {
                GenericTypes.ListParameterizedType type = new GenericTypes.ListParameterizedType(PlayerInfo.class);
                List<PlayerInfo> list = (List<PlayerInfo>) gson.fromJson(players, type);
                this.players.addAll(list);
            } else {
                PlayerInfo player = gson.fromJson(players, PlayerInfo.class);
                this.players.add(player);
            }
        }

        // Identity fields come from the session, overriding what the stored profile held.
        ownerProfile.setUserId(session.getImid());
        ownerProfile.setMobile(session.getMobile());

        fetchProfileAndPlayers();
    }

    private void persistOwnerProfile() {
        // Returns early once logged out, so a response arriving after logout writes nothing.
        if (!hasValidSession()) return;

        OwnerStorage.putString("owner_info", gson.toJson(getOwnerProfile()));

        if (userModule != null) {
            userModule.updateUserInfo(getOwnerProfile());
        }
    }

    private void savePlayers() {
        // players is a final list, so this writes a JSON array, [] when empty.
        String current = players == null ? "" : gson.toJson(players);
        OwnerStorage.putString("bundle", current);
    }

    private synchronized void clearSession() {
        session.setImid(0L);
        session.setToken("");
        session.setServerToken("");
        session.setMobile("");
        session.setYygToken("");
        PublicStorage.putLong("imid", 0l);
        PublicStorage.putString("token", "");
        PublicStorage.putString("server_token", "");
        PublicStorage.putString("mobile", "");
        PublicStorage.putString("yyg_token", "");

        // Profile identity follows the cleared session (user id 0, empty mobile); other profile
        // fields stay until new ones are copied in.
        ownerProfile.setUserId(session.getImid());
        ownerProfile.setMobile(session.getMobile());
        players.clear();
    }

    private void initModules() {
        // Each module is built for the current imid, so credentials must be set before this runs.
        connectionManager = new TorvaVanCenter(FFApplication.getContext());
        connectionManager.register();
        userModule = new UserModule(FFApplication.getContext(), session.getImid());
        userModule.register();
        chatManager = new ChatController(FFApplication.getContext(), session.getImid());
        chatManager.start();
        groupManager = new GroupManager(FFApplication.getContext(), session.getImid());
        groupManager.clearCache();
    }

    private void releaseModules() {
        if (connectionManager != null) {
            connectionManager.unregister();
            connectionManager = null;
        }

        if (userModule != null) {
            userModule.release();
            userModule = null;
        }

        if (chatManager != null) {
            chatManager.release();
            chatManager = null;
        }

        if (groupManager != null) {
            groupManager.release();
            groupManager = null;
        }
    }

    private boolean hasValidSession() {
        return session.getImid() != 0 && !TextUtils.isEmpty(session.getToken());
    }

    private void fetchProfileAndPlayers() {
        WebParamsBuilder builder = new WebParamsBuilder();
        // Only the first page of up to 20 bound players is requested.
        builder.put("Fuid", Long.valueOf(session.getImid()));
        builder.put("page", (Object) 1);
        builder.put("size", (Object) 20);

        Consumer mSubscriber = new Consumer() {
            @Override
            public void accept(Object o) {
                profileLoaded = true;
                EventBus.getDefault().post(new SessionBeans.UpdateBean(true));
            }
        };
        Consumer<Throwable> errorSubscriber = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                profileLoaded = false;
                EventBus.getDefault().post(new SessionBeans.UpdateBean(false));
            }
        };

        // zip waits for both requests; if either fails, the error consumer sets profileLoaded
        // false, posts UpdateBean(false), and neither result is applied.
        Single.zip(WebHelper.getOwnerProfile(session.getImid()), WebHelper.getBoundPlayers(builder.buildParams()),
                new BiFunction<OwnerProfileBeans.Response, GenericsBeans.PagedResponse<PlayerInfo>, Boolean>() {
            @Override
            public Boolean apply(OwnerProfileBeans.Response profile, GenericsBeans.PagedResponse<PlayerInfo> players) {
                // Profile and players are applied independently: null profile data skips the
                // profile, and a nonzero players status keeps the current list.
                if (profile != null) {
                    if (profile.getData() != null) {
                        ownerProfile.copy(profile.getData());
                        SessionManager.this.persistOwnerProfile();

                        EventBus.getDefault().post(SessionManager.this.ownerProfile);
                    }
                }
                if (players.getStatus() == 0) {
                    // The list is replaced, not merged, so players unbound on the server disappear
                    // locally.
                    SessionManager.this.players.clear();
                    if (players.getData() != null && players.getData().getRows() != null) {
                        SessionManager.this.players.addAll(players.getData().getRows());
                    }

                    SessionManager.this.savePlayers();
                    if (getUserModule() != null) {
                        getUserModule().refreshOwnerInfo();
                    }
                }
                // The returned value is unused; the success consumer only sets profileLoaded and
                // posts UpdateBean(true).
                return true;
            }
        }).subscribe(mSubscriber, errorSubscriber);
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // Does nothing while no user is logged in.
        if (getImid() == 0l) return;

        if (connected) {
            // Reconnects only when the connection manager exists and reports not logged in, and
            // fetches the profile again if the last fetch failed.
            if (connectionManager != null && !connectionManager.isLoggedIn()) {
                //如果之前由于异常登录监听退出或连接断开，尝试重新连接
                TTApi.restoreConnect();
                TTApi.connect(session.getImid(),
                        0, session.getServerToken(),
                        AppConfig.getString("TORVAVAN_DISPATCH_IP"),
                        AppConfig.getShort("TORVAVAN_DISPATCH_PORT"));
                if (!profileLoaded) {
                    fetchProfileAndPlayers();
                }
            }
        } else {
            // Losing the network disconnects TTApi even while the connection manager still exists.
            TTApi.disconnect();
        }
    }
}
