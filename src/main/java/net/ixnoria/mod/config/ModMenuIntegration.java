/*
 * Builds the Mod Menu settings screen with Cloth Config, showing five entries that each read a
 * field of the live ModConfig.INSTANCE and write it back through a save consumer. The saving
 * runnable then writes the JSON file and drops the cached low-resolution map textures. The factory
 * runs each time the screen opens, so it always starts from the current values.
 */
package net.ixnoria.mod.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.ixnoria.mod.render.LowResMapTextures;
import net.minecraft.class_2561;

/**
 * Hooks the config screen into Mod Menu, built with Cloth Config.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // The save consumers below write straight into this live object, so render code sees
            // the new values once they are saved, without a reload.
            ModConfig config = ModConfig.INSTANCE;

            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43471("ixnoria.config.title"))
                    .setSavingRunnable(() -> {
                        // save() logs an IO failure instead of throwing, so the cache is still
                        // cleared.
                        config.save();
                        // Quality changes should take effect immediately; cached textures are
                        // rebuilt lazily the next time a map is drawn.
                        LowResMapTextures.invalidateAll();
                    });

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("ixnoria.config.category.general"));
            ConfigEntryBuilder entries = builder.entryBuilder();

            general.addEntry(entries.startBooleanToggle(
                            class_2561.method_43471("ixnoria.config.enabled"), config.enabled)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43471("ixnoria.config.enabled.tooltip"))
                    .setSaveConsumer(value -> config.enabled = value)
                    .build());

            // Each quality's label key is built from its lowercased name, e.g. MEDIUM gives
            // "ixnoria.quality.medium". The default of MEDIUM matches both ModConfig's field
            // default and sanitise().
            general.addEntry(entries.startEnumSelector(
                            class_2561.method_43471("ixnoria.config.quality"), Quality.class, config.quality)
                    .setDefaultValue(Quality.MEDIUM)
                    .setTooltip(class_2561.method_43471("ixnoria.config.quality.tooltip"))
                    .setEnumNameProvider(value -> class_2561.method_43471(
                            "ixnoria.quality." + value.name().toLowerCase()))
                    .setSaveConsumer(value -> config.quality = value)
                    .build());

            general.addEntry(entries.startBooleanToggle(
                            class_2561.method_43471("ixnoria.config.limitDistance"), config.limitRenderDistance)
                    .setDefaultValue(true)
                    .setTooltip(class_2561.method_43471("ixnoria.config.limitDistance.tooltip"))
                    .setSaveConsumer(value -> config.limitRenderDistance = value)
                    .build());

            // The slider's 8 to 512 bounds match the clamp in ModConfig.sanitise(), so values from
            // the screen and from the file share one range.
            general.addEntry(entries.startIntSlider(
                            class_2561.method_43471("ixnoria.config.maxDistance"), config.maxRenderDistance, 8, 512)
                    .setDefaultValue(64)
                    .setTooltip(class_2561.method_43471("ixnoria.config.maxDistance.tooltip"))
                    .setSaveConsumer(value -> config.maxRenderDistance = value)
                    .build());

            // ItemFrameRendererMixin reads this flag only while enabled is on, and clears the
            // frame's map decorations when it is set.
            general.addEntry(entries.startBooleanToggle(
                            class_2561.method_43471("ixnoria.config.hideDecorations"), config.hideDecorations)
                    .setDefaultValue(false)
                    .setTooltip(class_2561.method_43471("ixnoria.config.hideDecorations.tooltip"))
                    .setSaveConsumer(value -> config.hideDecorations = value)
                    .build());

            // The screen returned here is built fresh from the entries added above.
            return builder.build();
        };
    }
}
