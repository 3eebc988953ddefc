// Stand-in for Minecraft's ServerPlayer, joined to its client, breaking blocks as the game does.
package net.minecraft.server.level;

import java.util.List;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    public final Minecraft client = new Minecraft();

    public ServerPlayer(ServerLevel level, ItemStack mainHandItem) {
        super(level);
        client.serverPlayer = this;
        client.player = new Player(new Level(true, level.registryAccess()));
        // One stack shared by both sides, unlike the game's separate stacks.
        this.mainHandItem = client.player.mainHandItem = mainHandItem;
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    public List<ItemStack> breakBlock(BlockPos pos, BlockState state) {
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE) {
            if (!listener.beforeBlockBreak(level(), this, pos, state, null)) return List.of();
        }
        // Uses the held stack itself; Minecraft drops with a copy.
        List<ItemStack> drops = Block.getDrops(state, level(), pos, null, this, mainHandItem);
        PlayerBlockBreakEvents.AFTER.forEach(listener -> listener.afterBlockBreak(level(), this, pos, state, null));
        return drops;
    }
}
