/*
 * Sets up the server side: registers the two packet types and the block-break hooks. It then
 * answers each toggle request from a client by flipping that player's mode in the shared
 * MODE_MANAGER and sending the new mode back.
 */
package com.dalbevia.enchantflex;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnchantFlex implements ModInitializer {
	public static final String MOD_ID = "enchantflex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    /**
     * One per-player mode table, written by the toggle handler below and read by
     * MiningEnchantSwapper on each block break.
     */
    public static final ModeManager MODE_MANAGER = new ModeManager();

	public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
	@Override
	public void onInitialize() {
		ModPayloads.registerPayloads();
		MiningEnchantSwapper.register();

		ServerPlayNetworking.registerGlobalReceiver(ModPayloads.ToggleModeC2SPayload.TYPE, (payload, context) -> {
			context.server().execute(() -> {
				ServerPlayer player = context.player();
				MiningMode newMode = MODE_MANAGER.toggle(player.getUUID());
				// The reply carries only whether Silk Touch is now active, so FORTUNE goes out as
				// false.
				ServerPlayNetworking.send(player, new ModPayloads.ModeSyncS2CPayload(newMode == MiningMode.SILK_TOUCH));
			});
		});
	}
}
