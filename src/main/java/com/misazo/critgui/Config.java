/*
 * Holds the HUD position and visibility flag in one lazily created shared instance. The first call
 * to getInstance builds it and fills it from a properties file in the Fabric config directory.
 * load keeps each field's current value as the default for a missing key, and does nothing if the
 * file can't be read. save rewrites all three keys to the file, silently giving up on an I/O
 * error.
 */
package com.misazo.critgui;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    private static Config INSTANCE;
    public int x = 10;
    public int y = 10;
    public boolean enabled = true; // whether the HUD is visible
    private final Path path = FabricLoader.getInstance().getConfigDir().resolve("faresmod.properties");

    private Config() {
        load();
    }

    public static Config getInstance() {
        if (INSTANCE == null) INSTANCE = new Config();
        return INSTANCE;
    }

    public void load() {
        Properties p = new Properties();
        try (FileInputStream fis = new FileInputStream(path.toFile())) {
            p.load(fis);
            // The default string is the field's current value, so a missing key leaves 10 or the
            // last loaded value unchanged.
            x = Integer.parseInt(p.getProperty("x", String.valueOf(x)));
            y = Integer.parseInt(p.getProperty("y", String.valueOf(y)));
            // parseBoolean yields true only for "true" in any case, so any other text turns the
            // HUD off.
            enabled = Boolean.parseBoolean(p.getProperty("enabled", String.valueOf(enabled)));
        } catch (IOException ignored) {}
    }

    public void save() {
        Properties p = new Properties();
        p.setProperty("x", String.valueOf(x));
        p.setProperty("y", String.valueOf(y));
        p.setProperty("enabled", String.valueOf(enabled));
        try (FileOutputStream fos = new FileOutputStream(path.toFile())) {
            p.store(fos, "FaresMod HUD config");
        } catch (IOException ignored) {}
    }
}
