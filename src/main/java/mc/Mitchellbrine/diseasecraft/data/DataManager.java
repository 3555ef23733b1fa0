package mc.Mitchellbrine.diseasecraft.data;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.stream.Stream;

import mc.Mitchellbrine.diseasecraft.DiseaseCraft;
import mc.Mitchellbrine.diseasecraft.disease.vector.VectorManager;

import net.minecraft.util.GsonHelper;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Reads the disease, effect and treatment definitions from config/diseasecraft/ and holds their
 * managers.
 */
public class DataManager {
    public static final DamageSource DISEASE_GENERIC = new DamageSource("disease");
    public static final DamageSource DEHYDRATION = new DamageSource("dehydration");
    public static final DamageSource TETANUS = new DamageSource("tetanus");

    public static VectorManager vectorManager;
    public static DiseaseManager diseaseManager;
    public static EffectManager effectManager;
    public static MedicationManager medicationManager;

    /**
     * Each new DataManager replaces all four static managers, dropping every definition read
     * before.
     */
    public DataManager() {
        // The vector manager comes first: reading a disease registers its vectors there.
        vectorManager = new VectorManager();
        diseaseManager = new DiseaseManager();
        effectManager = new EffectManager();
        medicationManager = new MedicationManager();
        Path folder = FMLPaths.CONFIGDIR.get().resolve(DiseaseCraft.MOD_ID);
        // Effects are read after diseases but not yet attached to them. generateEffects must run
        // after this constructor.
        readAll(folder.resolve("diseases"), diseaseManager::load);
        readAll(folder.resolve("effects"), effectManager::load);
        readAll(folder.resolve("treatments"), medicationManager::load);
    }

    /**
     * Gives every registered disease its own effects, once every definition is read.
     */
    public static void generateEffects() {
        effectManager.generateEffects(diseaseManager.getDiseases());
    }

    /**
     * One JSON object a file, in file name order; a missing folder holds none.
     */
    private static void readAll(Path folder, Consumer<JsonObject> reader) {
        if (!Files.isDirectory(folder)) return;
        try (Stream<Path> files = Files.list(folder)) {
            // Sorted by full path. When two files share an id, the managers keep the first file's
            // definition.
            for (Path file : files.filter(file -> file.toString().endsWith(".json")).sorted().toList()) {
                reader.accept(GsonHelper.m_13864_(Files.readString(file)));
            }
        } catch (IOException e) {
            // A read error ends construction with the managers only partly filled.
            throw new UncheckedIOException(e);
        }
    }
}
