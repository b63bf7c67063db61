// Stand-in for the IM sign-in (TLS) SDK's TLSUserInfo. Plain stand-in written for this app (no network).
package tencent.tls.platform;

/**
 * Stand-in for the IM sign-in (TLS) SDK's TLSUserInfo: the registered account.
 */
public class TLSUserInfo {

    public String identifier;

    public TLSUserInfo(String identifier) {
        this.identifier = identifier;
    }
}
