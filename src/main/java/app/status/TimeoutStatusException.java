/*
 * A separate BaseStatusException subtype with no state of its own; its description must not be
 * empty.
 */
package app.status;

public class TimeoutStatusException extends BaseStatusException {

    public TimeoutStatusException(String statusDescription) {
        super(statusDescription);
    }
}
