package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for the game's NativeImageBackedTexture; uploaded holds what is drawn. */
public class class_1043 extends class_1044 {
    private final class_1011 image;
    public class_1011 uploaded;

    public class_1043(Supplier<String> name, class_1011 image) {
        this.image = image;
        method_4524();
    }

    public class_1011 method_4525() {
        return image;
    }

    public void method_4524() {
        uploaded = new class_1011(image);
    }
}
