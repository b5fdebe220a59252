package net.ixnoria.mod.mixin;

import net.ixnoria.mod.config.ModConfig;
import net.minecraft.class_10093;
import net.minecraft.class_22;
import net.minecraft.class_9209;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the vanilla map texture update outright while the mod is active.
 */
@Mixin(class_10093.class)
public class MapTextureManagerMixin {

    @Inject(method = "method_62622(Lnet/minecraft/class_9209;Lnet/minecraft/class_22;)V", at = @At("HEAD"), cancellable = true)
    private void ixnoria$skipEagerUpload(class_9209 mapId, class_22 data, CallbackInfo ci) {
        // Cancelled at HEAD so none of the vanilla update runs while isActive() holds.
        if (ModConfig.INSTANCE.isActive()) {
            ci.cancel();
        }
    }
}
