// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.EnumMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    public static class Builder extends EnumMap<LootContextParams, Object> {
        public Builder(ServerLevel level) { super(LootContextParams.class); }
        /**
         * Stores null values too, unlike Minecraft, which leaves out a null optional parameter.
         */
        public Builder withOptionalParameter(LootContextParams param, Object value) { return withParameter(param, value); }

        public Builder withParameter(LootContextParams param, Object value) {
            put(param, value);
            return this;
        }
    }
}
