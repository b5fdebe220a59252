package net.minecraft;

/** Stand-in for the game's NativeImage: ARGB pixels in memory. */
public class class_1011 {
    public enum class_1012 { field_4997 }

    public final int width;
    public final int height;
    private final int[] pixels;

    public class_1011(class_1012 format, int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** A copy, as the GPU holds it after an upload. */
    public class_1011(class_1011 image) {
        this(class_1012.field_4997, image.width, image.height, false);
        System.arraycopy(image.pixels, 0, pixels, 0, pixels.length);
    }

    public void method_61941(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }

    public int pixel(int x, int y) {
        return pixels[y * width + x];
    }
}
