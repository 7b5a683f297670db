/*
 * Defines the stylist-finding expedition. It is gated on the inherited quest-progress check for
 * the reaper boss, and once unlocked its chance grows with completed quest tiers up to a cap. It
 * costs 1700 and, on success, pays 110 coins plus MARKER_ITEMS[13]. SettlerFindingMissionPatch
 * looks for that marker in the returning mob's work inventory to move a stylist settler in. The
 * unlock gate, availability and the displayed chance all come from getSuccessChance.
 */
package mod;

import java.util.ArrayList;
import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

/**
 * 造型师寻找远征
 * 开启条件：消灭死神
 * 成功率：基础40% + 每完成1个任务层级+6%，最大70%
 */
public class StylistFindingExpedition extends SettlerExpedition {
    
    public StylistFindingExpedition() {
        // The category set here is set again by SettlerFindingManager during registration.
        super();
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "stylistfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "stylistfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // Availability comes from the chance, so a null settlement and a missing reaper unlock
        // both give false.
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        float bossProgress = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_REAPER);
        // Only whether the progress value is above zero counts, not its size.
        if (bossProgress <= 0.0F) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Example: 1 tier gives 0.40 + 0.06 = 0.46 and 4 tiers give 0.64, while from 5 tiers on
        // the sum reaches 0.70 and is held there by Math.min.
        float baseChance = 0.40F + completedTiers * 0.06F;
        return Math.min(baseChance, 0.70F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1700;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 110));
        // Index 13 must stay equal to the index the patch checks for StylistFindingExpedition, or
        // the marker will never be matched.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[13], 1));
        return rewards;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[13]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new value is drawn from globalRandom on each call.
        return GameRandom.globalRandom.getIntBetween(10500, 16500);
    }
}
