package net.minecraft;

/** Stand-in for the game's MapColor: a short table of base colours with the game's four shades. */
public final class class_3620 {
    private static final int[] BASE = {0, 0x7FB238, 0xF7E9A3, 0xC7C7C7, 0xFF0000, 0xA0A0FF, 0xA7A7A7, 0x007C00, 0xFFFFFF};
    private static final int[] SHADE = {180, 220, 255, 135};

    private class_3620() {
    }

    /** ARGB of a map colour byte: base colour id in the high six bits, shade in the low two; id 0 (and any id past the table) is transparent. */
    public static int method_38480(int colourByte) {
        int id = (colourByte & 0xFF) >> 2;
        if (id == 0 || id >= BASE.length) {
            return 0;
        }
        int shade = SHADE[colourByte & 3];
        int rgb = BASE[id];
        return 0xFF000000 | (((rgb >> 16) & 0xFF) * shade / 255) << 16
                | (((rgb >> 8) & 0xFF) * shade / 255) << 8 | (rgb & 0xFF) * shade / 255;
    }
}
