// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.mobs.friendly.human.humanShop.explorerMission;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

/** A settler sent on an expedition; endMission decides the outcome when it returns. */
public class ExpeditionMission {
    private final SettlerExpedition expedition;
    private boolean success;

    public ExpeditionMission(SettlerExpedition expedition) {
        this.expedition = expedition;
    }

    /** Rolls the expedition's chance and, on success, puts its rewards into the mob's work inventory. */
    public void endMission(HumanMob mob) {
        ServerSettlementData settlement = mob.getSettlerSettlementServerData();
        success = GameRandom.globalRandom.nextFloat() < expedition.getSuccessChance(settlement);
        if (success) {
            for (InventoryItem reward : expedition.getRewardItems(settlement, mob)) {
                mob.getWorkInventory().addItem(reward);
            }
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
