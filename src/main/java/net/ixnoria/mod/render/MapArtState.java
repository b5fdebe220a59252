package net.ixnoria.mod.render;

import net.ixnoria.mod.config.ModConfig;
import net.ixnoria.mod.config.Quality;

/**
 * Carries "is a map in an item frame being handled, and is it out of range" from
 * {@link net.ixnoria.mod.mixin.ItemFrameRendererMixin} to
 * {@link net.ixnoria.mod.mixin.MapRendererMixin}.
 */
public final class MapArtState {

    /**
     * Set by begin() and cleared by end(); they are meaningful only between those two calls for
     * one item frame.
     */
    private static boolean inItemFrame;
    private static boolean cullCurrent;

    private MapArtState() {
    }

    public static void begin(double distanceSqToCamera) {
        ModConfig config = ModConfig.INSTANCE;
        inItemFrame = true;
        if (config.limitRenderDistance) {
            double limit = config.maxRenderDistance;
            // Compares squared distances, so no square root is needed: a limit of 64 blocks culls
            // beyond 4096.
            cullCurrent = distanceSqToCamera > limit * limit;
        } else {
            cullCurrent = false;
        }
    }

    public static void end() {
        inItemFrame = false;
        cullCurrent = false;
    }

    /** True while the texture substitution applies to the map the renderer is about to draw. */
    public static boolean shouldOverride() {
        ModConfig config = ModConfig.INSTANCE;
        if (!inItemFrame || !config.enabled) {
            return false;
        }
        // Out-of-range frames are overridden even at ULTRA, so they can still be blanked.
        return cullCurrent || !config.quality.isVanilla();
    }

    /** True if this frame's map art should not be drawn at all (out of range, or Quality.OFF). */
    public static boolean shouldBlank() {
        return cullCurrent || ModConfig.INSTANCE.quality.hidesArt();
    }

    public static Quality currentQuality() {
        return ModConfig.INSTANCE.quality;
    }
}
