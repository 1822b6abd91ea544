/*
 * Request exception built from a device id and a code used as message.
 */
package app.phoneauth;

public final class PhoneAuthLinkCredential extends PhoneAuthRequestBase  {
    public PhoneAuthLinkCredential(String deviceId, String code) {
        super(deviceId, code);
    }
}
