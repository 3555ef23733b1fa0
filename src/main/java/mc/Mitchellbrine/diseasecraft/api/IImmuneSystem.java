/*
 * Contract for a player's immune system, stored as NBT. It holds blood cell count, remembered
 * disease names, active diseases and active treatments. DiseaseCraft calls onTick once per player
 * tick and, on player clone, calls copy to carry state across.
 */
package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.INBTSerializable;

public interface IImmuneSystem extends INBTSerializable<CompoundTag> {

    void setBloodCellCount(int count);

    int getBloodCellCount();

    void setDiseaseMemory(List<String> diseases);

    List<String> getDiseaseMemory();

    void commitDiseaseToMemory(String name);

    void removeDiseaseFromMemory(String name);

    boolean contractDisease(String name);

    void markDiseaseForRemoval(IDisease disease);

    List<IDisease> getActiveDiseases();

    void onTick(Player player);

    void clearDiseaseMemory();

    void clearActiveDiseases();

    void clearActiveDiseases(Player player);

    boolean addTreatment(String name);

    void clearTreatments();

    List<ITreatment> getActiveTreatments();

    IImmuneSystem copy(IImmuneSystem immuneSystem);

}
