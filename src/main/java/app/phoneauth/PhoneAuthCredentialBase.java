/*
 * Abstract safe-parcelable credential; the package-private constructor keeps subclasses inside
 * this package.
 */
package app.phoneauth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class PhoneAuthCredentialBase extends AbstractSafeParcelable {
    PhoneAuthCredentialBase() {
    }

    public abstract String getProviderId();
}
