/*
 * Checks the mod's entrypoints against the stub game: G toggling, drops per mode, and the tool's
 * enchantments during a break. load runs the main and client entrypoints once, then adds a BEFORE
 * listener that saves the held tool's enchantments component. JUnit makes a new instance per test,
 * so each test gets a new player. That player holds a Fortune 3, Silk Touch 1 pickaxe and has a
 * random UUID, which keeps its mode in the static manager apart from other tests.
 */
package com.dalbevia.enchantflex;

import static com.dalbevia.enchantflex.MiningMode.*;
import static net.minecraft.client.main.Main.*;
import static net.minecraft.core.component.DataComponents.ENCHANTMENTS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.stub.Loader;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.*;

class EnchantFlexTest {
    /**
     * Null when the held stack has no enchantments component.
     */
    private static Object enchantmentsWhileBreaking;
    private final ServerPlayer player = join(tool(3, 1), Enchantments.FORTUNE, Enchantments.SILK_TOUCH);

    @BeforeAll
    static void load() throws Exception {
        Loader.run("main");
        Loader.run("client");
        // Added after the entrypoints, so it runs after their BEFORE listeners and sees the tool
        // as they left it.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            enchantmentsWhileBreaking = player.getMainHandItem().get(ENCHANTMENTS);
            return true;
        });
    }

    private String drops(Entity breaker) {
        return Block.getDrops(DIAMOND_ORE, player.level(), POS, null, breaker, player.mainHandItem).toString();
    }

    @Test
    void gTogglesTheModeAndShowsItThroughOneWayPayloads() {
        pressG(player);
        assertEquals("EnchantFlex: Silk Touch mode", player.client.player.overlayMessage.getString());
        pressG(player);
        assertEquals("EnchantFlex: Fortune mode", player.client.player.overlayMessage.getString());
        // Each payload has a codec in one direction only, so sending it the other way throws in
        // PayloadTypeRegistry.
        assertThrows(IllegalArgumentException.class, () -> ServerPlayNetworking.send(player, new ModPayloads.ToggleModeC2SPayload()));
        assertThrows(IllegalArgumentException.class, () -> ClientPlayNetworking.send(new ModPayloads.ModeSyncS2CPayload(true)));
    }

    @Test
    void aBreakUsesOnlyTheModesEnchantmentThenBoth() {
        var both = player.mainHandItem.get(ENCHANTMENTS);
        // levels is a LinkedHashMap, so this adds Unbreaking to the very object the tool holds.
        both.levels().put(new Holder<>(ResourceKey.of("unbreaking")), 3);
        // Silk Touch is off the tool during the break, so Fortune gives 1 + 3 = 4 diamonds.
        assertEquals("[4 diamond]", player.breakBlock(POS, DIAMOND_ORE).toString());
        assertEquals("{minecraft:fortune=3, minecraft:unbreaking=3}", enchantmentsWhileBreaking.toString());
        // The original object, Unbreaking included, is back after the break.
        assertSame(both, player.mainHandItem.get(ENCHANTMENTS));
        pressG(player);
        assertEquals("[1 diamond_ore]", player.breakBlock(POS, DIAMOND_ORE).toString());
        assertEquals("{minecraft:silk_touch=1, minecraft:unbreaking=3}", enchantmentsWhileBreaking.toString());
    }

    @Test
    void theMixinAloneDropsForThePlayersMode() {
        // Calls getDrops directly, so no block-break events fire; an unchanged tool would give 1
        // diamond_ore, since Silk Touch is checked first.
        assertEquals("[4 diamond]", drops(player));
        assertEquals("{minecraft:fortune=3, minecraft:silk_touch=1}", player.mainHandItem.get(ENCHANTMENTS).toString());
        assertEquals("[1 diamond_ore]", drops(new Entity(player.level())));
        player.mainHandItem = tool(0, 1);
        // tool(0, 1) has no Fortune, since Mutable.set removes level 0, so Silk Touch alone gives
        // the ore.
        assertEquals("[1 diamond_ore]", drops(player));
    }

    @Test
    void modeManagerDefaultsToFortuneTogglesAndForgets() {
        ModeManager modes = new ModeManager();
        UUID id = UUID.randomUUID();
        assertEquals(FORTUNE, modes.getMode(id));
        modes.toggle(id);
        assertEquals(SILK_TOUCH, modes.getMode(id));
        modes.remove(id);
        assertEquals(FORTUNE, modes.getMode(id));
    }

    @Test
    void dataGenerationRunsTheGenerator() throws Exception {
        assertEquals(EnchantFlexDataGenerator.class, Loader.run("fabric-datagen").get(0).getClass());
    }

    @Test
    void toolsWithoutBothEnchantmentsAreLeftAlone() {
        // Covers a tool lacking Silk Touch, an empty hand, and a level whose registry lacks Silk
        // Touch.
        for (ServerPlayer other : List.of(join(tool(3, 0), Enchantments.FORTUNE, Enchantments.SILK_TOUCH),
                join(ItemStack.EMPTY, Enchantments.FORTUNE, Enchantments.SILK_TOUCH),
                join(tool(3, 1), Enchantments.FORTUNE))) {
            pressG(other);
            assertEquals(FORTUNE, EnchantFlex.MODE_MANAGER.getMode(other.getUUID()));
            other.breakBlock(POS, DIAMOND_ORE);
            assertSame(other.mainHandItem.get(ENCHANTMENTS), enchantmentsWhileBreaking);
        }
    }

    @Test
    void withNoPlayerAPressIsDroppedAndTheReplyShowsNothing() {
        var clientPlayer = player.client.player;
        player.client.player = null;
        pressG(player);
        // This player's client is the newest Minecraft, so the stub sends this payload as from
        // this player.
        ClientPlayNetworking.send(new ModPayloads.ToggleModeC2SPayload());
        player.client.player = clientPlayer;
        pressG(player);
        // With the last press toggling, Fortune here means exactly one of the null-player press
        // and the direct send toggled.
        assertEquals(FORTUNE, EnchantFlex.MODE_MANAGER.getMode(player.getUUID()));
    }
}
