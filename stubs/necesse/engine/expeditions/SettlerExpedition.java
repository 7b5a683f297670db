// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.expeditions;

import java.util.List;

import necesse.engine.localization.message.GameMessage;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

/** An expedition a settler can be sent on; ExpeditionMissionRegistry gives it its id. */
public abstract class SettlerExpedition {
    protected GameMessage displayName;
    private String category;
    private int id = -1;
    private String stringID;

    public abstract void initDisplayName();

    public abstract GameMessage getUnavailableMessage();

    public abstract boolean isAvailable(ServerSettlementData settlement);

    public abstract float getSuccessChance(ServerSettlementData settlement);

    public abstract int getBaseCost(ServerSettlementData settlement);

    public abstract List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob);

    public abstract List<InventoryItem> getItemIcons();

    public abstract int getTicksToComplete();

    /** Above zero only when the settlement has beaten the boss. */
    protected float questProgressSuccessChance(ServerSettlementData settlement, String bossID) {
        return settlement.hasBeatenBoss(bossID) ? 1.0F : 0.0F;
    }

    public GameMessage getDisplayName() {
        return displayName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    /** Called by ExpeditionMissionRegistry.registerExpedition. */
    public void setRegistryData(int id, String stringID) {
        this.id = id;
        this.stringID = stringID;
    }

    public int getID() {
        return id;
    }

    public String getStringID() {
        return stringID;
    }
}
