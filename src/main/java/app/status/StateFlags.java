package app.status;

/**
 * The latest background state reported through StateFlagListener.
 */
final class StateFlags {
    private static volatile boolean inBackground;

    static void onStateFlagChanged(boolean stateValue) {
        inBackground = stateValue;
    }
}
