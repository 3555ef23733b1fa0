// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

import net.minecraft.nbt.CompoundTag;

/** A buffer of bytes written in order and read back in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private int readerIndex;

    public void writeByte(int value) {
        bytes.write(value);
    }

    public int readByte() {
        return bytes.toByteArray()[readerIndex++];
    }

    /** writeNbt: the tag's bytes, after their length. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Uses Java serialization behind a 4-byte length, not the game's binary NBT format.
        try (ObjectOutputStream out = new ObjectOutputStream(data)) {
            out.writeObject(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        bytes.writeBytes(ByteBuffer.allocate(4).putInt(data.size()).array());
        bytes.writeBytes(data.toByteArray());
        return this;
    }

    /** readNbt */
    public CompoundTag m_130261_() {
        byte[] all = bytes.toByteArray();
        int length = ByteBuffer.wrap(all, readerIndex, 4).getInt();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(all, readerIndex + 4, length))) {
            readerIndex += 4 + length;
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unreadable tag", e);
        }
    }
}
