/*
 * Defines a settler-finding expedition gated on SettlerFindingMod.BOSS_ANCIENTVULTURE progress,
 * costing 1300 and paying 90 coins plus marker item 3. Its success curve matches the animal
 * keeper's, starting at 0.45 and rising by 0.07 per tier to 0.75. isAvailable only tests for a
 * positive chance, so a null settlement or a failed gate hides it. Reward and icon share
 * MARKER_ITEMS slot 3.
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

public class HunterFindingExpedition extends SettlerExpedition {
    
    public HunterFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "hunterfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "hunterfindingunavailable");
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

        // Only the sign counts: a positive value passes control to the tier formula, which alone
        // sets the chance returned.
        float vultureProgressChance = this.questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_ANCIENTVULTURE);
        if (vultureProgressChance <= 0.0F) {
            return 0.0F;
        }
        
        int completedTiers = settlement.getQuestTiersCompleted();
        // 1 tier gives 0.52, 3 give 0.66, and 5 tiers (0.80) are capped at 0.75.
        float baseChance = 0.45F + completedTiers * 0.07F;
        return Math.min(baseChance, 0.75F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1300;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 90));

        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[3], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[3]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // 9500 to 14500 ticks, drawn again on each call.
        return GameRandom.globalRandom.getIntBetween(9500, 14500);
    }
}
