package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's enum selector, naming its value through the provider. */
public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    public Function<Enum, class_2561> nameProvider;

    public EnumListEntry(class_2561 name, T value) {
        super(name, value);
    }
}
