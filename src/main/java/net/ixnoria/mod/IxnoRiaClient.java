package net.ixnoria.mod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.ixnoria.mod.config.ModConfig;
import net.ixnoria.mod.render.LowResMapTextures;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint of Map Art Lite: renders map art in item frames at a lower resolution
 * and optionally hides it beyond a configurable distance.
 */
public class IxnoRiaClient implements ClientModInitializer {

    /**
     * Namespace of every texture identifier built in LowResMapTextures, so it must stay a valid
     * identifier namespace.
     */
    public static final String MOD_ID = "mapart-optimizer";
    public static final Logger LOGGER = LoggerFactory.getLogger("Map Art Lite");

    @Override
    public void onInitializeClient() {
        // Reassigned here so the settings logged below, and everything after client start, reflect
        // the file as it is now.
        ModConfig.INSTANCE = ModConfig.load();
        LOGGER.info("[Map Art Lite] Loaded. Quality: {}, distance limit: {}",
                ModConfig.INSTANCE.quality,
                ModConfig.INSTANCE.limitRenderDistance ? ModConfig.INSTANCE.maxRenderDistance + " blocks" : "off");

        // Drop any low-resolution textures we created for the previous server.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> LowResMapTextures.invalidateAll());
    }
}
