// Stands in for the share callbacks of the web host (/share/<page>): the app posts its common
// parameters there after a share; the first share of a page by a logged-in user earns points, and
// the reply asks the app to show a dialog about it (type 0), otherwise only tells (type 1).
package stubs.backend;

import static stubs.backend.Backend.WEB;

import com.google.gson.JsonObject;

final class ShareRoutes {

    static final int REWARD = 10;

    private ShareRoutes() {
    }

    static void register() {
        Backend.route(WEB, "/share/*", ShareRoutes::callback);
    }

    private static Object callback(Request req) {
        String page = req.path.substring("/share/".length());
        JsonObject user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        if (user == null) {
            data.addProperty("msg", "Log in to earn points by sharing");
            return Backend.ok(data);
        }
        long userId = user.get("user_id").getAsLong();
        boolean first = Backend.store().list("shares", s -> s.get("user_id").getAsLong() == userId
                && Store.text(s, "page").equals(page)).isEmpty();
        JsonObject share = new JsonObject();
        share.addProperty("user_id", userId);
        share.addProperty("page", page);
        Backend.store().rows("shares").add(share);
        if (!first) {
            data.addProperty("msg", "This page already earned you points");
            return Backend.ok(data);
        }
        JsonObject wallet = BetRoutes.wallet(user);
        wallet.addProperty("score", wallet.get("score").getAsLong() + REWARD);
        JsonObject confirm = new JsonObject();
        confirm.addProperty("text", "Guess with them");
        confirm.addProperty("url", Backend.url(WEB, "/page/yyg"));
        confirm.addProperty("target", 1);
        data.addProperty("type", 0);
        data.addProperty("msg", "Thanks for sharing: " + REWARD + " points are yours");
        data.add("confirm", confirm);
        return Backend.ok(data);
    }
}
