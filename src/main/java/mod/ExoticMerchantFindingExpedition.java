/*
 * Defines an ungated settler-finding expedition with the highest cost here, 3000, paying 200 coins
 * plus marker item 9. Its chance starts at 0.25 and grows slowly, so isAvailable is true for any
 * non-null settlement with a non-negative tier count. Reward and icon share MARKER_ITEMS slot 9.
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
 * 寻找异域商人探险任务
 * 不需要完成前置任务，25%-55%成功率，提供标记道具索引9
 */
public class ExoticMerchantFindingExpedition extends SettlerExpedition {
    
    public ExoticMerchantFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "exoticmerchantfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "exoticmerchantfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    /**
     * 成功率：基础25%，每完成一次对战递增3%，上限55%
     * 不需要前置任务
     */
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }

        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.03 per tier: 0 tiers gives 0.25, 5 give 0.40, and the 0.55 cap is reached only at
        // 10 tiers.
        float baseChance = 0.25F + completedTiers * 0.03F;
        return Math.min(baseChance, 0.55F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 3000;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 200));

        // Index 9 here and in getItemIcons must stay equal so the icon matches the marker granted.
        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[9], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[9]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // The longest duration range among these expeditions, 13000 to 19000 ticks, drawn anew on
        // each call.
        return GameRandom.globalRandom.getIntBetween(13000, 19000);
    }
}
