package app.status;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Base exception for failed statuses. The detail message must not be empty.
 */
public class BaseStatusException extends Exception {
    /**
     * Every subclass funnels its description through this check, so none may be empty.
     */
    public BaseStatusException(String statusDescription){
        super(Preconditions.checkNotEmpty(statusDescription, "Detail message must not be empty"));
    }
}
