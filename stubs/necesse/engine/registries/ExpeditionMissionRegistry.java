// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;

public class ExpeditionMissionRegistry {
    public static final Map<String, GameMessage> categoryDisplayNames = new HashMap<>();
    /** The game's own explorer expeditions. */
    public static final List<Integer> explorerExpeditionIDs = new ArrayList<>();
    private static final List<SettlerExpedition> expeditions = new ArrayList<>();

    /** Hands out the next id, records it on the expedition and returns it. */
    public static int registerExpedition(String stringID, SettlerExpedition expedition) {
        int id = expeditions.size();
        expedition.setRegistryData(id, stringID);
        expeditions.add(expedition);
        return id;
    }

    public static SettlerExpedition getExpedition(int id) {
        return expeditions.get(id);
    }
}
