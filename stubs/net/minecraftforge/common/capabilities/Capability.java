// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.common.capabilities;

/** One per capability type, handed out by CapabilityManager.get. */
public class Capability<T> {
    boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
