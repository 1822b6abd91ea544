package app.phoneauth;

import com.google.android.gms.internal.eo;

/**
 * Callbacks for phone verification; the timeout and completion hooks are optional overrides.
 */
public abstract class PhoneAuthCallbacks {
    private static final eo LOG = new eo("PhoneAuthProvider");

    public void onCodeAutoRetrievalTimeOut(String sessionInfo) {
        LOG.i("Sms auto retrieval timed-out.");
    }

    public void onVerificationCompleted(String sessionInfo, EmptyPhoneAuthCredential credential) {
    }

    public abstract void onCodeSent(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(i3.c_2 exception);
}
