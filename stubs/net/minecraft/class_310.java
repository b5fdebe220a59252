package net.minecraft;

/** Stand-in for the game's MinecraftClient: the one instance and the parts the mod reaches through it. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public final class_757 field_1773 = new class_757();
    /** The item frame renderer of the client's entity renderers. */
    public final class_915 itemFrameRenderer = new class_915();
    private final class_1060 textureManager = new class_1060();
    private final class_10093 mapTextureManager = new class_10093();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_10093 method_61963() {
        return mapTextureManager;
    }
}
