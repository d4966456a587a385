package P;

/** Stand-in for the recorder's states, in their ordinal order. */
public enum y_2 {
    CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR
}
