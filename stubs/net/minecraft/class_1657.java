// Stand-in for Minecraft's PlayerEntity holding a sword (attack speed 1.6: 12.5 ticks to charge).
package net.minecraft;

public class class_1657 extends class_1297 {
    public int lastAttackedTicks;

    public float method_7261(float baseTime) {
        return Math.max(0, Math.min(1, (lastAttackedTicks + baseTime) / 12.5f));
    }
}
