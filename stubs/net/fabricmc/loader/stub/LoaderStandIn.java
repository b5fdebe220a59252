package net.fabricmc.loader.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_5250;

/**
 * Stand-in for Fabric Loader (never in the mod's jar): reads the mod's fabric.mod.json from the
 * class path, applies its mixins configs to the game's classes with the real Mixin library,
 * starts the game's client, loads the mod's language and calls its client entrypoints.
 */
public final class LoaderStandIn implements FabricLoader {
    public static LoaderStandIn instance;

    private final Path gameDir;
    private final JsonObject mod;

    private LoaderStandIn(Path gameDir, JsonObject mod) {
        this.gameDir = gameDir;
        this.mod = mod;
    }

    public static void start(Path gameDir) throws Exception {
        Gson gson = new Gson();
        try (Reader modJson = read("fabric.mod.json")) {
            instance = new LoaderStandIn(gameDir, gson.fromJson(modJson, JsonObject.class));
        }
        MixinHost.apply(instance.mod.getAsJsonArray("mixins"));
        // The game starts: its client creates the renderers and managers that the mixins target.
        Class.forName("net.minecraft.class_310").getMethod("method_1551").invoke(null);
        MixinHost.throwIfFailed();
        // The game's part: every mod's language file is loaded from its assets.
        try (Reader lang = read("assets/" + instance.mod.get("id").getAsString() + "/lang/en_us.json")) {
            class_5250.LANGUAGE.putAll(gson.<Map<String, String>>fromJson(lang, Map.class));
        }
        for (ClientModInitializer entrypoint : instance.getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
    }

    private static Reader read(String resource) {
        return new InputStreamReader(LoaderStandIn.class.getClassLoader().getResourceAsStream(resource));
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        JsonArray names = mod.getAsJsonObject("entrypoints").getAsJsonArray(key);
        if (names != null) {
            for (var name : names) {
                try {
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
