package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's EnumSelectorBuilder. */
public class EnumSelectorBuilder<T extends Enum<?>> {
    private final EnumListEntry<T> entry;

    /**
     * The enum type is ignored here, whereas Cloth Config uses it to list the constants the
     * selector cycles through.
     */
    public EnumSelectorBuilder(class_2561 name, Class<T> type, T value) {
        entry = new EnumListEntry<>(name, value);
    }

    public EnumSelectorBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public EnumSelectorBuilder<T> setTooltip(class_2561... tooltip) {
        return this;
    }

    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum, class_2561> nameProvider) {
        entry.nameProvider = nameProvider;
        return this;
    }

    public EnumSelectorBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        entry.saveConsumer = saveConsumer;
        return this;
    }

    public EnumListEntry<T> build() {
        return entry;
    }
}
