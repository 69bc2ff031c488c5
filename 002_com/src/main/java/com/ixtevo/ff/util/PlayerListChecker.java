/*
 * Checks the session's player list for an entry with the given game id and a uid that matches
 * ignoring case.
 */
package com.ixtevo.ff.util;

import android.text.TextUtils;

import com.ixtevo.ff.data.api.PlayerInfo;
import com.ixtevo.ff.session.SessionManager;

import java.util.ArrayList;

public class PlayerListChecker {
    /**
     * Not the exact inverse of isInPlayerList. An empty uid returns false from both, while an
     * empty or missing list returns true here and false there.
     */
    public static boolean isNotInPlayerList(int gameId, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        ArrayList<PlayerInfo> infos = SessionManager.getPlayers();
        if (infos == null || infos.size() == 0) {
            return true;
        }

        for (PlayerInfo info : infos) {
            // Null entries are skipped. A match needs the same gameId and a case-insensitive uid
            // match, so "AB" matches "ab".
            if(info != null && info.getGameId() == gameId && uid.equalsIgnoreCase(info.getUid()))
                return false;
        }
        return true;
    }

    public static boolean isInPlayerList(int gameId, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }

        ArrayList<PlayerInfo> infos = SessionManager.getPlayers();
        if (infos == null || infos.size() == 0) {
            return false;
        }

        for (PlayerInfo info : infos) {
            if(info != null && info.getGameId() == gameId && uid.equalsIgnoreCase(info.getUid()))
                return true;
        }
        return false;
    }
}
