package net.ixnoria.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.ixnoria.mod.config.ModConfig;
import net.ixnoria.mod.config.Quality;
import net.ixnoria.mod.render.LowResMapTextures;
import net.minecraft.class_10040;
import net.minecraft.class_10090;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1533;
import net.minecraft.class_22;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_330;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_9209;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MapArtJobsTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Path CONFIG = LoaderSession.GAME_DIR.resolve("config/ixnoria.json");
    private static final int GRASS = 1 << 2 | 2;
    private static final int ICE = 5 << 2 | 2;

    private ModConfig config;

    @BeforeEach
    void reset() throws Exception {
        // Deleting the file makes tests that load settings start from the defaults. The fresh
        // INSTANCE keeps one test's setting changes from reaching the next.
        Files.deleteIfExists(CONFIG);
        config = ModConfig.INSTANCE = new ModConfig();
        // Starting with no cached copies keeps texture ids, and the 4096 count in
        // leastRecentlyUsedCopyIsDestroyedPast4096, from depending on earlier tests.
        LowResMapTextures.invalidateAll();
    }

    private static class_22 map(int colourByte) {
        class_22 map = new class_22();
        Arrays.fill(map.field_122, (byte) colourByte);
        // The single decoration lets tests tell kept decorations (size 1) from dropped ones (size
        // 0).
        map.decorations.add("marker");
        return map;
    }

    private static class_10090 frame(int id, class_22 map, double distance) {
        class_10040 state = new class_10040();
        // The frame sits at x = distance. The renderer fills state, and its field_53444 carries
        // the texture id and field_53639 that the tests check.
        CLIENT.itemFrameRenderer.method_62473(new class_1533(new class_243(distance, 0, 0), new class_9209(id), map), state, 0);
        return state.field_53444;
    }

    private static class_1011 drawn(class_2960 id) {
        return ((class_1043) CLIENT.method_1531().registered.get(id)).uploaded;
    }

    /**
     * Matches on the id's string form, so a test can check for a texture it never got back, such
     * as a copy that should have been destroyed.
     */
    private static boolean registered(String id) {
        return CLIENT.method_1531().registered.keySet().stream().anyMatch(key -> key.toString().equals(id));
    }

    @Test
    void clientStartReadsClampedSettingsAndLogs() throws Exception {
        Files.writeString(CONFIG, "{\"quality\": \"LOW\", \"maxRenderDistance\": 1000, \"limitRenderDistance\": false}");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log line goes to System.err, so it is captured here; the finally block restores
        // System.err even if an entrypoint throws.
        System.setErr(new PrintStream(log, true));
        try {
            // Runs the client entrypoints again, now with the written file, so the settings are
            // read afresh and 1000 is clamped down to 512.
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        } finally {
            System.setErr(err);
        }
        assertEquals(Quality.LOW, ModConfig.INSTANCE.quality);
        assertEquals(512, ModConfig.INSTANCE.maxRenderDistance);
        assertTrue(log.toString().contains("[Map Art Lite] Loaded. Quality: LOW, distance limit: off"), log.toString());
    }

    @Test
    void missingUnreadableOrOutOfRangeSettingsFallBack() throws Exception {
        assertEquals(Quality.MEDIUM, ModConfig.load().quality);
        for (String text : List.of("", "not json {")) {
            Files.writeString(CONFIG, text);
            // Both an empty file and an unparsable one give the default distance of 64.
            assertEquals(64, ModConfig.load().maxRenderDistance);
        }
        Files.writeString(CONFIG, "{\"quality\": \"SHARP\", \"maxRenderDistance\": 2}");
        assertEquals(Quality.MEDIUM, ModConfig.load().quality);
        // An unknown quality name falls back to MEDIUM, and a distance of 2 is raised to 8, the
        // low end of the clamp whose high end is 512.
        assertEquals(8, ModConfig.load().maxRenderDistance);
    }

    @Test
    void frameWithinRangeGetsBlockAveragedCopy() {
        class_22 map = new class_22();
        for (int i = 0; i < 64 * 128; i++) {
            // Per 4x4 block: one grass and one ice pixel a row, the rest transparent; the lower half all transparent.
            map.field_122[i] = (byte) (i % 4 == 0 ? GRASS : i % 4 == 1 ? ICE : 0);
        }
        class_10090 state = frame(1, map, 10);
        // MEDIUM is the default quality; it puts 32 in the id, followed by the map id.
        assertEquals("mapart-optimizer:map/32/1", state.texture.toString());
        class_1011 image = drawn(state.texture);
        // The 128-wide map is cut to 32, so each copy pixel covers a 4x4 block. Pixel (5, 0)
        // covers columns 20 to 23 of rows 0 to 3. Pixel (5, 31) covers rows 124 to 127, which lie
        // in the unfilled lower half, hence 0.
        assertEquals(32, image.width);
        assertEquals(0xFF8FA99B, image.pixel(5, 0));
        assertEquals(0, image.pixel(5, 31));
    }

    @Test
    void copyIsResampledOnNewDataAndRebuiltOnQualityChange() {
        class_2960 copy = frame(2, map(GRASS), 10).texture;
        // New pixels for the same map id resample the existing copy under its old id, so the
        // reference taken above now shows the new colour.
        frame(2, map(ICE), 10);
        assertEquals(0xFFA0A0FF, drawn(copy).pixel(0, 0));
        config.quality = Quality.LOW;
        // A quality change gives a new id at 16, and the copy at 32 is destroyed rather than left
        // registered.
        assertEquals("mapart-optimizer:map/16/2", frame(2, map(ICE), 10).texture.toString());
        assertFalse(registered("mapart-optimizer:map/32/2"));
    }

    @Test
    void leastRecentlyUsedCopyIsDestroyedPast4096() {
        config.quality = Quality.POTATO;
        class_22 map = map(GRASS);
        // POTATO gives size 8. Ids 10000 to 14095 fill the cache to exactly 4096 copies.
        for (int id = 10_000; id < 10_000 + 4096; id++) {
            frame(id, map, 10);
        }
        // Redrawing 10000 makes it the most recent. Adding 20000 is the 4097th copy, so it
        // destroys 10001, which is now the least recently used.
        frame(10_000, map, 10);
        frame(20_000, map, 10);
        assertTrue(registered("mapart-optimizer:map/8/10000"));
        assertFalse(registered("mapart-optimizer:map/8/10001"));
        assertTrue(registered("mapart-optimizer:map/8/20000"));
    }

    @Test
    void frameBeyondLimitIsBlankEvenAtUltraUnlessLimitOff() {
        config.quality = Quality.ULTRA;
        // 65 is one past the default limit of 64. So even ULTRA, which keeps the game's texture in
        // range, draws the shared blank without decorations.
        class_10090 far = frame(3, map(GRASS), 65);
        assertEquals("mapart-optimizer:map/blank", far.texture.toString());
        assertEquals(0xFFCCC5AF, drawn(far.texture).pixel(0, 0));
        assertEquals(0, far.field_53639.size());
        config.quality = Quality.MEDIUM;
        config.limitRenderDistance = false;
        // With the limit off, the same frame at 65 gets a normal copy.
        assertEquals("mapart-optimizer:map/32/3", frame(3, map(GRASS), 65).texture.toString());
    }

    @Test
    void qualityOffDrawsBlank() {
        config.quality = Quality.OFF;
        class_10090 state = frame(4, map(GRASS), 10);
        assertEquals("mapart-optimizer:map/blank", state.texture.toString());
        assertEquals(0, state.field_53639.size());
    }

    @Test
    void hiddenDecorationsKeepTexture() {
        config.hideDecorations = true;
        // Hiding decorations empties the list but still uses the copy, unlike OFF, which also
        // swaps in the blank.
        class_10090 state = frame(5, map(GRASS), 10);
        assertEquals("mapart-optimizer:map/32/5", state.texture.toString());
        assertEquals(0, state.field_53639.size());
    }

    @Test
    void vanillaOutsideFramesWhenDisabledAndAtUltraInRange() {
        class_10090 loose = new class_10090();
        // A map drawn through class_330 directly, outside any frame, keeps the game's texture and
        // its decoration.
        new class_330().method_62230(new class_9209(6), map(GRASS), loose);
        config.enabled = false;
        // While the mod is disabled, even a frame at 100, well past the limit, keeps the game's
        // texture.
        class_10090 disabled = frame(6, map(GRASS), 100);
        config.enabled = true;
        config.quality = Quality.ULTRA;
        class_10090 ultra = frame(6, map(GRASS), 10);
        for (class_10090 state : List.of(loose, disabled, ultra)) {
            assertEquals("minecraft:map/6", state.texture.toString());
            assertEquals(1, state.field_53639.size());
        }
    }

    @Test
    void mapDataUpdateSkippedOnlyWhileActive() {
        class_22 map = map(GRASS);
        // Under the default settings, map data for map 7 registers no game texture.
        CLIENT.method_61963().method_62622(new class_9209(7), map);
        assertFalse(registered("minecraft:map/7"));
        config.quality = Quality.ULTRA;
        // Under ULTRA the frame in range uses the game texture, and the update that follows
        // reaches it, as the new pixel at 222 shows.
        frame(7, map, 10);
        Arrays.fill(map.field_122, (byte) ICE);
        CLIENT.method_61963().method_62622(new class_9209(7), map);
        assertEquals(0xFFA0A0FF, drawn(frame(7, map, 10).texture).pixel(0, 0));
        config.limitRenderDistance = false;
        // With ULTRA and the limit off, the update for map 17 is not skipped and registers a game
        // texture.
        CLIENT.method_61963().method_62622(new class_9209(17), map);
        assertTrue(registered("minecraft:map/17"));
    }

    @Test
    void settingsScreenShowsValuesAndSavesThem() throws Exception {
        // Drawing first leaves a copy at 32 for map 8, so the test can see that saving destroys
        // it.
        frame(8, map(GRASS), 10);
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(new class_437());
        List<AbstractConfigListEntry> entries = screen.categories.values().iterator().next();
        assertEquals("[Enabled, Quality, Limit distance, Maximum distance, Hide decorations]",
                entries.stream().map(entry -> entry.name.toString()).toList().toString());
        assertEquals(List.of(true, Quality.MEDIUM, true, 64, false), entries.stream().map(entry -> entry.value).toList());
        // Entry 1 is Quality. Setting its value stands for the player picking LOW before saving.
        entries.get(1).value = Quality.LOW;
        screen.saveAll();
        assertTrue(Files.readString(CONFIG).contains("\"quality\": \"LOW\""));
        assertEquals(Quality.LOW, ModConfig.INSTANCE.quality);
        // After the save, the file and INSTANCE both hold LOW, and the old copy is gone.
        assertFalse(registered("mapart-optimizer:map/32/8"));
        assertEquals("mapart-optimizer:map/16/8", frame(8, map(GRASS), 10).texture.toString());
    }

    @Test
    void disconnectDropsCopiesButKeepsBlank() {
        frame(9, map(GRASS), 10);
        // The blank is requested before the disconnect, so the final check shows that the blank
        // survives the disconnect, not merely that it was never made.
        LowResMapTextures.blankTexture();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), CLIENT);
        assertFalse(registered("mapart-optimizer:map/32/9"));
        assertTrue(registered("mapart-optimizer:map/blank"));
    }
}
