// Stand-in for the logging library whose configuration IotApp builds (its maker is unknown and no
// registry serves it): holds the settings IotApp gives, with only the members IotApp calls.
package logconfig;

public final class LogConfig {
  public final int level;
  public final int minCount;
  public final int maxCount;
  public final boolean enabled;

  private LogConfig(Builder builder) {
    level = builder.level;
    minCount = builder.minCount;
    maxCount = builder.maxCount;
    enabled = builder.enabled;
  }

  public static final class Builder {
    private int level;
    private int minCount;
    private int maxCount;
    private boolean enabled;

    public Builder setLevel(int level) {
      this.level = level;
      return this;
    }

    public Builder setMinCount(int minCount) {
      this.minCount = minCount;
      return this;
    }

    public Builder setMaxCount(int maxCount) {
      this.maxCount = maxCount;
      return this;
    }

    public Builder enable() {
      enabled = true;
      return this;
    }

    public LogConfig build() {
      return new LogConfig(this);
    }
  }
}
