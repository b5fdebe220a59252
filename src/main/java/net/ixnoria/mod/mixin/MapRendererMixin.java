package net.ixnoria.mod.mixin;

import net.ixnoria.mod.render.LowResMapTextures;
import net.ixnoria.mod.render.MapArtState;
import net.minecraft.class_10093;
import net.minecraft.class_22;
import net.minecraft.class_2960;
import net.minecraft.class_330;
import net.minecraft.class_9209;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Substitutes a low-resolution or blank texture for map art in item frames.
 *
 * <p>{@link class_330} asks the map texture manager for the texture of a map while filling in
 * its render state. We redirect exactly that call and, while an item frame is being handled
 * and the mod applies, hand back a downsized duplicate or the blank texture instead.
 */
@Mixin(class_330.class)
public class MapRendererMixin {

    @Redirect(
            method = "method_62230(Lnet/minecraft/class_9209;Lnet/minecraft/class_22;Lnet/minecraft/class_10090;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_10093;method_62624(Lnet/minecraft/class_9209;Lnet/minecraft/class_22;)Lnet/minecraft/class_2960;")
    )
    private class_2960 ixnoria$substituteTexture(class_10093 textureManager, class_9209 mapId, class_22 data) {
        // Outside an item frame, or when nothing applies, the original call runs unchanged.
        if (!MapArtState.shouldOverride()) {
            return textureManager.method_62624(mapId, data);
        }
        // Checked first so an out-of-range map is blanked even when the quality would otherwise
        // give a downsampled texture.
        if (MapArtState.shouldBlank()) {
            return LowResMapTextures.blankTexture();
        }
        return LowResMapTextures.textureFor(mapId, data, MapArtState.currentQuality());
    }
}
