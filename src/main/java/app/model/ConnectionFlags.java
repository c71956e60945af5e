package app.model;

/** Client status flags. */
public final class ConnectionFlags {
  /**
   * Both flags are fixed at construction, and nothing here changes them.
   */
  public final boolean reconnect;
  public final boolean pendingSupported;

  /** Creates the flags object. */
  public ConnectionFlags(boolean reconnect, boolean pendingSupported) {
    this.reconnect = reconnect;
    this.pendingSupported = pendingSupported;
  }
}
