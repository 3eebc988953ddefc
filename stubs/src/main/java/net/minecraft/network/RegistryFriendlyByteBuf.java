// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readIndex;

    public void writeBoolean(boolean value) { bytes.write(value ? 1 : 0); }
    public boolean readBoolean() { return bytes.toByteArray()[readIndex++] != 0; }
}
