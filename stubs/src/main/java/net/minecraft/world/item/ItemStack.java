// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponents.Type;

public class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack("air", 0);
    private final String item;
    private final int count;
    private final Map<Type<?>, Object> components = new HashMap<>();

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Only the count decides here; Minecraft also treats air as empty.
     */
    public boolean isEmpty() { return count <= 0; }
    public <T> T get(Type<T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(Type<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void set(Type<T> type, T value) { components.put(type, value); }
    @Override public String toString() { return count + " " + item; }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }
}
