// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import necesse.inventory.item.Item;

public class ItemRegistry {
    private static final Map<String, Item> items = new LinkedHashMap<>();

    static {
        registerItem("coin", new Item(Integer.MAX_VALUE), 1.0F, true);
    }

    public static int registerItem(String stringID, Item item, float brokerValue, boolean isObtainable) {
        item.setStringID(stringID);
        items.put(stringID, item);
        return items.size() - 1;
    }

    /** The item registered under stringID, or null. */
    public static Item getItem(String stringID) {
        return items.get(stringID);
    }
}
