// Stand-in for the instant-messaging SDK's TIMUser. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMUser: the account to log in with.
 */
public class TIMUser {

    private String accountType = "";
    private String appIdAt3rd = "";
    private String identifier = "";

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAppIdAt3rd(String appIdAt3rd) {
        this.appIdAt3rd = appIdAt3rd;
    }

    public String getAppIdAt3rd() {
        return appIdAt3rd;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
