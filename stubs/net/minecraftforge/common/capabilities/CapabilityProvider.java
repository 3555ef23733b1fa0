// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** What entities, levels and stacks share: the capabilities attached when they are made, saved under "ForgeCaps". */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Map<String, ICapabilityProvider> providers = new LinkedHashMap<>();

    protected final void gatherCapabilities(Class<B> type, B object, ICapabilityProvider parent) {
        if (parent != null) providers.put("Parent", parent);
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(type, object);
        MinecraftForge.EVENT_BUS.post(event);
        event.getCapabilities().forEach((name, provider) -> providers.put(name.toString(), provider));
    }

    /**
     * Takes no side, unlike Forge, whose lookup also takes a Direction and whose one-argument form
     * passes null for it.
     */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        for (ICapabilityProvider provider : providers.values()) {
            LazyOptional<T> found = provider.getCapability(cap);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    protected final void serializeCaps(CompoundTag into) {
        CompoundTag caps = new CompoundTag();
        providers.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) caps.m_128365_(name, serializable.serializeNBT());
        });
        into.m_128365_("ForgeCaps", caps);
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag from) {
        if (!(from.m_128423_("ForgeCaps") instanceof CompoundTag caps)) return;
        providers.forEach((name, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && caps.m_128441_(name))
                ((INBTSerializable<Tag>) serializable).deserializeNBT(caps.m_128423_(name));
        });
    }
}
