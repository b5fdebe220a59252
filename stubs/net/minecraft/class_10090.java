package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's MapRenderState: the texture to draw and the decorations. */
public class class_10090 {
    public class_2960 texture;
    public final List<Object> field_53639 = new ArrayList<>();
}
