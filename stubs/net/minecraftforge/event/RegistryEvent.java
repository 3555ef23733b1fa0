// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class RegistryEvent {
    /** Fired on the mod bus for each registry, for its entries to be registered. */
    public static class Register<T extends ForgeRegistryEntry<?>> extends GenericEvent<T> {
        private final ForgeRegistry<T> registry;

        @SuppressWarnings("unchecked")
        public Register(ForgeRegistry<T> registry) {
            super((Class<T>) registry.getRegistrySuperType());
            this.registry = registry;
        }

        public ForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
