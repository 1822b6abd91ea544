/*
 * Request exception type that passes the device id and code to the base.
 */
package app.phoneauth;

public final class PhoneAuthSmsCredential extends PhoneAuthRequestBase  {
    public PhoneAuthSmsCredential(String deviceId, String code) {
        super(deviceId, code);
    }
}
