package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's AbstractConfigListEntry: one setting on the screen, its value changed by the player. */
public abstract class AbstractConfigListEntry<T> {
    public final class_2561 name;
    public T value;
    public Consumer<T> saveConsumer = value -> { };

    protected AbstractConfigListEntry(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
