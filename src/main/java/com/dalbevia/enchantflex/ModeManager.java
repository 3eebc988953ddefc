/*
 * Stores each player's mining mode by UUID in a concurrent map, treating any player without an
 * entry as FORTUNE. toggle flips between the two modes, saves the new one and returns it.
 */
package com.dalbevia.enchantflex;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ModeManager {
    private final Map<UUID, MiningMode> modes = new ConcurrentHashMap<>();

    public MiningMode getMode(UUID uuid) {
        return modes.getOrDefault(uuid, MiningMode.FORTUNE);
    }

    public MiningMode toggle(UUID uuid) {
        MiningMode next = getMode(uuid) == MiningMode.FORTUNE ? MiningMode.SILK_TOUCH : MiningMode.FORTUNE;
        modes.put(uuid, next);
        return next;
    }

    public void remove(UUID uuid) {
        modes.remove(uuid);
    }
}
