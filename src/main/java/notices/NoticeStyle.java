/*
 * Holds a notice banner's background colour and margin, fixed once built. The nested builder
 * gathers both values through chained setters, and build() passes them to the private constructor.
 */
package notices;

/**
 * Look of a notice banner: its background colour and its margin in pixels.
 */
public class NoticeStyle {
    final int backgroundColor;
    final int margin;

    private NoticeStyle(int backgroundColor, int margin) {
        this.backgroundColor = backgroundColor;
        this.margin = margin;
    }

    public static class Builder {
        private int backgroundColor;
        private int margin;

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Any value that was never set reaches the style as 0, the default for an int field.
         * Calling build() again gives a new style with the current values.
         */
        public NoticeStyle build() {
            return new NoticeStyle(backgroundColor, margin);
        }
    }
}
