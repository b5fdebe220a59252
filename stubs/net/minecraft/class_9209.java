package net.minecraft;

/** Stand-in for the game's MapIdComponent. */
public record class_9209(int comp_2315) {
}
