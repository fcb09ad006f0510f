package fr.welralin.androidrtc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GayPartner";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "2.8";

  //SERVICE 정보
  public static final String ClIENT_VER = "102";
  public static final String APP_KEY = "11";
  public static final String FACEBOOK_ADS = "YOUR_FACEBOOK_PLACEMENT_ID";
  public static final String UNITY_ADS = "YOUR_UNITY_GAME_ID";

}
