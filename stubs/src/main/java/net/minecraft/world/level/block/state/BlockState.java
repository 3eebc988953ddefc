// Stand-in for Minecraft's BlockState; an ore's loot: Silk Touch gives the block, else 1 + Fortune drops.
package net.minecraft.world.level.block.state;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record BlockState(String block, String drop) {
    public List<ItemStack> getDrops(LootParams.Builder params) {
        ItemEnchantments enchantments = ((ItemStack) params.get(LootContextParams.TOOL)).getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
        if (enchantments.getLevel(new Holder<>(Enchantments.SILK_TOUCH)) > 0) return List.of(new ItemStack(block, 1));
        // Deterministic here; Minecraft's ore-drops Fortune bonus is random.
        return List.of(new ItemStack(drop, 1 + enchantments.getLevel(new Holder<>(Enchantments.FORTUNE))));
    }
}
