/*
 * Holds a color string, which SkinManager parses with Color.parseColor, and a display name. Both
 * are fixed by the constructor.
 */
package unnamed;

/**
 * 皮肤颜色
 */
public class SkinColor {
    /**
     * 颜色RGB值
     */
    private String colorHex;
    /**
     * 颜色名称
     */
    private String name;

    public SkinColor(String colorHex, String name) {
        this.colorHex = colorHex;
        this.name = name;
    }

    public String getColorHex() {
        return colorHex;
    }

    public String getName() {
        return name;
    }
}
