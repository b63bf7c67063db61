// Stand-in for the IM sign-in (TLS) SDK's TLSErrInfo. Plain stand-in written for this app (no network).
package tencent.tls.platform;

/**
 * Stand-in for the IM sign-in (TLS) SDK's TLSErrInfo: an error code and message.
 */
public class TLSErrInfo {

    public int ErrCode;
    public String Title = "";
    public String Msg = "";

    public TLSErrInfo(int errCode, String msg) {
        this.ErrCode = errCode;
        this.Msg = msg;
    }
}
