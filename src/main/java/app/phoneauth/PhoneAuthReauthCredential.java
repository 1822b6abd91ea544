/*
 * Request exception type that passes the device id and code to the base.
 */
package app.phoneauth;

public final class PhoneAuthReauthCredential extends PhoneAuthRequestBase  {
    public PhoneAuthReauthCredential(String deviceId, String code) {
        super(deviceId, code);
    }
}
