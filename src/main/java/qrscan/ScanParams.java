/*
 * Immutable holder of a height, width and rotation, built through its Builder. Any value not set
 * on the Builder stays 0.
 */
package qrscan;

public class ScanParams {
    private final int height;
    private final int width;
    private final int rotation;

    private ScanParams(int height, int width, int rotation) {
        this.height = height;
        this.width = width;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getRotation() {
        return rotation;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private int height;
        private int width;
        private int rotation;

        /**
         * Arguments follow the constructor's order, height first, so reordering either side would
         * silently swap height and width.
         */
        public ScanParams build() {
            return new ScanParams(this.height, this.width, this.rotation);
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }
    }
}
