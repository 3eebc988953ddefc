// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public class ClientPlayNetworking {
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler) {
        PayloadTypeRegistry.clientboundPlay().receiver(type, handler);
    }

    /**
     * Runs the serverbound receiver at once, as the newest client's server player.
     */
    public static void send(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().serverPlayer;
        PayloadTypeRegistry.serverboundPlay().send(payload, new ServerPlayNetworking.Context(player.level().server, player));
    }

    public record Context(Minecraft client) {}
}
