/*
 * Carries a full immune system snapshot as one NBT compound. encode writes the sender's state,
 * decode builds a new ImmuneSystem from it, and handle passes that copy to the client-side
 * applier.
 */
package mc.Mitchellbrine.diseasecraft.network;

import java.util.function.Supplier;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.entity.ImmuneSystem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ImmuneUpdatePacket {
    public IImmuneSystem system;

    public ImmuneUpdatePacket(IImmuneSystem system) {
        this.system = system;
    }

    public static void handle(ImmuneUpdatePacket message, Supplier<NetworkEvent.Context> context) {
        // The work is queued onto the main thread because network handlers run on a network
        // thread. The nested lambda keeps client-only classes from loading on a dedicated server.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ImmuneClientUpdatePacket.handleClientSide(message, context)));
        // The packet is marked handled right away, before the queued work runs.
        context.get().setPacketHandled(true);
    }

    public static void encode(ImmuneUpdatePacket message, FriendlyByteBuf buffer) {
        buffer.m_130079_(message.system.serializeNBT());
    }

    public static ImmuneUpdatePacket decode(FriendlyByteBuf buffer) {
        // The decoded copy is always a plain ImmuneSystem, whatever implementation the sender
        // used.
        IImmuneSystem system = new ImmuneSystem();
        system.deserializeNBT(buffer.m_130261_());
        return new ImmuneUpdatePacket(system);
    }

}
