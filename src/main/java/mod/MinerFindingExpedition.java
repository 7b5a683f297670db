/*
 * Defines the miner-finding expedition, which has no boss gate. Its success chance depends only on
 * completed quest tiers, starting at 0.50 and capped at 0.80. A success pays 80 coins and
 * MARKER_ITEMS[11], and SettlerFindingMissionPatch matches that marker on the returning mob to
 * move a miner settler into the settlement.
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
 * 矿工寻找远征
 * 开启条件：默认
 * 成功率：基础50% + 每完成1个任务层级+8%，最大80%
 */
public class MinerFindingExpedition extends SettlerExpedition {
    
    public MinerFindingExpedition() {
        super();
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "minerfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "minerfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // With no boss check, a non-null settlement with a non-negative tier count gives at least
        // 0.50, so for such counts only a null settlement makes this unavailable.
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Example: 2 tiers give 0.50 + 0.16 = 0.66, while 4 tiers sum to 0.82 and Math.min returns
        // 0.80.
        float baseChance = 0.50F + completedTiers * 0.08F;
        return Math.min(baseChance, 0.80F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1000;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 80));
        // Index 11 must stay equal to the index the patch checks for MinerFindingExpedition, or no
        // branch will consume this reward.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[11], 1));
        return rewards;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[11]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new value is drawn on every call, so durations vary from run to run.
        return GameRandom.globalRandom.getIntBetween(9500, 15000);
    }
}
