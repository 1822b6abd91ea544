/*
 * Request exception type that adds nothing to PhoneAuthRequestBase; also extended below.
 */
package app.phoneauth;

public class PhoneAuthRetryCredential extends PhoneAuthRequestBase  {
    public PhoneAuthRetryCredential(String deviceId, String code) {
        super(deviceId, code);
    }
}
