package mc.Mitchellbrine.diseasecraft.network;

import java.util.function.Supplier;

import mc.Mitchellbrine.diseasecraft.client.InventoryScreenHook;

import net.minecraftforge.network.NetworkEvent;

public class ClientDrowsinessPacket {

    /**
     * The message contents are ignored; just receiving it restarts the tired counter.
     */
    public static void handleClientSide(BeginDrowsinessPacket message, Supplier<NetworkEvent.Context> context) {
        InventoryScreenHook.tiredTick = 0; // Since this client packet is only sent on needed circumstances, we can always reset this
    }

}
