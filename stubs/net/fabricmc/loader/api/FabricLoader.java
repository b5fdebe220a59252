package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.stub.LoaderStandIn;

/** Stand-in for Fabric Loader's public API; the instance is the loader stand-in once started. */
public interface FabricLoader {
    static FabricLoader getInstance() {
        return LoaderStandIn.instance;
    }

    Path getConfigDir();

    <T> List<T> getEntrypoints(String key, Class<T> type);
}
