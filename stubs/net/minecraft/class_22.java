package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's MapState: 128x128 colour bytes and the map's decorations. */
public class class_22 {
    public byte[] field_122 = new byte[128 * 128];
    public final List<Object> decorations = new ArrayList<>();
}
