package net.ixnoria.mod.config;

/**
 * How faithfully map art is rendered. Below {@link #ULTRA} the client draws a downsampled
 * version of the 128x128 map texture; {@link #OFF} draws a blank texture instead.
 */
public enum Quality {
    /** Full resolution. The mod is inactive except for the render-distance limit. */
    ULTRA(128),
    /** 64x64. */
    HIGH(64),
    /** 32x32. */
    MEDIUM(32),
    /** 16x16. */
    LOW(16),
    /** 8x8. */
    POTATO(8),
    /** The map art is replaced by a blank texture. */
    OFF(0);

    /** The side length, in pixels, of the downsampled texture. Zero means "draw blank". */
    public final int resolution;

    /**
     * Every non-zero resolution must divide 128 evenly, since writePixels samples square blocks of
     * 128 / resolution source pixels.
     */
    Quality(int resolution) {
        this.resolution = resolution;
    }

    public boolean isVanilla() {
        return this == ULTRA;
    }

    public boolean hidesArt() {
        return this == OFF;
    }
}
