// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.registries;

import java.util.HashMap;
import java.util.Map;

import necesse.level.maps.levelData.settlementData.settler.Settler;

public class SettlerRegistry {
    private static final Map<String, Settler> settlers = new HashMap<>();

    static {
        for (String id : new String[]{"farmer", "blacksmith", "mage", "hunter", "gunsmith", "alchemist",
                "angler", "pawnbroker", "trader", "exoticmerchant", "explorer", "miner", "animalkeeper",
                "stylist", "pirate", "generic"}) {
            settlers.put(id, new Settler(id));
        }
    }

    /** The settler kind registered under stringID, or null. */
    public static Settler getSettler(String stringID) {
        return settlers.get(stringID);
    }
}
