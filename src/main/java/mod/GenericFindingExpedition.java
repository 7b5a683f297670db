/*
 * Defines the cheapest settler-finding expedition here, costing 500 and paying 30 coins plus
 * marker item 15, with no boss gate. Its chance starts at 0.60, so isAvailable is true for any
 * non-null settlement with a non-negative tier count. Reward and icon share MARKER_ITEMS slot 15.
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
 * 通用寻找探险任务（通用寻找）
 * 不需要完成特定对战,60%-90%成功率,标记道具索引15
 */
public class GenericFindingExpedition extends SettlerExpedition {
    
    public GenericFindingExpedition() {
        this.initDisplayName();
        // 使用与其他自定义NPC探险一致的分类
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "genericfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "genericfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    /**
     * 使用成功率：基础60%，每完成一次对战递增10%，上限90%
     * 不需要前置任务
     */
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.10 per tier: 0 tiers gives 0.60, 2 give 0.80, and 3 tiers reach the 0.90 cap.
        float baseChance = 0.60F + completedTiers * 0.10F;
        return Math.min(baseChance, 0.90F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 500;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 30));

        // Index 15 must match getItemIcons so the icon is the marker granted.
        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[15], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[15]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // 7000 to 11000 ticks, the shortest range among these expeditions, drawn again on each
        // call.
        return GameRandom.globalRandom.getIntBetween(7000, 11000); 
    }
}
