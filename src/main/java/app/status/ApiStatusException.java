package app.status;

/**
 * A {@link BaseStatusException} created by {@link StatusExceptionConverter} for every status code
 * other than 8.
 */
public class ApiStatusException extends BaseStatusException {
    /**
     * Built only by StatusExceptionConverter, for status codes other than 8.
     */
    public ApiStatusException(String statusDescription){
        super(statusDescription);
    }
}
