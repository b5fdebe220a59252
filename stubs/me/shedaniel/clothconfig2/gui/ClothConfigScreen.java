package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's built screen, which is also its own builder: categories of entries, saved together. */
public class ClothConfigScreen extends class_437 implements ConfigBuilder {
    private Runnable savingRunnable = () -> { };
    public final Map<class_2561, List<AbstractConfigListEntry>> categories = new LinkedHashMap<>();

    @Override
    public ConfigBuilder setParentScreen(class_437 parent) {
        // The parent is ignored here, whereas Cloth Config keeps it and returns to it when the
        // screen closes.
        return this;
    }

    @Override
    public ConfigBuilder setTitle(class_2561 title) {
        // The title is dropped as well, whereas Cloth Config shows it.
        return this;
    }

    @Override
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    @Override
    public ConfigCategory getOrCreateCategory(class_2561 name) {
        List<AbstractConfigListEntry> entries = categories.computeIfAbsent(name, key -> new ArrayList<>());
        return new ConfigCategory() {
            @Override
            public ConfigCategory addEntry(AbstractConfigListEntry entry) {
                entries.add(entry);
                return this;
            }
        };
    }

    @Override
    public class_437 build() {
        return this;
    }

    /** The player's Save button: every entry's save consumer, then the saving runnable. */
    public void saveAll() {
        categories.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::save));
        savingRunnable.run();
    }
}
