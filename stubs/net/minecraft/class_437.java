package net.minecraft;

/** Stand-in for the game's Screen. */
public class class_437 {
}
