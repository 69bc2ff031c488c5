/*
 * Stand-in for the Xiaomi game SDK's signed-in account: its uid and session id.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final long uid;
    private final String sessionId;

    public MiAccountInfo(long uid, String sessionId) {
        this.uid = uid;
        this.sessionId = sessionId;
    }

    public long getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }
}
