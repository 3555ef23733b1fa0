// Stand-in for Minecraft 1.18.2 (the host game, not to be had here): only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Position, look, pose and the water, rain and ground flags are plain fields that callers set, and
 * saves hold only capabilities.
 */
public class Entity extends CapabilityProvider<Entity> {
    /** level */
    public Level f_19853_;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 look = new Vec3(0, 0, 1);
    private Pose pose = Pose.STANDING;
    public boolean inWater, inRain, inBubble, onGround = true, silent;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        gatherCapabilities(Entity.class, this, null);
    }

    /** Puts the entity's capabilities into a save. */
    public CompoundTag save(CompoundTag saved) {
        serializeCaps(saved);
        return saved;
    }

    /** Reads the entity's capabilities back from a save. */
    public void load(CompoundTag saved) {
        deserializeCaps(saved);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getUUID */
    public UUID m_142081_() {
        return uuid;
    }

    /** getStringUUID */
    public String m_20149_() {
        return uuid.toString();
    }

    /** getBoundingBox */
    public AABB m_142469_() {
        // Always 0.6 wide and 1.8 tall from the feet, whatever the type or pose, unlike
        // Minecraft's per-type dimensions.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** getBlockX */
    public int m_146903_() {
        return (int) Math.floor(x);
    }

    /** getBlockZ */
    public int m_146907_() {
        return (int) Math.floor(z);
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** getEyeY */
    public double m_20188_() {
        // A fixed 1.62 above the feet, where Minecraft takes eye height from type and pose.
        return y + 1.62;
    }

    /** getOnPos: the block under the feet. */
    public BlockPos m_20097_() {
        return new BlockPos(m_146903_(), (int) Math.floor(y - 0.2), m_146907_());
    }

    /** getLevel */
    public Level m_20193_() {
        return f_19853_;
    }

    /** isSilent */
    public boolean m_20067_() {
        return silent;
    }

    /** isInWater */
    public boolean m_20069_() {
        return inWater;
    }

    /** isInWaterOrRain */
    public boolean m_20070_() {
        return inWater || inRain;
    }

    /** isInWaterRainOrBubble */
    public boolean m_20071_() {
        return inWater || inRain || inBubble;
    }

    /** isOnGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** getPose */
    public Pose m_20089_() {
        return pose;
    }

    /** setPose */
    public void m_20124_(Pose pose) {
        this.pose = pose;
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return look;
    }

    /** lookAt: turns to face the target from the anchor. */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        double dx = target.x() - x, dy = target.y() - (anchor == EntityAnchorArgument.Anchor.EYES ? m_20188_() : y), dz = target.z() - z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 0) look = new Vec3(dx / length, dy / length, dz / length);
    }

    /** randomTeleport */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        // Always moves and returns true, where Minecraft seeks ground below and free space and can
        // fail.
        setPos(x, y, z);
        return true;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** hurt: only living entities take damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
