package net.minecraft;

/** Stand-in for the game's MapRenderer: fills a map render state from the map's texture and decorations. */
public class class_330 {
    public void method_62230(class_9209 mapId, class_22 mapState, class_10090 state) {
        state.texture = class_310.method_1551().method_61963().method_62624(mapId, mapState);
        state.field_53639.clear();
        state.field_53639.addAll(mapState.decorations);
    }
}
