/*
 * Request exception with an optional credential attached; the shorter constructor leaves the
 * credential null.
 */
package app.phoneauth;

public final class PhoneAuthCredentialHolder extends PhoneAuthRequestBase  {
    private PhoneAuthCredentialBase credential;

    public PhoneAuthCredentialHolder(String deviceId, String code) {
        super(deviceId, code);
        credential = null;
    }

    public PhoneAuthCredentialHolder(String deviceId, String code, PhoneAuthCredentialBase credential) {
        super(deviceId, code);
        this.credential = credential;
    }
}
