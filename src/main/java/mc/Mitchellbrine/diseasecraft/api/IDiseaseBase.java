/*
 * Contract for a disease definition saved to NBT, giving its effects, vectors, duration and
 * incubation bounds as int arrays. chooseVariant picks a JSON variant using the caller's Random.
 */
package mc.Mitchellbrine.diseasecraft.api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Random;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

public interface IDiseaseBase extends INBTSerializable<CompoundTag> {
    List<String> getEffects();

    List<DVector> getVectors();

    int[] getDurationBounds();

    int getVectorModifiers(DVector vec);

    int getVectorProbability(DVector vec);

    boolean hasBaseImmunity();

    String getID();

    JsonObject chooseVariant(Random rand);

    int[] getIncubationBounds();
}
