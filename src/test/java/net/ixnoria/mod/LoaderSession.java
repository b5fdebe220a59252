package net.ixnoria.mod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.stub.LoaderStandIn;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Starts the mod through the loader stand-in before any test class naming a game class loads. */
public class LoaderSession implements LauncherSessionListener {
    static final Path GAME_DIR = Path.of("target/test-game");

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Files.createDirectories(GAME_DIR.resolve("config"));
            LoaderStandIn.start(GAME_DIR);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
