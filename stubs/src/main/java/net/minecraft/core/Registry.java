// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;

public record Registry<T>(Set<ResourceKey<T>> keys) {
    public Optional<Holder<T>> get(ResourceKey<T> key) { return keys.contains(key) ? Optional.of(new Holder<>(key)) : Optional.empty(); }
}
