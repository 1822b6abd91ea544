/*
 * Wraps a session id string that is set once at construction.
 */
package app.phoneauth;

public class SessionIdentifier {
    private String sessionId;

    public SessionIdentifier(String sessionId) {
        this.sessionId = sessionId;
    }
}
