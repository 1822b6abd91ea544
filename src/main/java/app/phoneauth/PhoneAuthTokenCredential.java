/*
 * Request exception type that passes the device id and code to the base.
 */
package app.phoneauth;

public class PhoneAuthTokenCredential extends PhoneAuthRequestBase  {
    public PhoneAuthTokenCredential(String deviceId, String code) {
        super(deviceId, code);
    }
}
