package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's IntSliderBuilder. */
public class IntSliderBuilder {
    private final IntegerSliderEntry entry;

    public IntSliderBuilder(class_2561 name, int value, int min, int max) {
        // Min and max are ignored here, whereas Cloth Config's slider keeps its value between
        // them.
        entry = new IntegerSliderEntry(name, value);
    }

    public IntSliderBuilder setDefaultValue(int defaultValue) {
        return this;
    }

    public IntSliderBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    public IntSliderBuilder setSaveConsumer(Consumer<Integer> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public IntegerSliderEntry build() {
        return entry;
    }
}
