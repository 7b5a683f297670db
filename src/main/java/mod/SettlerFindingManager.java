/*
 * Keeps the list of registry IDs for the settler-finding expeditions. Registering one tags it with
 * the "settlerfinding" category, records its ID, and lets it be looked up again later.
 */
package mod;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.registries.ExpeditionMissionRegistry;

/**
 * Settler Finding 管理器 - 负责 Settler Finding 远征的注册管理
 */
public class SettlerFindingManager {
    
    /**
     * Holds IDs in registration order with no check for repeats, so registering the same
     * expedition twice stores its ID twice.
     */
    public static List<Integer> settlerFindingExpeditionIDs = new ArrayList<Integer>();
    
    /**
     * 注册 Settler Finding 远征
     */
    public static void registerSettlerFindingExpedition(String stringID, SettlerExpedition expedition) {
        // The category is set before registration, so the registry receives the expedition already
        // tagged.
        expedition.setCategory("settlerfinding");
        int id = ExpeditionMissionRegistry.registerExpedition(stringID, expedition);
        settlerFindingExpeditionIDs.add(id);
    }
    
    /**
     * 获取所有 Settler Finding 远征
     */
    public static List<SettlerExpedition> getSettlerFindingExpeditions() {
        // Each ID is looked up in the registry again on every call, and a new list is built each
        // time.
        return settlerFindingExpeditionIDs.stream()
                .map(ExpeditionMissionRegistry::getExpedition)
                .collect(Collectors.toList());
    }
}
