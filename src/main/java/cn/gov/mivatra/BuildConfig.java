package cn.gov.mivatra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.gov.mivatra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "2.0.5";
  public static final String BASE_URL = "https://api.newsapp.example/v3/";
  public static final String CA = "ca.cer";
  public static final String LOGIN_URL = "https://app.newsapp.example/v3/";
  public static final String TC_URL = "https://app.newsapp.example/v3/";
}
