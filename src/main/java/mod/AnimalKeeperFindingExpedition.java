/*
 * Defines a settler-finding expedition gated on SettlerFindingMod.BOSS_VOIDWIZARD progress,
 * costing 1400 and paying 90 coins plus marker item 12. isAvailable only tests for a positive
 * chance, so a null settlement or a gate result of zero or below hides the expedition. Rewards and
 * icon share MARKER_ITEMS slot 12.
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
 * 寻找动物管理员探险任务
 * 需要完成虚空巫师的对战，45%-75%成功率，标记道具索引12
 */
public class AnimalKeeperFindingExpedition extends SettlerExpedition {
    
    /**
     * initDisplayName runs here so displayName is set before the instance is used, and every
     * finding expedition in this mod uses the same category string.
     */
    public AnimalKeeperFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "animalkeeperfinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "animalkeeperfindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return getSuccessChance(settlement) > 0.0F;
    }
    
    /**
     * 成功率：基础45%，每完成一次对战递增7%，上限75%
     * 需要完成虚空巫师的对战
     */
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        // Used only as a gate; once it is positive, its size has no effect on the chance returned.
        float wizardProgressChance = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_VOIDWIZARD);
        if (wizardProgressChance <= 0.0F) {
            return 0.0F;
        }

        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.07 per tier: 0 tiers gives 0.45, 2 gives 0.59, and at 5 tiers (0.80) the 0.75 cap
        // takes over.
        float baseChance = 0.45F + completedTiers * 0.07F;
        return Math.min(baseChance, 0.75F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1400;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 90));

        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[12], 1));
        return items;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[12]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // Random duration of 9000 to 14000 ticks, drawn anew on each call.
        return GameRandom.globalRandom.getIntBetween(9000, 14000);
    }
}
