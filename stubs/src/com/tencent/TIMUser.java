// Stand-in for the instant-messaging SDK's TIMUser. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMUser: the account to log in with.
 */
public class TIMUser {

    private String identifier = "";

    /** The IM stand-in's login reads only the identifier. */
    public void setAccountType(String accountType) {
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
