/*
 * Draws a 120 by 48 panel whose left column fills with the local player's cooldown value and whose
 * right column shows a color for that player's last attack. It also lets the player drag the panel
 * with the left mouse button. A static attack callback classifies each hit and sets hitTimer.
 * clientTick counts hitTimer down and moves config.x and config.y during a drag, and render reads
 * all of this state every frame.
 */
package com.misazo.critgui;

import java.nio.DoubleBuffer;

import com.misazo.critgui.mixin.client.MinecraftClientAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryStack;

@Environment(EnvType.CLIENT)
public class HudOverlay {
    private static final class_310 client = class_310.method_1551();
    /**
     * Captured once at class initialization, so render and clientTick share the same Config
     * fields.
     */
    private static final Config config = Config.getInstance();

    // Drag state
    private static boolean dragging = false;
    private static double dragOffsetX = 0, dragOffsetY = 0;

    // Track last attack result for the "Success" column
    private static int lastHitState = -1; // -1 = none, 0 = not charged, 1 = full charge, 2 = full charge while falling
    /**
     * Counts ticks left to show the Success color; clientTick lowers it by one per call.
     */
    private static int hitTimer = 0;

    static {
        // Registered only when this class is first initialized, so attacks before then are not
        // classified.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Attacks by any other player passed to the callback leave the state untouched.
            if (player == client.field_1724) {
                // Classify the hit by cooldown and whether the player is falling
                float cooldown = player.method_7261(1.0f);
                // Falling needs method_24828 to be false and a strictly negative field_1351, so a
                // value of exactly 0.0 counts as not falling.
                boolean falling = !player.method_24828() && player.method_18798().field_1351 < 0.0;
                // Uses the same 0.95 threshold as render, so a hit at 0.96 while falling gives
                // state 2, and at 0.94 gives 0 whatever the motion.
                if (cooldown >= 0.95f) {
                    lastHitState = falling ? 2 : 1;
                } else {
                    lastHitState = 0;
                }
                hitTimer = 40; // 2 seconds at 20 TPS
            }
            // The same result is returned for every attack, classified or not.
            return class_1269.field_5811;
        });
    }

    public static void render(class_332 drawContext) {
        // Don't render if disabled
        if (!config.enabled) return;

        class_746 player = client.field_1724;
        // Nothing is drawn until a player exists, and render then never dereferences a null
        // player.
        if (player == null) return;

        int x = config.x;
        int y = config.y;
        // These sizes must match the hit box in clientTick, or dragging would grab a different
        // area than the one drawn.
        int width = 120;
        int height = 48;
        int bg = 0x40CCCCCC; // semi-transparent light gray
        drawContext.method_25294(x, y, x + width, y + height, bg);

        // With width 120, each column is 60 pixels wide.
        int half = width / 2;

        // Draw column headers
        int topBarH = 12;
        int progressX = x, progressY = y, progressW = half, progressH = height;
        int successX = x + half, successY = y, successW = half, successH = height;

        // Header backgrounds
        drawContext.method_25294(x, y, x + width, y + topBarH, 0x60F0F0F0);
        // draw labels
        int labelY = y + 2;
        drawContext.method_27535(client.field_1772, class_2561.method_30163("Progress"), progressX + 4, labelY, 0xFFFFFFFF);
        drawContext.method_27535(client.field_1772, class_2561.method_30163("Success"), successX + 4, labelY, 0xFFFFFFFF);

        // Draw progress column content
        float cooldown = player.method_7261(1.0f);

        int boxX = progressX + 2;
        int boxY = progressY + topBarH + 4;
        int boxW = progressW - 4;
        // Insets the bar inside the column: for y = 10 the bar spans y 26 to 54, 56 wide and 48 -
        // 12 - 8 = 28 tall.
        int boxH = progressH - topBarH - 8;

        // background
        drawContext.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, 0x40000000);

        // The cast truncates, so a cooldown of 0.5 fills (int)(56 * 0.5) = 28 pixels.
        int filledWidth = (int)(boxW * cooldown);

        int emptyColor = 0xFF808080; // gray
        int fullYellow = 0xFFFFFF00; // yellow
        int readyGreen = 0xFF44AA44; // green
        boolean readyToHit = false;

        // check crosshair target only if cooldown >= 95%
        double reach = 4.5;
        // The crosshair target is read only when the bar is at least 95% full, because below that
        // the result would not change the color.
        if (cooldown >= 0.95f) {
            class_239 target = ((MinecraftClientAccessor) client).getCrosshairTarget();
            if (target instanceof class_3966 entityHit && entityHit.method_17782() != null) {
                double distSq = player.method_5858(entityHit.method_17782());
                // Squared distances avoid a square root; a target at distance 4.5 gives 20.25,
                // which still passes.
                if (distSq <= reach * reach) {
                    readyToHit = true;
                }
            }
        }

        // Gray below 0.95; at or above it, green if a target is within reach, otherwise yellow.
        int filledColorToUse = cooldown >= 0.95f ? (readyToHit ? readyGreen : fullYellow) : emptyColor;
        drawContext.method_25294(boxX, boxY, boxX + filledWidth, boxY + boxH, filledColorToUse);
        // unfilled part dark
        drawContext.method_25294(boxX + filledWidth, boxY, boxX + boxW, boxY + boxH, 0x20606060);

        // Draw percentage text
        int percent = (int)(cooldown * 100.0f);
        drawContext.method_27535(client.field_1772, class_2561.method_30163(percent + "%"), boxX + 2, boxY + 2, 0xFFFFFFFF);

        // Draw success column indicator
        int indBoxX = successX + 2;
        int indBoxY = successY + topBarH + 4;
        int indBoxW = successW - 4;
        int indBoxH = successH - topBarH - 8;
        drawContext.method_25294(indBoxX, indBoxY, indBoxX + indBoxW, indBoxY + indBoxH, 0x20404040);

        // The hit color stays up for the 40 ticks set by the attack callback, then only the dark
        // background remains.
        if (hitTimer > 0) {
            int hitColor = emptyColor; // gray by default (not fully charged)
            if (lastHitState == 1) hitColor = fullYellow; // yellow for full charge
            if (lastHitState == 2) hitColor = readyGreen; // green for full charge while falling
            drawContext.method_25294(indBoxX, indBoxY, indBoxX + indBoxW, indBoxY + indBoxH, hitColor);
        }

        // Draw a top border to distinguish
        drawContext.method_25294(x, y, x + width, y + 1, 0x80FFFFFF);
    }

    // Toggle visibility
    public static void toggleEnabled() {
        config.enabled = !config.enabled;
        // Every toggle writes the file straight away, so the visibility survives a restart.
        config.save();
    }

    public static void clientTick() {
        // Decremented before the player check, so the timer still runs out when no player exists.
        if (hitTimer > 0) hitTimer--;

        if (client.field_1724 == null) return;

        long window = client.method_22683().method_4490();
        double mouseX;
        double mouseY;
        // Stack memory is released when the try block closes, so both values are copied out before
        // that.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            DoubleBuffer xb = stack.mallocDouble(1);
            DoubleBuffer yb = stack.mallocDouble(1);
            GLFW.glfwGetCursorPos(window, xb, yb);
            mouseX = xb.get(0);
            mouseY = yb.get(0);
        }
        // Dividing by the scale factor converts window pixels to the scaled units that render
        // uses; a cursor at 400 with scale 2 becomes 200.
        double scaleFactor = client.method_22683().method_4495();
        mouseX /= scaleFactor;
        mouseY /= scaleFactor;

        // Any state other than release counts as held.
        boolean leftDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) != GLFW.GLFW_RELEASE;
        int x = config.x;
        int y = config.y;
        int width = 120;
        int height = 48;

        // start dragging
        if (leftDown) {
            if (!dragging) {
                // Checked on every tick while the button is held, so moving into the panel with
                // the button already down also starts a drag; the edges count as inside.
                if (mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
                    dragging = true;
                    // The offset keeps the grab point under the cursor: with config.x 10 and the
                    // mouse at 40 the offset is 30, so a mouse at 100 later puts x at 70.
                    dragOffsetX = mouseX - x;
                    dragOffsetY = mouseY - y;
                }
            } else {
                // update position
                config.x = (int)(mouseX - dragOffsetX);
                config.y = (int)(mouseY - dragOffsetY);
            }
        } else {
            if (dragging) {
                dragging = false;
                // The file is written once per drag, on release, not on every moved tick.
                config.save();
            }
        }
    }
}
