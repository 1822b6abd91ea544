package app.phoneauth;

import com.google.firebase.FirebaseException;

import com.google.android.gms.common.internal.Preconditions;

/**
 * The message goes to the superclass; the device id must not be empty (Preconditions.checkNotEmpty) before it is stored.
 */
public class PhoneAuthRequestBase extends FirebaseException {
    private final String tag;

    public PhoneAuthRequestBase(String deviceId, String errorMessage) {
        super(errorMessage);
        this.tag = Preconditions.checkNotEmpty(deviceId);
    }
}
