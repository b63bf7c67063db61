// Stand-in for the instant-messaging SDK's TIMUserProfile. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMUserProfile. The stand-in keeps no profiles, so a sender's
 * profile carries only the identifier (no nickname, no face URL).
 */
public class TIMUserProfile {

    private final String identifier;

    public TIMUserProfile(String identifier) {
        this.identifier = identifier == null ? "" : identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }
}
