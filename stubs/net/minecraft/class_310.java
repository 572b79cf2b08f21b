// Stand-in for Minecraft's MinecraftClient, as Mixin leaves it once faresmod.mixins.json has added MinecraftClientAccessor.
package net.minecraft;

import java.awt.image.BufferedImage;

import com.misazo.critgui.mixin.client.MinecraftClientAccessor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import org.lwjgl.glfw.GLFW;

public class class_310 implements MinecraftClientAccessor {
    private static class_310 instance;
    public class_746 field_1724 = new class_746();
    public class_327 field_1772 = new class_327();
    public class_239 field_1765;
    private final class_1937 world = new class_1937();
    private final class_1041 window = new class_1041();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    @Override
    public class_239 getCrosshairTarget() {
        return field_1765;
    }

    public void tick() {
        // The game polls once a frame, several frames a tick; a window's first key press only comes through on a second poll.
        GLFW.glfwPollEvents();
        GLFW.glfwPollEvents();
        // Minecraft's player counts this up in its own tick; here the client does it once per
        // tick() call.
        field_1724.lastAttackedTicks++;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public BufferedImage frame() {
        double scale = window.method_4495();
        BufferedImage image = new BufferedImage((int) (class_1041.WIDTH / scale), (int) (class_1041.HEIGHT / scale), BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, image.getWidth(), image.getHeight(), 0xFF6B8CC7); // the sky behind the HUD
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
        return image;
    }

    public void attack() {
        if (field_1765 instanceof class_3966 hit) {
            // The callback's result is ignored here, and the reset below always happens; Fabric
            // cancels the attack on a non-PASS result.
            AttackEntityCallback.EVENT.invoker().interact(field_1724, world, class_1268.MAIN_HAND, hit.method_17782(), hit);
            field_1724.lastAttackedTicks = 0;
        }
    }
}
