package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public interface ConfigEntryBuilder {
    default BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    default <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        return new EnumSelectorBuilder<>(name, type, value);
    }

    default IntSliderBuilder startIntSlider(class_2561 name, int value, int min, int max) {
        return new IntSliderBuilder(name, value, min, max);
    }
}
