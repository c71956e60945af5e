package app.model;

/** Config for client initialization. The given values are not stored. */
public final class ClientConfig {

  /** Accepts the client settings without keeping them. */
  public ClientConfig(String logTag, String appName, String appVersion, String baseUrl, boolean enableTrace) {
  }

  /** Creates an empty config. */
  public ClientConfig() {
  }
}
