package net.ixnoria.mod.mixin;

import net.ixnoria.mod.config.ModConfig;
import net.ixnoria.mod.render.MapArtState;
import net.minecraft.class_10040;
import net.minecraft.class_1533;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_915;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wraps the item frame render-state update so the map renderer called inside it knows how
 * far the frame is from the camera. The distance is passed on through {@link MapArtState}.
 */
@Mixin(class_915.class)
public class ItemFrameRendererMixin {

    @Inject(method = "method_62473(Lnet/minecraft/class_1533;Lnet/minecraft/class_10040;F)V", at = @At("HEAD"))
    private void ixnoria$beginItemFrame(class_1533 frame, class_10040 state, float partialTicks, CallbackInfo ci) {
        // With no camera available, the distance stays at the maximum, so the frame counts as out
        // of range whenever the limit is on.
        double distanceSq = Double.MAX_VALUE;
        class_310 minecraft = class_310.method_1551();
        if (minecraft != null && minecraft.field_1773 != null) {
            class_243 camera = minecraft.field_1773.method_19418().method_71156();
            distanceSq = frame.method_5707(camera);
        }
        // Must run before the map renderer inside this method, which reads the state set here.
        MapArtState.begin(distanceSq);
    }

    @Inject(method = "method_62473(Lnet/minecraft/class_1533;Lnet/minecraft/class_10040;F)V", at = @At("RETURN"))
    private void ixnoria$endItemFrame(class_1533 frame, class_10040 state, float partialTicks, CallbackInfo ci) {
        ModConfig config = ModConfig.INSTANCE;
        // Checked before end() below, because shouldBlank reads the per-frame cull flag that end()
        // resets.
        if (config.enabled && (config.hideDecorations || MapArtState.shouldBlank())) {
            // Remove the map's decorations from the render state.
            state.field_53444.field_53639.clear();
        }
        MapArtState.end();
    }
}
