package com.ixtevo.ff.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Gson;
import com.ixtevo.ff.auth.third.ThirdAuthBeans;
import com.ixtevo.ff.chat.manager.ChatController;
import com.ixtevo.ff.chat.message.BaseMessage;
import com.ixtevo.ff.config.AppConfig;
import com.ixtevo.ff.d.BackWorkCenter;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.StoragePaths;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.backend.Backend;
import stubs.im.ImRelay;

/**
 * A second user on another device: a plain client of the IM relay. Also logs the app's user in as
 * the login screen does, and waits for the app.
 */
class ChatPeer implements Closeable {
    private final Socket socket;
    private final PrintWriter out;
    private final BufferedReader in;

    ChatPeer(long uid) throws IOException {
        ImRelay.start();
        socket = new Socket(AppConfig.getString("TORVAVAN_DISPATCH_IP"), AppConfig.getShort("TORVAVAN_DISPATCH_PORT"));
        socket.setSoTimeout(10000);
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        send("login", "uid", uid, "token", "t");
        next("login");
    }

    void send(String op, Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("op", op);
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        out.println(o);
    }

    /** The next line of op, skipping others. */
    JsonObject next(String op) throws IOException {
        while (true) {
            JsonObject o = JsonParser.parseString(in.readLine()).getAsJsonObject();
            if (o.get("op").getAsString().equals(op)) {
                return o;
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /** Logs userId in as the login screen does, and waits until the IM link is logged in. */
    static void loginApp(long userId) throws Exception {
        Backend.start();
        ImRelay.start();
        // chat, user and group stores of earlier tests in this JVM go
        deleteTree(new File(StoragePaths.appDir, String.valueOf(userId)));
        SessionManager.login(new Gson().fromJson(Backend.store().login(userId), ThirdAuthBeans.Data.class));
        waitUntil(() -> SessionManager.getConnectionManager().isLoggedIn());
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteTree(child);
        }
        file.delete();
    }

    /**
     * Waits until the work thread has done what was posted to it, logs the app out and delivers
     * what is left for the main thread: a post left queued when a test ends keeps EventBus from
     * posting to the main thread in the tests after it.
     */
    static void logoutApp() throws Exception {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            BackWorkCenter.getInstance().getWorkThread().post(done::countDown);
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        SessionManager.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored message of the chat with uid (type 0 friend, 1 group) whose content is text, or null. */
    static BaseMessage stored(long uid, int type, String text) {
        ChatController chat = SessionManager.getChatManager();
        for (BaseMessage each : chat.getCache().listMessages(chat.getCacheFacade().getThreadIdFor(uid, type), 50, type)) {
            if (text.equals(each.getContent())) {
                return each;
            }
        }
        return null;
    }

    /** Runs the main looper while the IM and work threads answer, until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(true, condition.call());
    }
}
