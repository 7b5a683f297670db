/*
 * Defines the pawn-broker-finding expedition, which is available without any boss gate. Its chance
 * starts at 0.30, rises by 0.04 per completed quest tier and is capped at 0.60, at a base cost of
 * 2500. A success pays 150 coins and MARKER_ITEMS[7], which SettlerFindingMissionPatch matches on
 * the returning mob to move in the settler registered as "pawnbroker".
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
 * 典当商人寻找远征
 * 开启条件：默认
 * 成功率：基础30% + 每完成1个任务层级+4%，最大60%
 */
public class PawnBrokerFindingExpedition extends SettlerExpedition {
    
    public PawnBrokerFindingExpedition() {
        super();
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "pawnbrokerfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "pawnbrokerfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // Because there is no boss gate, only a null settlement (or a negative tier count) brings
        // the chance to zero here.
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Example: 4 tiers give 0.30 + 0.16 = 0.46 and 7 tiers give 0.58, while 8 or more tiers
        // sum past 0.60 and are clamped to it.
        float baseChance = 0.30F + completedTiers * 0.04F;
        return Math.min(baseChance, 0.60F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 2500;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 150));
        // Index 7 must stay equal to the index the patch checks for PawnBrokerFindingExpedition.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[7], 1));
        return rewards;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[7]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new value is drawn on every call.
        return GameRandom.globalRandom.getIntBetween(12000, 18000);
    }
}
