// Stand-in for Fabric Loader's FabricLoader: the config folder is config/ under the game directory.
package net.fabricmc.loader.api;

import java.io.File;
import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> {
            File dir = new File("config");
            dir.mkdirs();
            return dir.toPath();
        };
    }

    Path getConfigDir();
}
