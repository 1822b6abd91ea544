/*
 * Static final int constants, which Java inlines at compile time into any class that reads them.
 */
package app.resources;

/**
 * Drawable resource identifiers.
 */
public final class DrawableIds {
    public static final int drawableId7f02001b = 2130837531;
    public static final int drawableId7f02001c = 2130837532;
    public static final int drawableId7f02001d = 2130837533;
    public static final int drawableId7f02001e = 2130837534;
}
