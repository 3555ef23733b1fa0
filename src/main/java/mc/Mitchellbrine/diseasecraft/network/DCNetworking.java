/*
 * Sets up one Forge channel for server-to-client messages about a player's immune system and the
 * start of drowsiness. registerMessages must run before either send method, because it binds ids 0
 * and 1 to the packet classes with their codecs and handlers. Each send method then targets a
 * single player's connection.
 */
package mc.Mitchellbrine.diseasecraft.network;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class DCNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each side accepts the other only if both report exactly "1", so changing this string makes
     * mismatched sides refuse each other.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("diseasecraft", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Both sides must use the same ids, so renumber or reorder them together.
     */
    public static void registerMessages() {
        INSTANCE.registerMessage(0, ImmuneUpdatePacket.class, ImmuneUpdatePacket::encode, ImmuneUpdatePacket::decode, ImmuneUpdatePacket::handle);
        INSTANCE.registerMessage(1, BeginDrowsinessPacket.class, BeginDrowsinessPacket::encode, BeginDrowsinessPacket::decode, BeginDrowsinessPacket::handle);
    }

    public static void updateClient(final ServerPlayer serverPlayer, final IImmuneSystem system) {
        // Sends a snapshot of the given immune system, which the client decodes into a fresh copy.
        INSTANCE.sendTo(new ImmuneUpdatePacket(system), serverPlayer.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
    }

    public static void beginDrowsiness(final ServerPlayer serverPlayer) {
        INSTANCE.sendTo(new BeginDrowsinessPacket(), serverPlayer.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
    }
}
