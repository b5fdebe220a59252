package net.ixnoria.mod.render;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.ixnoria.mod.IxnoRiaClient;
import net.ixnoria.mod.config.Quality;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_22;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3620;
import net.minecraft.class_9209;

/**
 * Builds and caches downsized copies of map textures.
 *
 * <p>Each duplicate is registered with the game's texture manager under its own identifier,
 * separate from the vanilla map textures.
 *
 * <p>The duplicate is down-sampled by block-averaging: a 128x128 map at {@link Quality#MEDIUM}
 * becomes a flat-colour 32x32 image.
 */
public final class LowResMapTextures {

    private static final int MAP_SIZE = 128;

    /** Colour of the 1x1 texture drawn for hidden or out-of-range map art. */
    private static final int BLANK_COLOUR = 0xFFCCC5AF;

    /** Hard ceiling on how many duplicates we keep. */
    private static final int MAX_CACHED = 4096;

    /** How often a visible duplicate is re-sampled so that live map art keeps updating. */
    private static final long REFRESH_INTERVAL_MS = 3_000L;

    // Access-ordered, so iteration starts at the least recently used entry.
    private static final Map<Integer, Entry> CACHE = new LinkedHashMap<>(256, 0.75f, true);
    private static class_2960 blankTexture;

    private LowResMapTextures() {
    }

    /**
     * @param quality how coarse to make it
     * @return the texture to draw instead of the vanilla one
     */
    public static class_2960 textureFor(class_9209 mapId, class_22 data, Quality quality) {
        int resolution = quality.resolution;
        if (resolution <= 0) {
            return blankTexture();
        }

        // Keyed by map id alone, so each map has one entry whatever the quality; a resolution
        // mismatch is handled below.
        Entry entry = CACHE.get(mapId.comp_2315());
        long now = System.currentTimeMillis();

        if (entry == null) {
            entry = createEntry(mapId, data, resolution, now);
            // A failed build is not cached, so the next draw tries again.
            if (entry == null) {
                return blankTexture();
            }
            CACHE.put(mapId.comp_2315(), entry);
            // Runs after the put; the new entry is the most recently used, so it is never the one
            // evicted.
            evictIfNeeded();
            return entry.id;
        }

        if (entry.resolution != resolution) {
            // Quality changed since this was built; cheaper to rebuild than to rescale.
            release(entry);
            CACHE.remove(mapId.comp_2315());
            // The entry was just removed, so this call takes the creation path and recurses at
            // most once.
            return textureFor(mapId, data, quality);
        }

        // Map data can change over time; pick that up periodically.
        if (entry.source != data || now - entry.lastRefresh > REFRESH_INTERVAL_MS) {
            resample(entry, data);
            entry.source = data;
            entry.lastRefresh = now;
        }

        return entry.id;
    }

    private static Entry createEntry(class_9209 mapId, class_22 data, int resolution, long now) {
        try {
            class_1011 image = new class_1011(class_1011.class_1012.field_4997, resolution, resolution, false);
            // The resolution is part of the identifier, e.g. "mapart-optimizer:map/32/5", so
            // copies at different qualities never share one.
            class_2960 id = class_2960.method_60655(IxnoRiaClient.MOD_ID, "map/" + resolution + "/" + mapId.comp_2315());
            writePixels(image, data, resolution);

            class_1043 texture = new class_1043(id::toString, image);
            class_310.method_1551().method_1531().method_4616(id, texture);

            return new Entry(id, texture, resolution, data, now);
        } catch (RuntimeException e) {
            // Never let an exotic map break rendering - the caller falls back to the blank texture.
            IxnoRiaClient.LOGGER.warn("[Map Art Lite] Could not build a low-res texture for map {}.", mapId.comp_2315(), e);
            return null;
        }
    }

    private static void resample(Entry entry, class_22 data) {
        class_1043 texture = entry.texture;
        if (texture == null) {
            return;
        }
        // Without an image there is nothing to write into, so the refresh is skipped.
        class_1011 image = texture.method_4525();
        if (image == null) {
            return;
        }
        writePixels(image, data, entry.resolution);
        // Called after writePixels so the newly written pixels are what gets drawn.
        texture.method_4524();
    }

    /** Block-averages the colours of {@code data} down to a {@code resolution} x {@code resolution} image. */
    private static void writePixels(class_1011 image, class_22 data, int resolution) {
        byte[] colours = data.field_122;
        // For example, 32 gives a block of 4, so each output pixel averages a 4x4 block of 16
        // source bytes.
        int block = MAP_SIZE / resolution; // resolution always divides 128 evenly

        for (int y = 0; y < resolution; y++) {
            for (int x = 0; x < resolution; x++) {
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                int counted = 0;

                for (int sy = 0; sy < block; sy++) {
                    int row = (y * block + sy) * MAP_SIZE;
                    for (int sx = 0; sx < block; sx++) {
                        // For example, at block 4 with x=2, y=1 and sy=sx=0: row = 4 * 128 = 512,
                        // index = 512 + 8 = 520.
                        int index = row + x * block + sx;
                        // Positions past the end of a short colour array are skipped, the same as
                        // transparent pixels.
                        if (index < 0 || index >= colours.length) {
                            continue;
                        }
                        int argb = class_3620.method_38480(colours[index]); // map colour byte -> ARGB
                        int a = (argb >>> 24) & 0xFF;
                        if (a == 0) {
                            continue; // transparent pixels should not darken their neighbours
                        }
                        alpha += a;
                        red += (argb >>> 16) & 0xFF;
                        green += (argb >>> 8) & 0xFF;
                        blue += argb & 0xFF;
                        counted++;
                    }
                }

                // Sums stay within int: at most 255 * 128 * 128 = 4,177,920 per channel.
                int out;
                if (counted == 0) {
                    // A block with no opaque pixels becomes fully transparent.
                    out = 0;
                } else {
                    out = ((alpha / counted) << 24)
                            | ((red / counted) << 16)
                            | ((green / counted) << 8)
                            | (blue / counted);
                }
                image.method_61941(x, y, out);
            }
        }
    }

    public static class_2960 blankTexture() {
        // Created once and kept outside CACHE, so invalidateAll never releases it.
        if (blankTexture == null) {
            class_2960 id = class_2960.method_60655(IxnoRiaClient.MOD_ID, "map/blank");
            class_1011 image = new class_1011(class_1011.class_1012.field_4997, 1, 1, false);
            image.method_61941(0, 0, BLANK_COLOUR);
            class_310.method_1551().method_1531().method_4616(id, new class_1043(id::toString, image));
            blankTexture = id;
        }
        return blankTexture;
    }

    private static void evictIfNeeded() {
        if (CACHE.size() <= MAX_CACHED) {
            return;
        }
        Iterator<Map.Entry<Integer, Entry>> iterator = CACHE.entrySet().iterator();
        // Starts at the least recently used entry and removes through the iterator, which keeps
        // the access-ordered map consistent while it is walked.
        while (CACHE.size() > MAX_CACHED && iterator.hasNext()) {
            Map.Entry<Integer, Entry> eldest = iterator.next();
            release(eldest.getValue());
            iterator.remove();
        }
    }

    private static void release(Entry entry) {
        class_310.method_1551().method_1531().method_4615(entry.id);
    }

    /** Drops every duplicate. Called on disconnect and when the settings are saved. */
    public static void invalidateAll() {
        if (class_310.method_1551() == null) {
            return; // not initialised yet, so there is nothing to release
        }
        // Each texture is released before the map is cleared, so no duplicate stays registered
        // without an entry.
        for (Entry entry : CACHE.values()) {
            release(entry);
        }
        CACHE.clear();
    }

    private static final class Entry {
        private final class_2960 id;
        private final class_1043 texture;
        private final int resolution;
        private class_22 source;
        private long lastRefresh;

        private Entry(class_2960 id, class_1043 texture, int resolution, class_22 source, long now) {
            this.id = id;
            this.texture = texture;
            this.resolution = resolution;
            this.source = source;
            this.lastRefresh = now;
        }
    }
}
