package app.phoneauth;

import com.google.android.gms.internal.jn;

/**
 * Common base for phone auth credentials; subclasses report which provider they belong to.
 */
public abstract class PhoneAuthCredentialBase extends jn {
    PhoneAuthCredentialBase() {
    }

    public abstract String getProviderId();
}
