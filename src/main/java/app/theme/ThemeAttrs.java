package app.theme;

public final class ThemeAttrs {
    // Attribute resource ids of a styleable, in ascending order.
    public static final int[] attrs = {2130968642, 2130969010, 2130969127, 2130969836};
}
