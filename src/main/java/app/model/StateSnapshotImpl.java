package app.model;

/** Immutable snapshot of current client state. */
public final class StateSnapshotImpl implements StateSnapshot {
  /**
   * Fields are final, but the referenced objects are stored as given and not copied.
   */
  public final long timestamp;
  public final ClientConfig config;
  public final ConnectionState state;
  public final ConnectionFlags flags;

  /** Creates an immutable snapshot of client state. */
  public StateSnapshotImpl(long timestamp, ClientConfig config, ConnectionState state, ConnectionFlags flags) {
    // No null checks are made, so any of these may be null.
    this.timestamp = timestamp;
    this.config = config;
    this.state = state;
    this.flags = flags;
  }

  @Override
  public final ConnectionState getState() {
    return state;
  }

  @Override
  public final ConnectionFlags getFlags() {
    return flags;
  }
}
