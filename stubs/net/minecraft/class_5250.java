package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's MutableText: a translation key, read through the loaded language. */
public record class_5250(String key) implements class_2561 {
    /** The loaded language: translation key to English text. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    @Override
    public String toString() {
        return LANGUAGE.getOrDefault(key, key);
    }
}
