package com.tt.hwsdk.bean;

/**
 * Stand-in for the publisher SDK's signed-in user (not rebuilt here): a guest made at sign-in.
 */
public class User {
    private final String uid;
    private final long time;

    public User(String uid, long time) {
        this.uid = uid;
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", time=" + time + "}";
    }
}
