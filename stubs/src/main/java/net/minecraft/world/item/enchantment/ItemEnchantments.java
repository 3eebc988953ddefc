// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public boolean isEmpty() { return levels.isEmpty(); }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    @Override public String toString() { return levels.toString(); }

    public static class Mutable extends LinkedHashMap<Holder<Enchantment>, Integer> {
        public Mutable(ItemEnchantments enchantments) { super(enchantments.levels); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(new LinkedHashMap<>(this)); }

        /**
         * No upper clamp here; Minecraft's Mutable.set caps levels at 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level > 0) put(enchantment, level);
            else remove(enchantment);
        }
    }
}
