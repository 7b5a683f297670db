// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.inventory;

import java.util.Arrays;
import java.util.List;

/** A fixed number of slots; an empty slot is null. */
public class Inventory {
    private final InventoryItem[] slots;
    public boolean dirty;

    public Inventory(int size) {
        this.slots = new InventoryItem[size];
    }

    public List<InventoryItem> items() {
        return Arrays.asList(slots);
    }

    public void markDirty() {
        dirty = true;
    }

    /** Stacks onto a slot of the same item, else takes the first empty slot; false when full. */
    public boolean addItem(InventoryItem added) {
        int empty = -1;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                if (empty < 0) {
                    empty = i;
                }
            } else if (slots[i].item == added.item) {
                // Amount is never capped at stackSize here, unlike the game's stacks.
                slots[i].setAmount(slots[i].getAmount() + added.getAmount());
                markDirty();
                return true;
            }
        }
        if (empty < 0) {
            return false;
        }
        slots[empty] = added;
        markDirty();
        return true;
    }
}
