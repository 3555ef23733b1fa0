/*
 * Applies a received immune system to the local player by round-tripping it through NBT, then logs
 * that player's UUID.
 */
package mc.Mitchellbrine.diseasecraft.network;

import java.util.function.Supplier;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;

import net.minecraft.client.Minecraft;
import net.minecraftforge.network.NetworkEvent;

public class ImmuneClientUpdatePacket {
    public static void handleClientSide(ImmuneUpdatePacket message, Supplier<NetworkEvent.Context> context) {
        // Throws if the client's player has no immune capability; this handler is reached only on the client.
        IImmuneSystem immuneClient = Minecraft.m_91087_().f_91074_.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(
                () -> new NullPointerException("An immune system does not exist on the client when one should...")
        );
        // Copying through serializeNBT and deserializeNBT keeps the capability object already
        // attached to the player and loads the received values into it.
        immuneClient.deserializeNBT(message.system.serializeNBT());

        DiseaseCraft.LOGGER.info("Updated the immune system of player with UUID [".concat(Minecraft.m_91087_().f_91074_.m_20149_().concat("]")));
    }

}
