package mc.Mitchellbrine.diseasecraft.api.event;

import java.util.List;

import mc.Mitchellbrine.diseasecraft.api.IDisease;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted when a player's disease spreads through the air to the entities around. Cancelling it
 * stops the spread.
 */
@Cancelable
public class ParticulateTransmissionEvent extends PlayerEvent {
    private final List<Entity> entitiesAffected;
    private final IDisease disease;

    public ParticulateTransmissionEvent(Player player, List<Entity> entitiesAffected, IDisease disease) {
        super(player);
        this.entitiesAffected = entitiesAffected;
        this.disease = disease;
    }

    /**
     * Gives back the very list handed to the constructor. A listener that changes it changes the
     * poster's list.
     */
    public List<Entity> getEntitiesAffected() {
        return entitiesAffected;
    }

    public IDisease getDisease() {
        return disease;
    }
}
