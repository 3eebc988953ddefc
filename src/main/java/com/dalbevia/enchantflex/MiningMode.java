/*
 * The two mining modes; a player with no stored mode is in FORTUNE.
 */
package com.dalbevia.enchantflex;

public enum MiningMode {
    FORTUNE,
    SILK_TOUCH
}
