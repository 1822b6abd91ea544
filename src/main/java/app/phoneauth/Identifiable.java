/*
 * Anything that exposes a string uid through getUid.
 */
package app.phoneauth;

public interface Identifiable {
    String getUid();
}
