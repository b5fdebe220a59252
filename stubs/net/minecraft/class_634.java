package net.minecraft;

/** Stand-in for the game's ClientPlayNetworkHandler. */
public class class_634 {
}
