/*
 * Maps small integer color codes to the standard java.awt.Color constants and back, with one code
 * per constant plus NONE for no color. getColor turns a code into its Color and getColorType goes
 * the other way. For codes 1 to 13 the two calls undo each other, and NONE maps to null.
 */
package rallevik.ems.gui.draw.constant;

import java.awt.Color;

public class ColorType {
    /**
     * Codes run consecutively from 0, each one more than the one before, so GRAY is 1, ORANGE is 2
     * and CYAN is 13.
     */
    public static final int NONE = 0;
    public static final int GRAY = NONE + 1;
    public static final int ORANGE = GRAY + 1;
    public static final int RED = ORANGE + 1;
    public static final int BLUE = RED + 1;
    public static final int YELLOW = BLUE + 1;
    public static final int MAGENTA = YELLOW + 1;
    public static final int BLACK = MAGENTA + 1;
    public static final int GREEN = BLACK + 1;
    public static final int LIGHTGRAY = GREEN + 1;
    public static final int PINK = LIGHTGRAY + 1;
    public static final int WHITE = PINK + 1;
    public static final int DARKGRAY = WHITE + 1;
    public static final int CYAN = DARKGRAY + 1;

    public static Color getColor(int cType) {
        switch (cType) {
        case NONE:
            // NONE and any unknown code both return null, so a null result can mean either case.
            return null;
        case GRAY:
            return Color.GRAY;
        case ORANGE:
            return Color.ORANGE;
        case RED:
            return Color.RED;
        case BLUE:
            return Color.BLUE;
        case YELLOW:
            return Color.YELLOW;
        case MAGENTA:
            return Color.MAGENTA;
        case BLACK:
            return Color.BLACK;
        case GREEN:
            return Color.GREEN;
        case LIGHTGRAY:
            return Color.LIGHT_GRAY;
        case PINK:
            return Color.PINK;
        case WHITE:
            return Color.WHITE;
        case DARKGRAY:
            return Color.DARK_GRAY;
        case CYAN:
            return Color.CYAN;
        default:
            return null;
        }
    }

    public static int getColorType(Color color) {
        // Colors are compared by identity, so only the shared Color constants match; the lowercase
        // aliases such as Color.gray are the same objects. A separately built but equal Color, or
        // null, falls through to NONE.
        if (color == Color.GRAY) {
            return ColorType.GRAY;
        } else if (color == Color.ORANGE) {
            return ColorType.ORANGE;
        } else if (color == Color.RED) {
            return ColorType.RED;
        } else if (color == Color.BLUE) {
            return ColorType.BLUE;
        } else if (color == Color.YELLOW) {
            return ColorType.YELLOW;
        } else if (color == Color.MAGENTA) {
            return ColorType.MAGENTA;
        } else if (color == Color.BLACK) {
            return ColorType.BLACK;
        } else if (color == Color.GREEN) {
            return ColorType.GREEN;
        } else if (color == Color.LIGHT_GRAY) {
            return ColorType.LIGHTGRAY;
        } else if (color == Color.PINK) {
            return ColorType.PINK;
        } else if (color == Color.WHITE) {
            return ColorType.WHITE;
        } else if (color == Color.DARK_GRAY) {
            return ColorType.DARKGRAY;
        } else if (color == Color.CYAN) {
            return ColorType.CYAN;
        }
        
        return ColorType.NONE;
    }

}
