// Stand-in for the IM sign-in (TLS) SDK's TLSStrAccRegListener. Plain stand-in written for this app (no network).
package tencent.tls.platform;

/**
 * Stand-in for the IM sign-in (TLS) SDK's TLSStrAccRegListener: the answer to a string-account
 * registration.
 */
public interface TLSStrAccRegListener {

    void OnStrAccRegSuccess(TLSUserInfo userInfo);

    void OnStrAccRegFail(TLSErrInfo errInfo);

    void OnStrAccRegTimeout(TLSErrInfo errInfo);
}
