/*
 * Compile-time build constants: a debug flag, the package name, the build type, and the numeric
 * and display version.
 */
package app.config;

public final class AppConfig {

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.torvato.jackstraw";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 103;
  public static final String VERSION_NAME = "1.0.3";
}
