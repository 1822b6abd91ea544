package app.status;

import com.google.android.gms.common.api.Status;

import z1.w_2;

/**
 * Converts a {@link Status} into a {@link BaseStatusException}: status code 8 yields the base
 * type, any other code an {@link ApiStatusException}.
 */
public final class StatusExceptionConverter implements w_2 {
    @Override
    public final Exception a(Status status){
        // Code 8 maps to the plain base type; every other code becomes ApiStatusException.
        if (status.v() == 8){
            // The status description becomes the detail message, so it must not be empty.
            return new BaseStatusException(status.z());
        }
        return new ApiStatusException(status.z());
    }
}
