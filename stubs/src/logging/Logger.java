// Stand-in for the logging library that IotApp starts (its maker is unknown and no registry serves
// it): keeps the configuration it is given; the app logs nothing through it.
package logging;

import logconfig.LogConfig;

public final class Logger {
  private static LogConfig config;

  private Logger() {}

  public static void init(LogConfig logConfig) {
    config = logConfig;
  }

}
