/*
 * Holds the mod's item registrations under the "diseasecraft" namespace, filled in once the mod
 * event bus fires item registration.
 */
package mc.Mitchellbrine.diseasecraft.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "diseasecraft");

    public static final RegistryObject<Item> MEDICATION = ITEMS.register("medication", Medication::new);

    public static void registerItems() {
        // Must run while the mod loads, before that event fires, or MEDICATION stays unfilled.
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

}
