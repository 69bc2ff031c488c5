/*
 * Calls WebHelper's request methods against Backend, blocks on each reply with blockingGet, and
 * checks the status and the beans the reply is read into. Every test starts Backend with a reset
 * store and sets the session the way the app restores it at start. One test also listens on
 * EventBus for the login-required event.
 */
package com.ixtevo.ff.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixtevo.ff.R;
import com.ixtevo.ff.data.api.model.FollowBeans;
import com.ixtevo.ff.data.api.model.FollowListBeans;
import com.ixtevo.ff.data.api.model.ResponseBeans;
import com.ixtevo.ff.data.api.model.CommonResponse;
import com.ixtevo.ff.session.SessionBeans;
import com.ixtevo.ff.session.SessionManager;
import com.ixtevo.ff.storage.PublicStorage;
import com.ixtevo.ff.storage.StoragePaths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.backend.Backend;

/**
 * Requests through WebHelper to the backend stand-in: signed with the common parameters and token,
 * read into the reply beans, and a login-required reply handed to the app's session handling.
 */
@RunWith(RobolectricTestRunner.class)
public class WebHelperTest {

    @Before
    public void setUp() {
        Backend.start();
        // A reset store before each test gives the data the assertions expect, such as 10001
        // following only 10002.
        Backend.store().reset();
    }

    /** The next test's app starts logged out, so its start sends no request on this test's token. */
    @After
    public void tearDown() {
        SessionManager.logout();
    }

    /** The session the app restores at start from the tokens a login left in PublicStorage. */
    private static void restoreSession(long userId) {
        // With 0 no login is made and the stored token is empty, so the request that follows gets
        // the login-required reply.
        JsonObject auth = userId == 0 ? null : Backend.store().login(userId);
        PublicStorage.putLong("imid", userId);
        PublicStorage.putString("token", auth == null ? "" : auth.get("php_token").getAsString());
        SessionManager.restoreSession();
    }

    /**
     * Ids of the followed users, in the order the reply's rows come.
     */
    private static List<Long> followedIds(FollowListBeans.Response reply) {
        List<Long> ids = new ArrayList<>();
        for (FollowListBeans.FollowInfo info : reply.getData().getRows()) {
            ids.add(info.getAttentionUserInfo().getUserId());
        }
        return ids;
    }

    @Test
    public void followListComesInPages() {
        restoreSession(10001);
        FollowListBeans.Response first = WebHelper.getFollowList(10001, 1).blockingGet();
        FollowListBeans.Response second = WebHelper.getFollowList(10001, 2).blockingGet();
        assertEquals(0, first.getStatus());
        assertEquals(Arrays.asList(10002L), followedIds(first));
        assertEquals(1, first.getData().getRows().get(0).getRelation());
        // Page 2 has no rows but still reports a total of 1, the count over all pages.
        assertEquals(1, second.getData().getTotal());
        assertTrue(second.getData().getRows().isEmpty());
    }

    @Test
    public void followedUserShowsInTheFollowList() {
        restoreSession(10001);
        FollowBeans.Response follow = WebHelper.addFollow(10003).blockingGet();
        assertEquals(0, follow.getStatus());
        assertEquals(1, follow.getData().getRelation());
        // The new follow comes after 10002 on page 1.
        assertEquals(Arrays.asList(10002L, 10003L), followedIds(WebHelper.getFollowList(10001, 1).blockingGet()));
    }

    public static class AuthRequiredCatcher {
        int count;

        @Subscribe
        public void onAuthRequired(SessionBeans.AuthRequiredBean event) {
            count++;
        }
    }

    @Test
    public void loginRequiredReplyAsksTheAppToLogIn() {
        restoreSession(0);
        AuthRequiredCatcher catcher = new AuthRequiredCatcher();
        EventBus.getDefault().register(catcher);
        try {
            FollowBeans.Response reply = WebHelper.addFollow(10002).blockingGet();
            // Status 999 is the login-required reply, and its text is read with ? as the fallback.
            assertEquals(999, reply.getStatus());
            assertEquals("please log in", ResponseBeans.error(reply, "?"));
        } finally {
            // Unregistered in finally so a failed assertion does not leave the catcher on the
            // default bus for later tests.
            EventBus.getDefault().unregister(catcher);
        }
        // Exactly one event, so the reply went to session handling once.
        assertEquals(1, catcher.count);
    }

    @Test
    public void filteredWordInAProfileFieldStopsTheRequest() throws Exception {
        restoreSession(10001);
        // Writes a one-word list to the filter file in the app directory. updateOwnerInfo then
        // answers -1 with the app's filter message for a nick_name that contains the word.
        Files.write(new File(StoragePaths.appDir, "filter").toPath(), "badword\n".getBytes(StandardCharsets.UTF_8));
        Map<String, String> params = new TreeMap<>();
        params.put("nick_name", "a badword here");
        CommonResponse reply = WebHelper.updateOwnerInfo(params).blockingGet();
        assertEquals(-1, reply.getStatus());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.filter_Invaild), ResponseBeans.error(reply, ""));
    }
}
