package app.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.p.library";
  public static final String BUILD_TYPE = "release";
}
