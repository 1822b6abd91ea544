package app.status;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.StatusExceptionMapper;

/**
 * Converts a {@link Status} into a {@link BaseStatusException}: status code 8 yields the base
 * type, any other code an {@link ApiStatusException}.
 */
public final class StatusExceptionConverter implements StatusExceptionMapper {
    @Override
    public final Exception getException(Status status){
        // Code 8 maps to the plain base type; every other code becomes ApiStatusException.
        if (status.getStatusCode() == CommonStatusCodes.INTERNAL_ERROR){
            // The status description becomes the detail message, so it must not be empty.
            return new BaseStatusException(status.getStatusMessage());
        }
        return new ApiStatusException(status.getStatusMessage());
    }
}
