/*
 * Bundles the effect, the container being handled, the level, the player and the immune system for
 * listeners. Every field is fixed at construction, and the event carries no cancel annotation, so
 * listeners can act on it but cannot stop it.
 */
package mc.Mitchellbrine.diseasecraft.api.event;

import mc.Mitchellbrine.diseasecraft.api.IDEffect;
import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.disease.effect.DEffect;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Posted for every effect type the mod does not handle itself, so that another mod can act on it.
 */
public class DiseaseEffectTickHook extends PlayerEvent {
    private final DEffect effect;
    private final IImmuneSystem immuneSystem;
    private final Level level;
    private final IDEffect.BasicEffectContainer container;

    /**
     * The player goes to PlayerEvent's constructor; the other arguments are stored as given.
     */
    public DiseaseEffectTickHook(DEffect effect, IImmuneSystem immuneSystem, Level level, Player player, IDEffect.BasicEffectContainer container) {
        super(player);
        this.effect = effect;
        this.immuneSystem = immuneSystem;
        this.level = level;
        this.container = container;
    }

    public DEffect getEffect() {
        return effect;
    }

    public IImmuneSystem getImmuneSystem() {
        return immuneSystem;
    }

    public Level getLevel() {
        return level;
    }

    public IDEffect.BasicEffectContainer getContainer() {
        return container;
    }
}
