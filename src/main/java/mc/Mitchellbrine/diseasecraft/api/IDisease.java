/*
 * Contract for a disease instance that can be saved to NBT. It ticks an entity with its source and
 * tracks duration, incubation and a chosen JSON variant.
 */
package mc.Mitchellbrine.diseasecraft.api;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.INBTSerializable;

public interface IDisease extends INBTSerializable<CompoundTag> {

    void tickEntity(Entity entity, IDisease source);

    String getBaseID();

    int getDuration();

    void setDuration(int duration);

    JsonObject getVariant();

    int getIncubation();

    void setIncubation(int i);

}
