/*
 * Defines an ungated settler-finding expedition costing 800 and paying 50 coins plus marker item
 * 0. It uses the angler's chance formula, which starts at 0.50, so isAvailable is true for any
 * non-null settlement with a non-negative tier count. Reward and icon share MARKER_ITEMS slot 0.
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

public class FarmerFindingExpedition extends SettlerExpedition {
    
    public FarmerFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "farmerfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "farmerfindingunavailable");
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
        // Adds 0.08 per tier: 0 tiers gives 0.50, 3 give 0.74, and 4 tiers (0.82) are held at
        // 0.80.
        float baseChance = 0.50F + completedTiers * 0.08F;
        return Math.min(baseChance, 0.80F); 
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 800; 
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 50));

        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[0], 1)); // 索引0：农夫标记
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        // Uses the same index as getRewardItems, so the icon is the marker granted.
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[0]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // 8000 to 12000 ticks, drawn again on each call.
        return GameRandom.globalRandom.getIntBetween(8000, 12000); 
    }
}
