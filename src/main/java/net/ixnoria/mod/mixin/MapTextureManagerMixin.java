package net.ixnoria.mod.mixin;

import java.util.HashSet;
import java.util.Set;

import net.ixnoria.mod.config.ModConfig;
import net.minecraft.class_10093;
import net.minecraft.class_22;
import net.minecraft.class_2960;
import net.minecraft.class_9209;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Skips the vanilla map texture update while the mod is active, until the map is drawn the vanilla way.
 */
@Mixin(class_10093.class)
public class MapTextureManagerMixin {

    @Unique
    private final Set<Integer> ixnoria$skipped = new HashSet<>();
    @Unique
    private boolean ixnoria$catchingUp;

    @Inject(method = "method_62622(Lnet/minecraft/class_9209;Lnet/minecraft/class_22;)V", at = @At("HEAD"), cancellable = true)
    private void ixnoria$skipEagerUpload(class_9209 mapId, class_22 data, CallbackInfo ci) {
        // Cancelled at HEAD so none of the vanilla update runs while isActive() holds, until catchUp.
        if (ModConfig.INSTANCE.isActive() && !ixnoria$catchingUp) {
            ixnoria$skipped.add(mapId.comp_2315());
            ci.cancel();
        }
    }

    // Only vanilla draws get here (MapRendererMixin answers the others), so a skipped update runs first.
    @Inject(method = "method_62624(Lnet/minecraft/class_9209;Lnet/minecraft/class_22;)Lnet/minecraft/class_2960;", at = @At("HEAD"))
    private void ixnoria$catchUp(class_9209 mapId, class_22 data, CallbackInfoReturnable<class_2960> cir) {
        if (ixnoria$skipped.remove(mapId.comp_2315())) {
            ixnoria$catchingUp = true;
            ((class_10093) (Object) this).method_62622(mapId, data);
            ixnoria$catchingUp = false;
        }
    }
}
