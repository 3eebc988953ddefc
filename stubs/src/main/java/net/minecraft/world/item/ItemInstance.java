// Stand-in for Minecraft's ItemInstance.
package net.minecraft.world.item;

public interface ItemInstance {}
