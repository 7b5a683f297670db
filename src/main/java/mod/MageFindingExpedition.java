/*
 * Defines the mage-finding expedition. The expedition is offered only once the inherited
 * quest-progress check for the void wizard boss returns more than zero, and its success chance
 * then rises with completed quest tiers up to a cap. A successful run pays 100 coins plus
 * MARKER_ITEMS[2]. SettlerFindingMissionPatch later looks for that same marker in the returning
 * mob's work inventory to move a mage settler in. Availability, the shown chance and the unlock
 * gate all come from getSuccessChance.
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
 * 法师寻找远征
 * 开启条件：消灭虚空法师
 * 成功率：基础40% + 每完成1个任务层级+6%，最大70%
 */
public class MageFindingExpedition extends SettlerExpedition {
    
    public MageFindingExpedition() {
        // The display name and category are set here, and SettlerFindingManager sets the same
        // category again when it registers the expedition.
        super();
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "magefinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "magefindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // Availability comes from the chance, so a null settlement and an unmet boss gate both
        // make the expedition unavailable.
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        float bossProgress = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_VOIDWIZARD);
        // Only the sign of the quest-progress value matters here; its size never scales the
        // chance.
        if (bossProgress <= 0.0F) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Example: 3 completed tiers give 0.40 + 0.18 = 0.58, and from 5 tiers on the sum reaches
        // 0.70, where Math.min holds it.
        float baseChance = 0.40F + completedTiers * 0.06F;
        return Math.min(baseChance, 0.70F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 1500;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 100));
        // Index 2 must stay equal to the index the patch checks for MageFindingExpedition.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[2], 1));
        return rewards;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[2]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new value is drawn from globalRandom on each call, so two runs can last different
        // numbers of ticks.
        return GameRandom.globalRandom.getIntBetween(10000, 16000);
    }
}
