package net.minecraft;

/** Stand-in for the game's Camera; position is set by whoever plays the game's part. */
public class class_4184 {
    public class_243 position = new class_243(0, 0, 0);

    public class_243 method_71156() {
        return position;
    }
}
