/*
 * Declares the mod's three Forge config specs, for client, common and server settings. A static
 * initializer builds each spec by handing a fresh builder to the matching holder class's
 * constructor. That constructor defines the values under one category. Each holder keeps typed
 * handles that the rest of the mod reads once Forge loads the files. The specs stay
 * package-private so the mod class can pass them to ModLoadingContext.
 */
package mc.Mitchellbrine.diseasecraft;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class DCConfigs {
    /**
     * Package-private so the mod constructor can register it with ModLoadingContext.
     */
    static final ForgeConfigSpec clientSpec;
    public static final Client CLIENT;

    static final ForgeConfigSpec commonSpec;
    public static final Common COMMON;

    static final ForgeConfigSpec serverSpec;
    public static final Server SERVER;

    static {
        // configure calls the constructor with the builder, then builds the spec from what was
        // defined. The pair's left side is the holder whose handles read from that spec, and the
        // right side is the spec itself.
        final Pair<Client, ForgeConfigSpec> clientPair = new ForgeConfigSpec.Builder().configure(Client::new);
        clientSpec = clientPair.getRight();
        CLIENT = clientPair.getLeft();

        final Pair<Common, ForgeConfigSpec> commonPair = new ForgeConfigSpec.Builder().configure(Common::new);
        commonSpec = commonPair.getRight();
        COMMON = commonPair.getLeft();

        final Pair<Server, ForgeConfigSpec> serverPair = new ForgeConfigSpec.Builder().configure(Server::new);
        serverSpec = serverPair.getRight();
        SERVER = serverPair.getLeft();
    }

    public static class Client {
        public final ForgeConfigSpec.BooleanValue showDiseases;

        Client(ForgeConfigSpec.Builder builder) {
            // push opens the "client" category, so the key below is stored as client.showDiseases.
            // The pop at the end of the constructor closes the category, balancing the path before
            // the spec is built.
            builder.comment("DISEASECRAFT CONFIG (CLIENT)", "", "Effect rendering will be altered here.", "", "Gameplay options can be found in the common config.").push("client");

            // Defaults to true, so diseases are shown unless the config file turns them off.
            showDiseases = builder.comment("Should diseases be showed below any mob effects?",
                            "",
                            "TRUE = Displays diseases in inventory",
                            "FALSE = Does not display diseases",
                            "",
                            "Will become false by default after full release.")
                    .translation("diseasecraft.configgui.showdiseases")
                    .define("showDiseases", true);

            builder.pop();
        }

    }

    public static class Common {
        public final ForgeConfigSpec.BooleanValue tickAllEffects;
        /**
         * Held as an int handle bounded to the range from -1 to Integer.MAX_VALUE by the
         * definition below.
         */
        public final ForgeConfigSpec.IntValue universalIncubation;

        Common(ForgeConfigSpec.Builder builder) {
            builder.comment("DISEASECRAFT CONFIG (COMMON)",
                    "",
                    "These will affect gameplay and will affect all gameplay.").push("common");

            tickAllEffects = builder.comment("Should all effects be ticked?",
                            "",
                            "This is an alternate to \"universalBloodCellCount\"",
                            "Set to true for every effect to be ticked, regardless of blood cell count.")
                    .define("tickAllEffects", false);

            // -1 is both the default and the lowest allowed value. Zero and any positive int are
            // accepted, for example 0 or 1200, while -2 fails the range check.
            universalIncubation = builder.comment("How long should each disease tick for before notifying the player?",
                            "",
                            "If set to 0 or higher, this will universally set all incubation levels to that value.",
                            "-1 will disable the debug test.")
                    .defineInRange("universalIncubation", -1, -1, Integer.MAX_VALUE);

            builder.pop();
        }

    }

    public static class Server {
        /**
         * Bounded to -1 through 100 by the definition below.
         */
        public final ForgeConfigSpec.IntValue universalBloodCellCount;

        Server(ForgeConfigSpec.Builder builder) {
            builder.comment("DISEASECRAFT CONFIG (SERVER)",
                    "",
                    "These will typically gameplay when the server implies a setting.").push("server");

            // The range runs from -1 to 100, with -1 as default. For example, 50 passes the range
            // check and 101 fails it.
            universalBloodCellCount = builder.comment("Upon the creation of every immune system,",
                            "everyone's blood cell count will be the value set here.",
                            "",
                            "Default value is -1, which will disable the universal setting.")
                    .defineInRange("universalBloodCellCount", -1, -1, 100);

            builder.pop();
        }

    }
}
