/*
 * A TabItem can be made only through its builder. build copies the builder's current values into a
 * new immutable item, so changing the builder afterwards leaves items already built alone.
 */
package com.selsavex.zixun;

/** A tab's title: its text, its colours selected and not, and its size in sp. */
public class TabItem {
    private final String title;
    private final int selectedColor;
    private final int normalColor;
    private final int textSize;

    private TabItem(TabItemBuilder builder) {
        this.title = builder.title;
        this.selectedColor = builder.selectedColor;
        this.normalColor = builder.normalColor;
        this.textSize = builder.textSize;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public static class TabItemBuilder {
        /**
         * These are the defaults when no setter is called: an empty title, the two colours below
         * and a size of 14 sp.
         */
        private String title = "";
        private int selectedColor = 0xFF333333;
        private int normalColor = 0xFF999999;
        private int textSize = 14;

        public TabItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Both colours are set together, so a caller cannot change one without giving the other.
         */
        public TabItemBuilder setTitleColor(int selectedColor, int normalColor) {
            this.selectedColor = selectedColor;
            this.normalColor = normalColor;
            return this;
        }

        public TabItemBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TabItem build() {
            return new TabItem(this);
        }
    }
}
