/*
 * Groups permission name strings under nested class permission, each one the application ID
 * followed by ".permission." and a suffix, so code can refer to custom permissions by constant
 * instead of literal text.
 */
package cn.gov.mivatra;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="cn.gov.mivatra.permission.C2D_MESSAGE";

    /**
     * 极光推送权限
     */
    public static final String JPUSH_MESSAGE="cn.gov.mivatra.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="cn.gov.mivatra.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG="cn.gov.mivatra.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="cn.gov.mivatra.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="cn.gov.mivatra.permission.PUSH_WRITE_PROVIDER";
  }
}
