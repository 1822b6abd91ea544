/*
 * Callback base for phone verification: subclasses must handle a sent code and a failure, while
 * timeout and completion have defaults.
 */
package app.phoneauth;

import com.google.firebase.FirebaseException;

import com.google.android.gms.common.logging.Logger;

public abstract class PhoneAuthCallbacks {
    private static final Logger LOG = new Logger("PhoneAuthProvider");

    /**
     * The default only logs at info level; override it to react.
     */
    public void onCodeAutoRetrievalTimeOut(String sessionInfo) {
        LOG.i("Sms auto retrieval timed-out.");
    }

    public void onVerificationCompleted(String sessionInfo, EmptyPhoneAuthCredential credential) {
    }

    public abstract void onCodeSent(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(FirebaseException exception);
}
