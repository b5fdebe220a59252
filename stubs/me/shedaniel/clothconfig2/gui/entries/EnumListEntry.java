package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's enum selector: the choices are the enum's constants, named through the provider. */
public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    public final T[] choices;
    public Function<Enum, class_2561> nameProvider;

    public EnumListEntry(class_2561 name, Class<T> type, T value) {
        super(name, value);
        this.choices = type.getEnumConstants();
    }
}
