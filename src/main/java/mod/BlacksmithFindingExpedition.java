/*
 * Defines an ungated settler-finding expedition costing 1200 and paying 80 coins plus marker item
 * 1. It uses the animal keeper's success numbers without the boss check. Because the base chance
 * starts at 0.45, isAvailable holds for any non-null settlement with a non-negative tier count.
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

public class BlacksmithFindingExpedition extends SettlerExpedition {
    
    public BlacksmithFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "blacksmithfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "blacksmithfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }

        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.07 per tier: 1 tier gives 0.52, 4 give 0.73, and 5 or more are capped at 0.75.
        float baseChance = 0.45F + completedTiers * 0.07F;
        return Math.min(baseChance, 0.75F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1200;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 80));

        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[1], 1)); // 索引1：铁匠标记
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        // Must use the same index as getRewardItems so the icon listed is the marker actually
        // granted.
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[1]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // 9000 to 14000 ticks, drawn again on every call, so two reads can differ.
        return GameRandom.globalRandom.getIntBetween(9000, 14000); 
    }
}
