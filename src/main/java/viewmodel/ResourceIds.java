/*
 * Holds one fixed integer constant, published under the name ID.
 */
package viewmodel;

public final class ResourceIds {
    public static final int ID = 2131296939;
}
