// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.inventory;

import necesse.engine.registries.ItemRegistry;
import necesse.inventory.item.Item;

public class InventoryItem {
    public final Item item;
    private int amount;

    public InventoryItem(String itemStringID, int amount) {
        this.item = ItemRegistry.getItem(itemStringID);
        this.amount = amount;
    }

    public InventoryItem(String itemStringID) {
        this(itemStringID, 1);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return item.getStringID() + " x" + amount;
    }
}
