package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's TextureManager: the registered textures by identifier. */
public class class_1060 {
    public final Map<class_2960, class_1044> registered = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        registered.put(id, texture);
    }

    public void method_4615(class_2960 id) {
        registered.remove(id);
    }
}
