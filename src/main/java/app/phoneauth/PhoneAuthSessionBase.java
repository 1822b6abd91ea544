/*
 * Abstract credential type that adds nothing to PhoneAuthCredentialBase.
 */
package app.phoneauth;

public abstract class PhoneAuthSessionBase extends PhoneAuthCredentialBase {
}
