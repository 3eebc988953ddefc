// Stand-in for Minecraft's Block: the vanilla drops that BlockDropMixin hooks.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.storage.loot.parameters.LootContextParams.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

public class Block {
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemInstance tool) {
        return state.getDrops(new LootParams.Builder(level).withParameter(ORIGIN, pos.getCenter()).withParameter(TOOL, tool)
                .withOptionalParameter(THIS_ENTITY, entity).withOptionalParameter(BLOCK_ENTITY, blockEntity));
    }
}
