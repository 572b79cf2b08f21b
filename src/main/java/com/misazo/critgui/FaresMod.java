/*
 * Common entry point that only logs one info message through the logger named after MOD_ID.
 */
package com.misazo.critgui;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaresMod implements ModInitializer {
	public static final String MOD_ID = "faresmod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
