/*
 * Logs the IM client into the ImRelay server through TTApi and checks texts sent both ways, plus
 * delivery of a text waiting for a user who was offline. AppCallBack is a dynamic proxy that turns
 * each callback into a "name [args]" string on a queue, and await reads that queue until the named
 * callback arrives. The second user talks to the relay over a plain socket, one JSON object per
 * line. ImRelay must be started before login, and TTApi.unregister must be called before logging
 * in under another id.
 */
package com.torvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixtevo.ff.config.AppConfig;
import com.torvavan.connect.Connect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.im.ImRelay;

@RunWith(RobolectricTestRunner.class)
public class TTApiTest {
    /**
     * Filled on the "im" handler thread and read on the test thread, which is why the queue is a
     * blocking, thread-safe one.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    /** Waits for the next callback named name; returns it as "name arg1 arg2 ...". */
    private String await(String name) throws InterruptedException {
        // Each poll waits up to 10 s, and the wait starts over after every call that does not
        // match, so the total wait can be longer. Calls that do not match are dropped and cannot
        // be awaited later.
        for (String call; (call = calls.poll(10, TimeUnit.SECONDS)) != null; ) {
            // The space after the name stops "onLogin" from matching a longer callback name that
            // begins with it.
            if (call.startsWith(name + " ")) return call;
        }
        throw new AssertionError("no " + name);
    }

    private void login(long imid) throws InterruptedException {
        AppCallBack callBack = (AppCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppCallBack.class}, (proxy, method, args) -> {
                    // Arrays.toString gives "[0, 71002, ...]"; a callback with no arguments is
                    // recorded as the name followed by a space.
                    calls.add(method.getName() + " " + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        // Callbacks run on this thread's looper, away from the test thread that blocks in await.
        HandlerThread work = new HandlerThread("im");
        work.start();
        TTApi.registerExHandler(RuntimeEnvironment.getApplication(), Connect.eMsgRegSourceType.REG_TYPE_FIREFLY,
                RuntimeEnvironment.getApplication().getFilesDir().getPath(), callBack, new Handler(work.getLooper()));
        assertTrue(TTApi.connect(imid, 0, "token", AppConfig.getString("TORVAVAN_DISPATCH_IP"),
                AppConfig.getShort("TORVAVAN_DISPATCH_PORT")));
        // Connecting must report 0 as its only argument.
        assertEquals("onConnect [0]", await("onConnect"));
        assertTrue(await("onLogin").startsWith("onLogin [0, "));
    }

    @Test
    public void textsTravelBetweenTwoUsersAndWaitForALoggedOutOne() throws Exception {
        ImRelay.start();
        login(71001);

        // a second user on another device
        try (Socket peer = new Socket(AppConfig.getString("TORVAVAN_DISPATCH_IP"), AppConfig.getShort("TORVAVAN_DISPATCH_PORT"))) {
            PrintWriter out = new PrintWriter(peer.getOutputStream(), true);
            BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
            out.println("{\"op\":\"login\",\"uid\":71002,\"token\":\"t\"}");
            // The relay must answer the peer's login with result 0 before any text is sent.
            assertTrue(in.readLine().contains("\"result\":0"));

            assertTrue(TTApi.sendFriendText(71002, "hello", 7));
            String ack = await("onFriendSendMsg");
            // The acknowledgement must show result 0 and target 71002, and end with 1 and 7, the
            // last argument given to sendFriendText.
            assertTrue(ack, ack.matches("onFriendSendMsg \\[0, 71002, \\d+, \\d+, 1, 7\\]"));
            String received = in.readLine();
            assertTrue(received, received.contains("\"text\":\"hello\"") && received.contains("\"from\":71001"));

            out.println("{\"op\":\"msg\",\"to\":71001,\"group\":false,\"type\":1,\"client\":3,\"text\":\"hi back\"}");
            assertTrue(await("onNotifyRecvText").matches("onNotifyRecvText \\[71002, \\d+, \\d+, 0, 1, 7, hi back\\]"));
        }

        // 71003 is not logged in: the text waits for them
        assertTrue(TTApi.sendFriendText(71003, "see you", 8));
        // Waiting for the acknowledgement makes sure the relay holds the text before this user
        // logs out.
        await("onFriendSendMsg");
        // Unregistering drops user 71001, so the next login can be as 71003.
        TTApi.unregister();
        login(71003);
        assertTrue(TTApi.getFriendOfflineMessage());
        assertTrue(await("onNotifyRecvText").matches("onNotifyRecvText \\[71001, \\d+, \\d+, 0, 1, 7, see you\\]"));
        TTApi.unregister();
    }
}
