package app.model;

/** Snapshot of client state and flags. */
public interface StateSnapshot {
  ConnectionState getState();

  /**
   * StateSnapshotImpl returns its constructor arguments unchanged, including null.
   */
  ConnectionFlags getFlags();
}
