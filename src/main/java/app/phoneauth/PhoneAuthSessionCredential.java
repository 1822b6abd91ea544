/*
 * Retry request exception that also keeps a session info string alongside the device id and
 * message.
 */
package app.phoneauth;

public final class PhoneAuthSessionCredential extends PhoneAuthRetryCredential {
    private final String sessionInfo;

    public PhoneAuthSessionCredential(String deviceId, String code, String sessionInfo) {
        super(deviceId, code);
        this.sessionInfo = sessionInfo;
    }
}
