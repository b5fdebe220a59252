package me.shedaniel.clothconfig2.gui.entries;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's integer slider. */
public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {
    public IntegerSliderEntry(class_2561 name, int value) {
        super(name, value);
    }
}
