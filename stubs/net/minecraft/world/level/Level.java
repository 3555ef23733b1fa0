// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/** One side's world: its entities, time and biome, and a record of the sounds played and particles added. */
public class Level extends CapabilityProvider<Level> {
    /** random */
    public final Random f_46441_;
    /** isClientSide */
    public final boolean f_46443_;
    public long gameTime;
    public long dayTime;
    public Holder<Biome> biome;
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();

    public Level(boolean clientSide, Random random, Biome biome) {
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
        this.biome = () -> biome;
        gatherCapabilities(Level.class, this, null);
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    /** The host's tick: time moves on. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    /** getEntities: those whose box meets the given one, but the excepted entity. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && e.m_142469_().intersects(box)).toList();
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** getBiome */
    public Holder<Biome> m_204166_(BlockPos pos) {
        // The position is ignored: one biome for the whole level, unlike Minecraft.
        return biome;
    }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound + " at " + pos);
    }

    /** addParticle */
    public void m_7106_(SimpleParticleType particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle + " at " + x + "," + y + "," + z);
    }
}
