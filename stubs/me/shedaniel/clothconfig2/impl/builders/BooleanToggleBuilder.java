package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's BooleanToggleBuilder. */
public class BooleanToggleBuilder {
    private final BooleanListEntry entry;

    public BooleanToggleBuilder(class_2561 name, boolean value) {
        entry = new BooleanListEntry(name, value);
    }

    /**
     * The default is dropped here, whereas Cloth Config keeps it for the entry's reset button.
     */
    public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
        return this;
    }

    public BooleanToggleBuilder setTooltip(class_2561... tooltip) {
        return this;
    }

    public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public BooleanListEntry build() {
        return entry;
    }
}
