package app.status;

import com.google.android.gms.common.api.internal.BackgroundDetector;

/**
 * Forwards every state change to {@link StateFlags}.
 */
final class StateFlagListener implements BackgroundDetector.BackgroundStateChangeListener {

    /**
     * Relays the flag unchanged, so StateFlags sees every call, including repeats.
     */
    @Override
    public final void onBackgroundStateChanged(boolean stateValue){
        StateFlags.onStateFlagChanged(stateValue);
    }
}
