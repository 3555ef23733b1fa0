/*
 * Carries the player, their immune system, the disease base and the vector it would be caught
 * through to the handlers of this cancellable event; every field is fixed in the constructor.
 */
package mc.Mitchellbrine.diseasecraft.api.event;

import mc.Mitchellbrine.diseasecraft.api.DVector;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.disease.DiseaseBase;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted before a player contracts a disease through a vector. Cancelling it stops that contraction.
 */
@Cancelable
public class ContractDiseaseEvent extends PlayerEvent {
    private final IImmuneSystem immuneSystem;
    private final DiseaseBase disease;
    private final DVector vector;

    /**
     * The immune system is passed in alongside the player, so handlers get it without a capability
     * lookup.
     */
    public ContractDiseaseEvent(Player player, IImmuneSystem immuneSystem, DiseaseBase disease, DVector vector) {
        super(player);
        this.immuneSystem = immuneSystem;
        this.disease = disease;
        this.vector = vector;
    }

    public IImmuneSystem getImmuneSystem() {
        return immuneSystem;
    }

    public DiseaseBase getDisease() {
        return disease;
    }

    public DVector getVector() {
        return vector;
    }
}
