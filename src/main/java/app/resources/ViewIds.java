/*
 * Static final int constants, inlined by the compiler into code that reads them.
 */
package app.resources;

/**
 * View resource identifiers.
 */
public final class ViewIds {
    public static final int viewId7f0a0002 = 2131361794;
    public static final int viewId7f0a0030 = 2131361840;
    public static final int viewId7f0a0040 = 2131361856;
}
