package mc.Mitchellbrine.diseasecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import mc.Mitchellbrine.diseasecraft.api.IImmuneSystem;
import mc.Mitchellbrine.diseasecraft.api.IMedicine;
import mc.Mitchellbrine.diseasecraft.api.ITreatment;
import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.capability.ImmuneProvider;
import mc.Mitchellbrine.diseasecraft.capability.MedProvider;
import mc.Mitchellbrine.diseasecraft.data.DataManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Medication extends Item {

    /**
     * These builder values are the same for every stack; which treatment a stack holds lives only
     * in its MEDICATION capability.
     */
    public Medication() {
        super(new Item.Properties().m_41487_(1).m_41491_(CreativeModeTab.f_40755_).m_41503_(500).m_41489_(new FoodProperties.Builder().m_38766_().m_38760_(0).m_38758_(0F).m_38767_()));
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new MedProvider();
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack stack = playerIn.m_21120_(handIn);

        if (stack.getCapability(CapabilityManagement.MEDICATION).isPresent()) {
            IMedicine med = stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND);
            if (med.getTreatment() != null && !med.getTreatment().isBlank()) {
                return super.m_7203_(worldIn, playerIn, handIn); // If there is a treatment and this has been set up properly, consume the medication. This ensures that the player cannot eat an empty bottle.
            }
        }
        // Reached when the capability is missing or the treatment is null or blank, so the stack
        // comes back unchanged and is not used.
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level worldIn, LivingEntity entityLiving) {
        // On the client the stack is returned untouched, so the treatment is applied only on the
        // server.
        if (worldIn.f_46443_) {
            return stack;
        }
        // Test to see if the stack has a medicine capability, then if it has a Treatment, then if that is not null or empty. If one returns false, move on.
        if (stack.getCapability(CapabilityManagement.MEDICATION).isPresent() && stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND).getTreatment() != null &&
                !stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND).getTreatment().isBlank()) {
            // Non-player entities gain nothing and the stack takes no damage.
            if (!(entityLiving instanceof Player)) {
                return stack;
            }
            Player playerEntity = (Player) entityLiving;
            // With no immune-system capability the treatment is dropped and the stack stays
            // undamaged.
            if (playerEntity.getCapability(CapabilityManagement.IMMUNE_SYSTEM).isPresent()) {
                IImmuneSystem immuneSystem = playerEntity.getCapability(CapabilityManagement.IMMUNE_SYSTEM).orElseThrow(() -> ImmuneProvider.IMMUNE_SYSTEM_NOT_FOUND);
                if (immuneSystem.addTreatment(stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND).getTreatment())) // As long as this returns true, damage the item
                    stack.m_41721_(stack.m_41773_()+1);
            }
        }

        return stack;
    }

    @Override   // Add all the possible medications to the creative tab, and add an empty vial.
    public void m_6787_(CreativeModeTab tab, NonNullList<ItemStack> list) {
        // While medicationManager is null the tab gets no entries at all, not even the empty vial.
        if (this.m_41389_(tab) && DataManager.medicationManager != null) {
            for (ITreatment treatment : DataManager.medicationManager.getTreatments()) {
                list.add(DataManager.medicationManager.getTreatmentStack(new ItemStack(this), treatment));
            }
            // Added after every treatment stack as a bare stack with no treatment set.
            list.add(new ItemStack(this));
        }
    }

    @Override
    public String m_5671_(ItemStack itemStack) {
        // If there is no capability, this is always a pill bottle
        if (!itemStack.getCapability(CapabilityManagement.MEDICATION).isPresent()) {
            return "item.diseasecraft.pill_bottle";
        }

        // If there is a capability, there is a possibility of this data not being there.
        IMedicine med = itemStack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND);
        // This checks isEmpty while the use path checks isBlank, so a whitespace-only treatment
        // gets the medication key but cannot be used.
        if (med.getTreatment() == null || med.getTreatment().isEmpty()) {
            return "item.diseasecraft.pill_bottle";
        }
        return "item.diseasecraft.medication";
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        if (pStack.getCapability(CapabilityManagement.MEDICATION).isPresent()) {
            MutableComponent component;
            IMedicine med = pStack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(() -> MedProvider.MEDICATION_NOT_FOUND);
            // Same empty rule as the item name above, so the tooltip and the item name agree.
            if (med.getTreatment() == null || med.getTreatment().isEmpty()) {
                component = new TranslatableComponent("medication.diseasecraft.empty").m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
            }
            else {
                // A treatment string that is not a valid ResourceLocation makes this constructor
                // throw while the tooltip is built.
                ResourceLocation rl = new ResourceLocation(med.getTreatment());
                // For example, "diseasecraft:cold_medicine" gives "medication.diseasecraft.cold_medicine".
                String key = "medication.".concat(rl.m_135827_()).concat(".").concat(rl.m_135815_());
                component = new TranslatableComponent(key);
            }
            pTooltipComponents.add(component);
        }
    }

}
