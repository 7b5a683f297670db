// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.inventory.item;

public class Item {
    public final int stackSize;
    protected String[] itemCategory = new String[0];
    protected boolean dropsAsMatDeathPenalty = true;
    private String stringID;

    public Item(int stackSize) {
        this.stackSize = stackSize;
    }

    public void setItemCategory(String... itemCategory) {
        this.itemCategory = itemCategory;
    }

    /** Set by ItemRegistry when the item is registered. */
    public void setStringID(String stringID) {
        this.stringID = stringID;
    }

    public String getStringID() {
        return stringID;
    }
}
