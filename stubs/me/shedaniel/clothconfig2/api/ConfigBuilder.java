package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's ConfigBuilder. */
public interface ConfigBuilder {
    static ConfigBuilder create() {
        // In this stub the builder is itself the screen. In Cloth Config, create() returns a
        // separate builder, and build() makes the screen.
        return new ClothConfigScreen();
    }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    ConfigBuilder setSavingRunnable(Runnable savingRunnable);

    ConfigCategory getOrCreateCategory(class_2561 name);

    default ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder() {
        };
    }

    class_437 build();
}
