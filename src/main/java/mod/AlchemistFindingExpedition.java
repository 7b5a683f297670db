/*
 * Defines a settler-finding expedition gated on SettlerFindingMod.BOSS_EVILSPROTECTOR progress,
 * costing 1800 and paying 110 coins plus marker item 5. isAvailable depends only on
 * getSuccessChance, so the same null and boss-progress checks decide both whether the expedition
 * is offered and how likely it is to succeed. getRewardItems and getItemIcons read the same
 * MARKER_ITEMS slot, so the icon shown is the marker granted.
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
 * 寻找炼金术士探险任务
 * 需要完成恶魔的对战，40%-70%成功率，标记道具索引5
 */
public class AlchemistFindingExpedition extends SettlerExpedition {
    
    public AlchemistFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "alchemistfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "alchemistfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    /**
     * 成功率：基础40%，每完成一次对战递增6%，上限70%
     * 需要完成恶魔的对战
     */
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        // Only the sign of this result is used: zero or less makes the expedition unavailable, and
        // a positive value does not change the returned chance.
        float demonProgressChance = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_EVILSPROTECTOR);
        if (demonProgressChance <= 0.0F) {
            return 0.0F;
        }

        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.06 per completed quest tier: 0 tiers gives 0.40, 3 gives 0.58, and 5 reaches
        // 0.70, where the cap below holds it.
        float baseChance = 0.40F + completedTiers * 0.06F;
        return Math.min(baseChance, 0.70F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1800;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 110));

        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[5], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[5]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new duration is drawn from the global random source on each call, between 10500 and
        // 16500 ticks.
        return GameRandom.globalRandom.getIntBetween(10500, 16500);
    }
}
