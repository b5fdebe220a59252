package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's integer slider between min and max. */
public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    public final int min;
    public final int max;

    public IntegerSliderEntry(class_2561 name, int value, int min, int max) {
        super(name, value);
        this.min = min;
        this.max = max;
    }
}
