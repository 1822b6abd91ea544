package app.status;

import z1.d0_2;

/**
 * Forwards every state change to {@link StateFlags}.
 */
final class StateFlagListener implements d0_2 {

    /**
     * Relays the flag unchanged, so StateFlags sees every call, including repeats.
     */
    @Override
    public final void a(boolean stateValue){
        StateFlags.onStateFlagChanged(stateValue);
    }
}
