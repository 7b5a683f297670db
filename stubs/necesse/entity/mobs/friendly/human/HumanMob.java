// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.mobs.friendly.human;

import necesse.entity.mobs.Mob;
import necesse.inventory.Inventory;
import necesse.level.maps.levelData.settlementData.NetworkSettlementData;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

/** A human settler; its string id is its settler kind. */
public class HumanMob extends Mob implements SettlerMob {
    /** The settlement it is a settler of, or null. */
    public ServerSettlementData settlement;
    public int tileX;
    public int tileY;
    public int settlerSeed;
    public int workUpdatePackets;
    private final Inventory workInventory = new Inventory(10);

    public HumanMob(String settlerStringID) {
        super(settlerStringID);
    }

    public ServerSettlementData getSettlerSettlementServerData() {
        return settlement;
    }

    public boolean isSettlerWithinSettlement(NetworkSettlementData data) {
        return data.isTileWithinBounds(tileX, tileY);
    }

    public Inventory getWorkInventory() {
        return workInventory;
    }

    /** Stands in for the packet that sends the work inventory to clients. */
    public void sendWorkUpdatePacket() {
        workUpdatePackets++;
    }

    @Override
    public Mob getMob() {
        return this;
    }

    @Override
    public void setSettlerSeed(int seed, boolean updateLook) {
        this.settlerSeed = seed;
    }
}
