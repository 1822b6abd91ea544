/*
 * Holds one fixed integer constant, published under the name ICON_ID.
 */
package drawables;

public final class DrawableIds {
    public static final int ICON_ID = 2131230832;
}
