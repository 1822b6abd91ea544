/*
 * A BaseStatusException subtype that adds no state; an empty description fails the base class's
 * check.
 */
package app.status;

public class CancelledStatusException extends BaseStatusException {

    public CancelledStatusException(String statusDescription){
        super(statusDescription);
    }
}
