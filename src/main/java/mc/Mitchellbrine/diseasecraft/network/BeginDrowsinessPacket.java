/*
 * Tells a client, with no payload, that its player became drowsy: encode writes nothing, decode
 * builds a new empty message, and handle queues the client reaction onto the game thread.
 */
package mc.Mitchellbrine.diseasecraft.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a client that its player has become drowsy. It carries no data.
 */
public class BeginDrowsinessPacket {

    public static void handle(BeginDrowsinessPacket message, Supplier<NetworkEvent.Context> context) {
        // DistExecutor runs the client handler only on the client distribution, so a dedicated
        // server skips it.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientDrowsinessPacket.handleClientSide(message, context)));
        context.get().setPacketHandled(true);
    }

    public static void encode(BeginDrowsinessPacket message, FriendlyByteBuf buffer) {
    }

    public static BeginDrowsinessPacket decode(FriendlyByteBuf buffer) {
        return new BeginDrowsinessPacket();
    }
}
