// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;

public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
    /**
     * Missing registries throw NullPointerException here; Minecraft throws IllegalStateException.
     */
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) { return (Registry<T>) Objects.requireNonNull(registries.get(key)); }
}
