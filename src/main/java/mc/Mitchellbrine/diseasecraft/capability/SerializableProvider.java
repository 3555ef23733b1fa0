/*
 * Keeps one instance and a LazyOptional over it, both made once in the constructor, so every
 * request gets the same optional. getCapability answers only for its own capability, compared by
 * identity, and returns empty for any other. Saving and loading pass straight to the instance.
 */
package mc.Mitchellbrine.diseasecraft.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Hands out one object for its own capability only, and saves and loads it with its holder.
 */
public abstract class SerializableProvider<C extends INBTSerializable<CompoundTag>> implements ICapabilitySerializable<CompoundTag> {
    private final Capability<C> capability;
    private final C instance;
    private final LazyOptional<C> optional;

    protected SerializableProvider(Capability<C> capability, C instance) {
        this.capability = capability;
        this.instance = instance;
        this.optional = LazyOptional.of(() -> instance);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return cap == capability ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return instance.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        instance.deserializeNBT(nbt);
    }
}
