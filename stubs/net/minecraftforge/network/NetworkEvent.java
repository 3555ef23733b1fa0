// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.network;

public class NetworkEvent {
    /** What a message's handler is given where the message arrives. */
    public static class Context {
        public void enqueueWork(Runnable work) {
            // Runs at once on this thread; Forge queues it.
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
