package net.ixnoria.mod.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.ixnoria.mod.IxnoRiaClient;

/**
 * The persisted settings of Map Art Lite, stored as one simple JSON file.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("ixnoria.json");

    /**
     * Shared settings object; the config screen edits its fields in place, and renderers read it
     * on every call.
     */
    public static ModConfig INSTANCE = load();

    /** Master switch. When off, every map renders in full vanilla quality. */
    public boolean enabled = true;

    public Quality quality = Quality.MEDIUM;

    /** Whether map art in item frames beyond {@link #maxRenderDistance} is blanked. */
    public boolean limitRenderDistance = true;

    /** Maximum render distance for map art, in blocks. */
    public int maxRenderDistance = 64;

    /** Hide the map decorations too, not just the map texture. */
    public boolean hideDecorations = false;

    /** Whether the mod is currently doing anything at all. */
    public boolean isActive() {
        // At ULTRA with no distance limit there is nothing to substitute or blank, so the mod
        // counts as idle.
        return enabled && (!quality.isVanilla() || limitRenderDistance);
    }

    public static ModConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH)) {
                // An empty file parses to null and falls through to defaults below.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                if (loaded != null) {
                    loaded.sanitise();
                    return loaded;
                }
            } catch (IOException | RuntimeException e) {
                IxnoRiaClient.LOGGER.warn("[Map Art Lite] Failed to read config, using defaults.", e);
            }
        }
        return new ModConfig();
    }

    private void sanitise() {
        if (quality == null) {
            quality = Quality.MEDIUM;
        }
        // Clamps to the slider's 8..512 range, e.g. 1000 becomes 512 and 0 becomes 8.
        maxRenderDistance = Math.max(8, Math.min(512, maxRenderDistance));
    }

    public void save() {
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            IxnoRiaClient.LOGGER.warn("[Map Art Lite] Failed to save config.", e);
        }
    }
}
