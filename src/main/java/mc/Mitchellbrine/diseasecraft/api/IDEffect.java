/*
 * Contract for a disease effect that ticks on a player with its source disease. It holds a
 * duration, a tick weight and lists of effect containers, including vector-triggered ones that can
 * be looked up by type. BasicEffectContainer is the plain record those lists hold.
 */
package mc.Mitchellbrine.diseasecraft.api;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface IDEffect {

    void tick(Level world, Player player, IDisease source);

    void setTickWeight(int weight);

    boolean addBaseEffect(BasicEffectContainer effect);

    int setDuration(int duration);

    List<BasicEffectContainer> getContainers();

    int getDuration();

    boolean hasOverrides();

    boolean setOverrides(boolean value);

    List<BasicEffectContainer> getVectorTriggered();

    boolean addToVecTrigs(BasicEffectContainer override);

    List<BasicEffectContainer> getVecTrigByType(String type);

    class BasicEffectContainer {
        public String type;
        public String heap;
        public String modifier;
        public int tickWeight;
        public boolean isOverride;

        public BasicEffectContainer(String type, String heap) {
            // The shorter constructors fill in an empty modifier, a tick weight of 20000 and
            // isOverride false.
            this(type, heap, "", 20000);
        }

        public BasicEffectContainer(String type, String heap, String mod) {
            this(type, heap, mod, 20000);
        }

        public BasicEffectContainer(String type, String heap, String mod, int tick) {
            this(type, heap, mod, tick, false);
        }

        public BasicEffectContainer(String type, String heap, String mod, int tick, boolean over) {
            this.type = type;
            this.heap = heap;
            this.modifier = mod;
            this.tickWeight = tick;
            this.isOverride = over;
        }
        public String toString() {
            // heap must not be null because isBlank is called on it. For example, type "potion"
            // with heap "minecraft:poison" gives "effect.potion.minecraft.poison", while a blank
            // heap gives just "potion".
            if (!heap.isBlank()) return "effect."+type+"."+heap.replaceAll(":", ".");
            else return type;
        }
    }

}
