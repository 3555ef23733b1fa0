/*
 * Tests the medication item: what it adds to the food creative tab, its names and tooltips, using
 * it to add a treatment, and keeping the treatment in saved stacks. The helpers fill a list from
 * the item's tab method, read a stack's MEDICATION capability, and put a stack in the main hand
 * before calling the item's use method, all on the one registered item.
 */
package mc.Mitchellbrine.diseasecraft;

import static mc.Mitchellbrine.diseasecraft.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import mc.Mitchellbrine.diseasecraft.capability.CapabilityManagement;
import mc.Mitchellbrine.diseasecraft.item.ItemRegistry;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Medication. */
class MedicationTest {
    /**
     * Fetched once after loading; every test calls methods on this same instance.
     */
    static Item medication;

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        TestGame.load();
        medication = ItemRegistry.MEDICATION.get();
    }

    /**
     * Fills a fresh list for CreativeModeTab.f_40755_; the tests find treatments at indexes 0 and
     * 1 and the empty bottle at 2.
     */
    static List<ItemStack> creativeTab() {
        NonNullList<ItemStack> tab = new NonNullList<>();
        medication.m_6787_(CreativeModeTab.f_40755_, tab);
        return tab;
    }

    static String treatment(ItemStack stack) {
        // orElseThrow fails the test when the stack has no capability at all, so a null result
        // means a stack that has the capability but no treatment.
        return stack.getCapability(CapabilityManagement.MEDICATION).orElseThrow(IllegalStateException::new).getTreatment();
    }

    static InteractionResult use(Player player, ItemStack stack) {
        // The use method is called with MAIN_HAND, so the stack has to be placed in that hand
        // first.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return medication.m_7203_(player.f_19853_, player, InteractionHand.MAIN_HAND).result();
    }

    @Test
    void theCreativeTabListsEachTreatmentAndAnEmptyBottleWithTheirNames() {
        List<ItemStack> tab = creativeTab();
        assertEquals(List.of("test:rest", "test:syrup"), tab.subList(0, 2).stream().map(MedicationTest::treatment).toList());
        assertNull(treatment(tab.get(2)));
        assertEquals(List.of("item.diseasecraft.medication", "item.diseasecraft.medication", "item.diseasecraft.pill_bottle"),
                tab.stream().map(stack -> medication.m_5671_(stack)).toList());
        List<Component> tooltip = new ArrayList<>();
        // The id test:syrup becomes the key medication.test.syrup, while the empty bottle adds
        // medication.diseasecraft.empty styled gray and italic.
        medication.m_7373_(tab.get(1), null, tooltip, null);
        medication.m_7373_(tab.get(2), null, tooltip, null);
        assertEquals("[medication.test.syrup, medication.diseasecraft.empty[GRAY, ITALIC]]", tooltip.toString());
        NonNullList<ItemStack> other = new NonNullList<>();
        medication.m_6787_(new CreativeModeTab(), other);
        assertEquals(List.of(), other, "only in the food tab");
    }

    @Test
    void usingMedicationAddsItsTreatmentAndDamagesTheStack() {
        ServerPlayer player = player();
        List<ItemStack> tab = creativeTab();
        // The empty bottle fails before use starts, so the player's useItem stays null.
        assertEquals(InteractionResult.FAIL, use(player, tab.get(2)), "an empty bottle can't be used");
        assertNull(player.useItem);
        ItemStack syrup = tab.get(1);
        assertEquals(InteractionResult.CONSUME, use(player, syrup));
        assertSame(syrup, player.useItem);
        // Finishing use on the server level adds the syrup treatment and raises the stack's damage
        // to 1.
        medication.m_5922_(syrup, player.f_19853_, player);
        assertEquals(1, syrup.m_41773_());
        assertEquals(List.of("test:syrup"), immune(player).getActiveTreatments().stream().map(t -> t.getID()).toList());
        // A second finish while the treatment is active neither adds it again nor damages the
        // stack.
        medication.m_5922_(syrup, player.f_19853_, player);
        assertEquals(1, syrup.m_41773_(), "a treatment already active is not added again");
        // With a client-side level the same call changes nothing.
        medication.m_5922_(syrup, level(true), player);
        assertEquals(1, immune(player).getActiveTreatments().size(), "nothing on the client side");
        assertFalse(immune(player).addTreatment("test:unknown"));
    }

    @Test
    void aMedicationStackKeepsItsTreatmentThroughSaveAndLoad() {
        ItemStack syrup = creativeTab().get(1);
        // The value 3 set before saving must come back from the stack loaded from the tag.
        syrup.m_41721_(3);
        ItemStack loaded = ItemStack.of(syrup.save(new CompoundTag()));
        assertEquals("test:syrup", treatment(loaded));
        assertEquals(3, loaded.m_41773_());
    }
}
