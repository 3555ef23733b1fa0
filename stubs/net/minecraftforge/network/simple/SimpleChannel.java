// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/** A channel of the mod's own messages, each known by its id. */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void receive(FriendlyByteBuf buffer) {
            M message = decoder.apply(buffer);
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(message, () -> context);
        }
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler);
        byId.put(id, message);
        byType.put(type, message);
    }

    public boolean isRegistered(int id) {
        return byId.containsKey(id);
    }

    /** Encodes the message; the client at the connection's far end, when it is this process's, decodes and handles it. */
    @SuppressWarnings("unchecked")
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        Message<M> registered = (Message<M>) byType.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Message not registered on " + name + ": " + message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(registered.id());
        registered.encoder().accept(message, buffer);
        // Nothing is sent, and direction is ignored. The handler runs now on the sending thread,
        // and only for a local client, while Forge sends a packet.
        if (connection.toLocalClient) byId.get(buffer.readByte()).receive(buffer);
    }
}
