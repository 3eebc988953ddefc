/*
 * Hooks Fabric's before- and after-break events on the server. onBefore saves the main-hand tool's
 * full enchantment component under the player's UUID in STASH and writes a trimmed copy onto the
 * stack. onAfter takes the saved copy out and writes it back onto the current main-hand stack. A
 * skipped onBefore leaves no stash entry, so the matching onAfter changes nothing.
 */
package com.dalbevia.enchantflex;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Strips from a tool that has both Fortune and Silk Touch the enchantment the active mode
 * excludes for one block break, then restores the full set.
 */
public class MiningEnchantSwapper {
    /**
     * Holds at most one saved component per player: put in onBefore, removed in onAfter, and a
     * second put before a removal replaces the first.
     */
    private static final Map<UUID, ItemEnchantments> STASH = new ConcurrentHashMap<>();

    public static void register() {
        PlayerBlockBreakEvents.BEFORE.register(MiningEnchantSwapper::onBefore);
        PlayerBlockBreakEvents.AFTER.register(MiningEnchantSwapper::onAfter);
    }

    private static boolean onBefore(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // Every return in this method is true, because a false from a BEFORE listener would cancel
        // the break; skipping here only means the tool is left unchanged.
        if (world.isClientSide() || !(player instanceof ServerPlayer)) {
            EnchantFlex.LOGGER.info("[EnchantFlex] onBefore SKIPPED - isClient={}, isServerPlayer={}",
                    world.isClientSide(), player instanceof ServerPlayer);
            return true;
        }

        ItemStack stack = player.getMainHandItem();
        ItemEnchantments current = stack.get(DataComponents.ENCHANTMENTS);
        EnchantFlex.LOGGER.info("[EnchantFlex] onBefore fired. stack={}, enchantComponent={}", stack, current);
        // get returns null when the stack has no enchantment component at all.
        if (current == null || current.isEmpty()) {
            EnchantFlex.LOGGER.info("[EnchantFlex] SKIPPED - no enchantments on stack");
            return true;
        }

        var enchantmentRegistry = world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        var fortuneEntry = enchantmentRegistry.get(Enchantments.FORTUNE).orElse(null);
        var silkTouchEntry = enchantmentRegistry.get(Enchantments.SILK_TOUCH).orElse(null);
        EnchantFlex.LOGGER.info("[EnchantFlex] registry lookup - fortuneEntry={}, silkTouchEntry={}", fortuneEntry, silkTouchEntry);
        // The enchantment registry comes from the world's registry access; if either entry is
        // absent there, the swap cannot be built.
        if (fortuneEntry == null || silkTouchEntry == null) {
            EnchantFlex.LOGGER.warn("[EnchantFlex] SKIPPED - registry lookup returned null for one or both enchantments");
            return true;
        }

        int fortuneLevel = current.getLevel(fortuneEntry);
        int silkTouchLevel = current.getLevel(silkTouchEntry);
        EnchantFlex.LOGGER.info("[EnchantFlex] fortuneLevel={}, silkTouchLevel={}", fortuneLevel, silkTouchLevel);
        // getLevel gives 0 for an enchantment the tool lacks, so a tool with only one of the two
        // is left alone and nothing is stashed.
        if (fortuneLevel <= 0 || silkTouchLevel <= 0) {
            EnchantFlex.LOGGER.info("[EnchantFlex] SKIPPED - item doesn't have both enchantments (need both > 0)");
            return true;
        }

        // A player who never toggled gets FORTUNE from ModeManager.
        MiningMode mode = EnchantFlex.MODE_MANAGER.getMode(player.getUUID());

        // Remember the full enchantments so onAfter can put them back
        STASH.put(player.getUUID(), current);
        EnchantFlex.LOGGER.info("[EnchantFlex] mode={}, stashing original component={}", mode, current);

        // While the block breaks, the tool lacks the enchantment the active mode excludes
        ItemEnchantments.Mutable builder = new ItemEnchantments.Mutable(current);
        // The rest stay as they are, e.g. Fortune III stays level 3.
        if (mode == MiningMode.SILK_TOUCH) {
            builder.set(fortuneEntry, 0);
        } else {
            builder.set(silkTouchEntry, 0);
        }

        ItemEnchantments swapped = builder.toImmutable();
        // The stack itself is changed, so code reading the held tool during the break sees the
        // trimmed set.
        stack.set(DataComponents.ENCHANTMENTS, swapped);
        EnchantFlex.LOGGER.info("[EnchantFlex] stack AFTER swap. enchantComponent={}, actual stack component={}",
                swapped, stack.get(DataComponents.ENCHANTMENTS));
        return true;
    }

    private static void onAfter(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        if (world.isClientSide()) return;
        // remove both reads and clears the entry, so a later AFTER with no matching BEFORE finds
        // null.
        ItemEnchantments original = STASH.remove(player.getUUID());
        EnchantFlex.LOGGER.info("[EnchantFlex] onAfter fired. restoring original={}", original);
        // Null when onBefore skipped this break, since nothing was stashed.
        if (original == null) return;

        ItemStack stack = player.getMainHandItem();
        stack.set(DataComponents.ENCHANTMENTS, original);
        EnchantFlex.LOGGER.info("[EnchantFlex] stack AFTER restore. component={}",
                stack.get(DataComponents.ENCHANTMENTS));
    }
}
