// Stand-in launcher: does the host's part (Minecraft and Fabric Loader) for the mod, and no more.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3966;

public class Main {
    public static void main(String[] args) throws Exception {
        class_310 client = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) run(client, line);
    }

    // Makes the client, then loads the mods' entrypoints from fabric.mod.json as Fabric Loader does.
    public static class_310 start() throws Exception {
        class_310 client = new class_310();
        JsonObject entrypoints;
        try (InputStreamReader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Both arrays must be present, and each entry must be a class-name string with a
        // no-argument constructor; Fabric Loader also accepts missing lists and adapter objects.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        return client;
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void run(class_310 client, String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        String arg = words.length > 1 ? words[1] : null;
        switch (words[0]) {
            case "tick" -> {
                for (int i = arg == null ? 1 : Integer.parseInt(arg); i > 0; i--) client.tick();
            }
            case "aim" -> {
                client.field_1765 = null;
                if (arg != null) {
                    class_1297 entity = new class_1297();
                    // With "aim D" the target stands D blocks along x from the player; plain "aim"
                    // leaves no target, so attack does nothing.
                    entity.x = client.field_1724.x + Double.parseDouble(arg);
                    client.field_1765 = new class_3966(entity);
                }
            }
            case "fall", "land" -> {
                client.field_1724.onGround = words[0].equals("land");
                client.field_1724.velocity = new class_243(client.field_1724.onGround ? 0 : -0.5);
            }
            case "attack" -> client.attack();
            case "render" -> ImageIO.write(client.frame(), "png", new File(arg));
            default -> System.out.println("commands: tick [N], aim [D], fall, land, attack, render FILE");
        }
    }
}
