// Stand-in for the share SDK's PlatformDb. Plain stand-in written for this app (no network).
package cn.sharesdk.framework;

/**
 * Stand-in for the share SDK's PlatformDb: the signed-in account of one platform. Empty values
 * while the platform is not authorised.
 */
public class PlatformDb {

    private String userId = "";
    private String userName = "";
    private String userIcon = "";
    private String token = "";

    void set(String userId, String userName, String userIcon, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.token = token;
    }

    void clear() {
        set("", "", "", "");
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** No icon is known for a stand-in account: always empty. */
    public String getUserIcon() {
        return userIcon;
    }

    public boolean isValid() {
        return token != null && !token.isEmpty();
    }
}
