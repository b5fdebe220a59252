package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's MapTextureManager: the game's own full-size texture of each map. */
public class class_10093 {
    private final Map<Integer, class_1043> textures = new HashMap<>();
    private final Set<Integer> marked = new HashSet<>();

    /** The map's texture, re-written from its colours when marked. */
    public class_2960 method_62624(class_9209 mapId, class_22 state) {
        class_1043 texture = getOrCreate(mapId);
        if (marked.remove(mapId.comp_2315())) {
            for (int i = 0; i < 128 * 128; i++) {
                texture.method_4525().method_61941(i % 128, i / 128, class_3620.method_38480(state.field_122[i]));
            }
            texture.method_4524();
        }
        return id(mapId);
    }

    /** Called when the server sends map data: makes the texture if missing and marks it. */
    public void method_62622(class_9209 mapId, class_22 state) {
        getOrCreate(mapId);
        marked.add(mapId.comp_2315());
    }

    private class_1043 getOrCreate(class_9209 mapId) {
        return textures.computeIfAbsent(mapId.comp_2315(), key -> {
            class_1043 texture = new class_1043(() -> id(mapId).toString(),
                    new class_1011(class_1011.class_1012.field_4997, 128, 128, false));
            class_310.method_1551().method_1531().method_4616(id(mapId), texture);
            marked.add(key);
            return texture;
        });
    }

    private static class_2960 id(class_9209 mapId) {
        return class_2960.method_60655("minecraft", "map/" + mapId.comp_2315());
    }
}
