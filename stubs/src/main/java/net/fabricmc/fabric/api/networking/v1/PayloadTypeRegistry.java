// Stand-in for Fabric API's PayloadTypeRegistry: one direction's codecs and receivers, and its wire.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;

public class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND = new PayloadTypeRegistry(), CLIENTBOUND = new PayloadTypeRegistry();
    private final Map<Type<?>, StreamCodec> codecs = new HashMap<>();
    private final Map<Type<?>, BiConsumer> receivers = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() { return SERVERBOUND; }
    public static PayloadTypeRegistry clientboundPlay() { return CLIENTBOUND; }
    /**
     * A repeat registration replaces the codec here; Fabric throws instead.
     */
    public void register(Type<?> type, StreamCodec<RegistryFriendlyByteBuf, ?> codec) { codecs.put(type, codec); }

    private StreamCodec codec(Type<?> type) {
        if (!codecs.containsKey(type)) throw new IllegalArgumentException(type.id() + " is not registered this way");
        return codecs.get(type);
    }

    public void receiver(Type<?> type, BiConsumer handler) {
        codec(type);
        receivers.put(type, handler);
    }

    /**
     * Calls the receiver at once in the sender's thread, not over a connection.
     */
    public void send(CustomPacketPayload payload, Object context) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        codec(payload.type()).encode(buffer, payload);
        BiConsumer receiver = receivers.get(payload.type());
        if (receiver != null) receiver.accept(codec(payload.type()).decode(buffer), context);
    }
}
