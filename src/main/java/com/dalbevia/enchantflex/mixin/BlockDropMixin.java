/*
 * Replaces the drops of a block broken by a server player whose held tool has both Fortune and
 * Silk Touch, so that only one of the two applies. It hooks the start of Block.getDrops, reads the
 * player's mining mode, and copies the main-hand tool without the excluded enchantment. It then
 * rebuilds the loot parameters around that copy. In every other case it returns without setting a
 * value, so vanilla drop logic runs unchanged.
 */
package com.dalbevia.enchantflex.mixin;

import com.dalbevia.enchantflex.EnchantFlex;
import com.dalbevia.enchantflex.MiningMode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Block.class)
public class BlockDropMixin {

    /**
     * Injecting at HEAD with cancellable set lets setReturnValue skip the original method, while a
     * plain return lets it proceed.
     */
    @Inject(
        method = "getDrops(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/entity/BlockEntity;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemInstance;)Ljava/util/List;",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void onGetDrops(
        BlockState state,
        ServerLevel world,
        BlockPos pos,
        BlockEntity blockEntity,
        Entity breaker,
        ItemInstance tool,
        CallbackInfoReturnable<List<ItemStack>> cir
    ) {
        // Null or non-player breakers fail the pattern match and keep vanilla drops.
        if (!(breaker instanceof ServerPlayer player)) return;

        MiningMode mode = EnchantFlex.MODE_MANAGER.getMode(player.getUUID());
        // The tool stack is read from the player's main hand, not from the tool argument.
        ItemStack toolStack = player.getMainHandItem();
        if (toolStack.isEmpty()) return;

        // Copying leaves the player's actual item untouched, and only the copy used for loot loses
        // an enchantment.
        ItemStack modifiedTool = toolStack.copy();
        ItemEnchantments enchantments = modifiedTool.getOrDefault(
            DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY
        );
        if (enchantments.isEmpty()) return;

        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(enchantments);
        Registry<Enchantment> registry = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> fortune = registry.get(Enchantments.FORTUNE).orElse(null);
        Holder<Enchantment> silkTouch = registry.get(Enchantments.SILK_TOUCH).orElse(null);
        // A tool or registry lacking either keeps the vanilla drops.
        if (fortune == null || silkTouch == null
            || enchantments.getLevel(fortune) <= 0 || enchantments.getLevel(silkTouch) <= 0) return;

        // Remove the enchantment the selected mode excludes so only the other one affects the drops
        if (mode == MiningMode.SILK_TOUCH) {
            // Setting level 0 drops the entry from the mutable set.
            mutable.set(fortune, 0);
        } else {
            // Every mode other than SILK_TOUCH keeps Fortune and strips Silk Touch.
            mutable.set(silkTouch, 0);
        }

        // The loot tables check enchantments on this copy, so the edited set must be written back
        // before building parameters.
        modifiedTool.set(DataComponents.ENCHANTMENTS, mutable.toImmutable());

        // The block entity is optional, so a null one is accepted.
        LootParams.Builder lootBuilder = new LootParams.Builder(world)
            .withParameter(LootContextParams.ORIGIN, pos.getCenter())
            .withParameter(LootContextParams.TOOL, modifiedTool)
            .withOptionalParameter(LootContextParams.THIS_ENTITY, breaker)
            .withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity);

        // The drops computed from the modified tool become the return value, cancelling the
        // original computation.
        cir.setReturnValue(state.getDrops(lootBuilder));
    }
}
