/*
 * Mixin accessor that exposes class_310's field_1765 as getCrosshairTarget, which HudOverlay reads
 * by casting the client instance.
 */
package com.misazo.critgui.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_239;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public interface MinecraftClientAccessor {
    @Accessor("field_1765")
    class_239 getCrosshairTarget();
}
