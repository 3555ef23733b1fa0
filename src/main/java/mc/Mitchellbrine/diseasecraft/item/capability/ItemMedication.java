/*
 * Stores one treatment id as a string per item stack and copies it to and from NBT under the
 * "treatment" key.
 */
package mc.Mitchellbrine.diseasecraft.item.capability;

import mc.Mitchellbrine.diseasecraft.api.IMedicine;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;

public class ItemMedication implements IMedicine {

    private String treatment;

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // A null treatment is written as an empty string, so after a reload getTreatment gives ""
        // instead of null.
        tag.m_128365_("treatment", treatment != null ? StringTag.m_129297_(treatment) : StringTag.m_129297_(""));
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // This should never be null, because it is always written. But if it is, don't crash the game.
        if (nbt == null)
            return;
        // A tag without the key leaves the current treatment as it was instead of clearing it.
        if (nbt.m_128441_("treatment")) {
            treatment = nbt.m_128461_("treatment");
        }
    }

    @Override
    public String getTreatment() {
        return treatment;
    }

    @Override
    public String setTreatment(String newTreat) {
        treatment = newTreat;
        // Returns the value just stored, not the previous one.
        return newTreat;
    }
}
