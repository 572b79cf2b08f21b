package com.misazo.critgui;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only setup: registers the toggle key, the HUD draw hook and a handler that runs at the
 * end of every client tick.
 */
@Environment(EnvType.CLIENT)
public class FaresModClient implements ClientModInitializer {
    // Keybinding to toggle the GUI on/off
    public static class_304 toggleGuiKey;

    @Override
    public void onInitializeClient() {
        // K is the default key; the returned binding is kept so the tick handler can poll it.
        toggleGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.faresmod.toggle_gui",
                class_3675.class_307.field_1668, // keyboard
                GLFW.GLFW_KEY_K,
                class_304.class_11900.field_62556
        ));

        // Register HUD render callback
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> HudOverlay.render(drawContext));

        // Handle tick for keybinding and dragging
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggle on demand using WasPressed
            while (toggleGuiKey.method_1436()) {
                // Each true result toggles and saves, so two presses handled in the same tick
                // leave visibility unchanged.
                HudOverlay.toggleEnabled();
            }
            // Update hit timer and HUD dragging
            HudOverlay.clientTick();
        });
    }
}
