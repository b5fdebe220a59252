package net.minecraft;

/** Stand-in for the game's ItemFrameEntityRenderer: fills a frame's render state. */
public class class_915 {
    private final class_330 mapRenderer = new class_330();

    public void method_62473(class_1533 frame, class_10040 state, float tickDelta) {
        if (frame.mapId != null && frame.mapState != null) {
            mapRenderer.method_62230(frame.mapId, frame.mapState, state.field_53444);
        }
    }
}
