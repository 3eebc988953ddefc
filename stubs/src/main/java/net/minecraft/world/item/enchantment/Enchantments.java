// Stand-in for Minecraft's Enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = ResourceKey.of("fortune");
    public static final ResourceKey<Enchantment> SILK_TOUCH = ResourceKey.of("silk_touch");
}
