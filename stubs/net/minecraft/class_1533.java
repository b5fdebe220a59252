package net.minecraft;

/** Stand-in for the game's ItemFrameEntity: a frame holding a map, or nothing when both are null. */
public class class_1533 extends class_1297 {
    public final class_9209 mapId;
    public final class_22 mapState;

    public class_1533(class_243 position, class_9209 mapId, class_22 mapState) {
        super(position);
        this.mapId = mapId;
        this.mapState = mapState;
    }
}
