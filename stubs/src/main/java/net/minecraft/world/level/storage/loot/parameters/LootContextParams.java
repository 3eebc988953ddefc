// Stand-in for Minecraft's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

public enum LootContextParams { ORIGIN, TOOL, THIS_ENTITY, BLOCK_ENTITY }
