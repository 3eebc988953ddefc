// Stand-in for the game's start: a short single-player session.
package net.minecraft.client.main;

import java.util.*;
import net.fabricmc.loader.stub.Loader;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.state.BlockState;
import org.lwjgl.glfw.GLFW;

public class Main {
    public static final BlockState DIAMOND_ORE = new BlockState("diamond_ore", "diamond");
    public static final BlockPos POS = new BlockPos(0, 12, 0);

    public static void main(String[] args) throws Exception {
        Loader.run("main");
        // Fabric API's data generation is switched on by this same property; here it replaces the
        // whole session.
        if (System.getProperty("fabric-api.datagen") != null) {
            System.out.println("Data generation ran " + Loader.run("fabric-datagen"));
            return;
        }
        Loader.run("client");
        ServerPlayer player = join(tool(3, 1), Enchantments.FORTUNE, Enchantments.SILK_TOUCH);
        print("Break diamond ore", player, player.breakBlock(POS, DIAMOND_ORE));
        pressG(player);
        print("Break diamond ore", player, player.breakBlock(POS, DIAMOND_ORE));
    }

    /**
     * One click then one client tick; in the game, ticks come from the game loop.
     */
    public static void pressG(ServerPlayer player) {
        KeyMapping.click(GLFW.GLFW_KEY_G);
        player.client.tick();
    }

    private static void print(String step, ServerPlayer player, List<ItemStack> drops) {
        System.out.println(step + ": drops " + drops + ", tool " + player.mainHandItem.get(DataComponents.ENCHANTMENTS)
                + ", overlay: " + player.client.player.overlayMessage.getString());
    }

    @SafeVarargs
    public static ServerPlayer join(ItemStack item, ResourceKey<Enchantment>... enchantments) {
        return new ServerPlayer(new ServerLevel(new RegistryAccess(Map.of(Registries.ENCHANTMENT, new Registry<>(Set.of(enchantments))))), item);
    }

    public static ItemStack tool(int fortune, int silkTouch) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(new Holder<>(Enchantments.FORTUNE), fortune);
        enchantments.set(new Holder<>(Enchantments.SILK_TOUCH), silkTouch);
        ItemStack tool = new ItemStack("diamond_pickaxe", 1);
        tool.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        return tool;
    }
}
