/*
 * Binds a key (G by default) that asks the server to flip the mining mode, but only while the
 * main-hand item has both Silk Touch and Fortune. It also shows the mode the server sends back as
 * an overlay message. The client keeps no mode of its own: the text shown comes only from
 * ModeSyncS2CPayload, so nothing appears until the server has toggled.
 */
package com.dalbevia.enchantflex;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.lwjgl.glfw.GLFW;

public class EnchantFlexClient implements ClientModInitializer {
    private static KeyMapping toggleModeKey;

    /**
     * Registered under the id enchantflex:enchantflex so the key is grouped under its own heading
     * in the controls list.
     */
    private static final KeyMapping.Category ENCHANT_FLEX_CATEGORY =
            KeyMapping.Category.register(EnchantFlex.id("enchantflex"));

    @Override
    public void onInitializeClient() {
        toggleModeKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.enchantflex.toggle_mode",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_G,
                ENCHANT_FLEX_CATEGORY
        ));

        ClientPlayNetworking.registerGlobalReceiver(ModPayloads.ModeSyncS2CPayload.TYPE, (payload, context) -> {
            Minecraft client = context.client();
            client.execute(() -> {
                // With no local player there is nowhere to show the message, so it is dropped.
                if (client.player == null) return;
                String modeName = payload.silkTouchActive() ? "Silk Touch" : "Fortune";
                client.player.sendOverlayMessage(Component.literal("EnchantFlex: " + modeName + " mode"));
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick returns true once per buffered press, so the loop sends one request per
            // press even when several land in one tick. The checks use continue rather than break
            // so every press is consumed now and none carries over to a later tick.
            while (toggleModeKey.consumeClick()) {
                if (client.player == null) continue;

                ItemStack stack = client.player.getMainHandItem();
                if (stack.isEmpty()) continue;

                ItemEnchantments enchants = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
                // Enchantments are looked up in the level's registry; if either is missing, its
                // holder is null and no request is sent.
                Registry<Enchantment> registry = client.player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

                Holder<Enchantment> silkTouch = registry.get(Enchantments.SILK_TOUCH).orElse(null);
                Holder<Enchantment> fortune = registry.get(Enchantments.FORTUNE).orElse(null);

                // Only toggle when the held item carries both enchantments
                if (silkTouch != null && fortune != null
                        && enchants.getLevel(silkTouch) > 0
                        && enchants.getLevel(fortune) > 0) {
                    // The request carries no data; the server alone decides the new mode from its
                    // own table.
                    ClientPlayNetworking.send(new ModPayloads.ToggleModeC2SPayload());
                }
            }
        });
    }
}
