// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

/**
 * No registry name, unlike Minecraft's keys, so equal paths compare equal.
 */
public record ResourceKey<T>(Identifier location) {
    public static <T> ResourceKey<T> of(String path) { return new ResourceKey<>(new Identifier("minecraft", path)); }
    @Override public String toString() { return location.toString(); }
}
