/*
 * Defines the two custom packets and their stream codecs: an empty client-to-server toggle request
 * and a server-to-client reply holding one boolean. registerPayloads binds each type to its codec
 * and direction. EnchantFlex.onInitialize calls it, and Fabric runs that initializer on both
 * client and server.
 */
package com.dalbevia.enchantflex;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class ModPayloads {
    public record ToggleModeC2SPayload() implements CustomPacketPayload {
        public static final Type<ToggleModeC2SPayload> TYPE =
                new Type<>(EnchantFlex.id("toggle_mode"));

        /**
         * A unit codec writes no bytes and decodes every packet to this same instance.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ToggleModeC2SPayload> CODEC =
                StreamCodec.unit(new ToggleModeC2SPayload());

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record ModeSyncS2CPayload(boolean silkTouchActive) implements CustomPacketPayload {
        public static final Type<ModeSyncS2CPayload> TYPE =
                new Type<>(EnchantFlex.id("mode_sync"));

        /**
         * composite writes the single boolean and rebuilds the record through its constructor on
         * decode.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ModeSyncS2CPayload> CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.BOOL, ModeSyncS2CPayload::silkTouchActive,
                        ModeSyncS2CPayload::new
                );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public static void registerPayloads() {
        // The serverbound and clientbound lists must match which side sends each packet: the
        // toggle goes to the server and the sync goes to the client.
        PayloadTypeRegistry.serverboundPlay().register(ToggleModeC2SPayload.TYPE, ToggleModeC2SPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(ModeSyncS2CPayload.TYPE, ModeSyncS2CPayload.CODEC);
    }
}
