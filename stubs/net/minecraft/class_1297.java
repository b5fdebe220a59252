package net.minecraft;

/** Stand-in for the game's Entity: a position in the world. */
public class class_1297 {
    public final class_243 position;

    public class_1297(class_243 position) {
        this.position = position;
    }

    /** Squared distance from this entity to a point. */
    public double method_5707(class_243 point) {
        double dx = position.field_1352 - point.field_1352;
        double dy = position.field_1351 - point.field_1351;
        double dz = position.field_1350 - point.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}
