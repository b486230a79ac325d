package q.rorbin.verticaltablayout;

/**
 * Holds fixed resource ids and attribute offsets for VerticalTabLayout. Each offset in Styleable
 * is a position in the VerticalTabLayout array, so the array order and the offsets must change
 * together. For example, tab_height is offset 4 and reads the fifth entry, and tab_mode is offset
 * 6 and reads the last. Reordering or inserting an entry without renumbering makes reads return a
 * different attribute's value with no error. All fields are static final compile-time constants,
 * so Java copies them into the code that uses them, and that code must be recompiled after any
 * value changes. The ids have to match the resource table the app is built with.
 */
public final class R2 {
    /**
     * Color
     */
    public static final class Color2 {
        /**
         * <p>Accent color</p>
         */
        public static final int colorAccent = 0x7f06004a;
        /**
         * <p>Primary color</p>
         */
        public static final int colorPrimary = 0x7f06004b;
        /**
         * <p>Primary dark color</p>
         */
        public static final int colorPrimaryDark = 0x7f06004c;
    }
    /**
     * Attributes that can be used with a VerticalTabLayout.
     *
     * @see #VerticalTabLayout_indicator_color
     * @see #VerticalTabLayout_indicator_corners
     * @see #VerticalTabLayout_indicator_gravity
     * @see #VerticalTabLayout_indicator_width
     * @see #VerticalTabLayout_tab_height
     * @see #VerticalTabLayout_tab_margin
     * @see #VerticalTabLayout_tab_mode
     */
    public static final class Styleable {
        /**
         * <p>This symbol is the offset where the indicator_color
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_indicator_color = 0;
        /**
         * <p>This symbol is the offset where the indicator_corners
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_indicator_corners = 1;
        /**
         * <p>This symbol is the offset where the indicator_gravity
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_indicator_gravity = 2;
        /**
         * <p>This symbol is the offset where the indicator_width
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_indicator_width = 3;
        /**
         * <p>This symbol is the offset where the tab_height
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_tab_height = 4;
        /**
         * <p>This symbol is the offset where the tab_margin
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_tab_margin = 5;
        /**
         * <p>This symbol is the offset where the tab_mode
         * attribute's value can be found in the {@link #VerticalTabLayout} array.
         */
        public static final int VerticalTabLayout_tab_mode = 6;
        /**
         * Attributes that can be used with a VerticalTabLayout.
         *
         * @see #VerticalTabLayout_indicator_color
         * @see #VerticalTabLayout_indicator_corners
         * @see #VerticalTabLayout_indicator_gravity
         * @see #VerticalTabLayout_indicator_width
         * @see #VerticalTabLayout_tab_height
         * @see #VerticalTabLayout_tab_margin
         * @see #VerticalTabLayout_tab_mode
         */
        public static final int[] VerticalTabLayout = {
                0x7f040166, 0x7f040167, 0x7f040168, 0x7f040169, 0x7f0402c9,
                0x7f0402ca, 0x7f0402cb
        };
    }
}
