package net.minecraft;

/** Stand-in for the game's ItemFrameEntityRenderState. */
public class class_10040 {
    public final class_10090 field_53444 = new class_10090();
}
