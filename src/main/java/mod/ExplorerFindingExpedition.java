/*
 * Defines a settler-finding expedition gated on SettlerFindingMod.BOSS_PIRATECAPTAIN progress,
 * costing 1600 and paying 100 coins plus marker item 10. Availability is just a positive success
 * chance, so a null settlement or a gate result of zero or below hides the expedition. The reward
 * and the icon read the same MARKER_ITEMS slot.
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
 * 寻找探险家探险任务
 * 需要完成海盗船长的对战，35%-65%成功率，标记道具索引10
 */
public class ExplorerFindingExpedition extends SettlerExpedition {
    
    public ExplorerFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "explorerfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "explorerfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    /**
     * 成功率：基础35%，每完成一次对战递增5%，上限65%
     * 需要完成海盗船长的对战
     */
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        // Only the sign matters: zero or less returns zero at once, and otherwise the tier formula
        // below sets the chance on its own.
        float pirateProgressChance = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_PIRATECAPTAIN);
        if (pirateProgressChance <= 0.0F) {
            return 0.0F;
        }

        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.05 per tier: 0 tiers gives 0.35, 3 give 0.50, and 6 tiers reach the 0.65 cap.
        float baseChance = 0.35F + completedTiers * 0.05F;
        return Math.min(baseChance, 0.65F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1600;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 100));

        // Keep index 10 in step with getItemIcons so the icon shown is the marker granted.
        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[10], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[10]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // 10000 to 16000 ticks, drawn again on each call.
        return GameRandom.globalRandom.getIntBetween(10000, 16000);
    }
}
