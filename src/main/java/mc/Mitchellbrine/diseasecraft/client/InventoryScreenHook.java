package mc.Mitchellbrine.diseasecraft.client;

/**
 * Client-side state of the inventory screen.
 */
public class InventoryScreenHook {
    /**
     * Ticks since the player last became drowsy; the drowsiness packet sets it back to 0.
     */
    public static int tiredTick;
}
