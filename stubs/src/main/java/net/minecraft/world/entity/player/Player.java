// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public ItemStack mainHandItem = ItemStack.EMPTY;
    public Component overlayMessage = Component.literal("");

    public Player(Level level) { super(level); }
    public ItemStack getMainHandItem() { return mainHandItem; }
    public void sendOverlayMessage(Component message) { overlayMessage = message; }
}
