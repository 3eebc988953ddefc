// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;
    public Player player;
    public ServerPlayer serverPlayer;

    public Minecraft() { instance = this; }
    public static Minecraft getInstance() { return instance; }
    /**
     * Runs at once; Minecraft queues tasks sent from other threads.
     */
    public void execute(Runnable task) { task.run(); }
    public void tick() { ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(this)); }
}
