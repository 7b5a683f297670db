/*
 * Defines the pirate-finding expedition. It is gated on the inherited quest-progress check for the
 * reaper boss, and once unlocked its chance follows the same tier formula as the pawn broker: 0.30
 * plus 0.04 per tier, capped at 0.60. A success pays 130 coins and MARKER_ITEMS[14].
 * SettlerFindingMissionPatch looks for that marker when the mob returns, to move in a pirate
 * settler. Locked and unlocked states both come from getSuccessChance.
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
 * 海盗寻找远征
 * 开启条件：消灭死神
 * 成功率：基础30% + 每完成1个任务层级+4%，最大60%
 */
public class PirateFindingExpedition extends SettlerExpedition {
    
    public PirateFindingExpedition() {
        super();
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }
    
    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "piratefinding");
    }
    
    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "piratefindingunavailable");
    }
    
    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        // Availability comes from the chance, so a null settlement and a missing reaper unlock
        // both give false.
        return getSuccessChance(settlement) > 0.0F;
    }
    
    @Override
    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        float bossProgress = questProgressSuccessChance(settlement, SettlerFindingMod.BOSS_REAPER);
        // Only whether the progress value is above zero is used; its size does not feed into the
        // chance.
        if (bossProgress <= 0.0F) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Example: with the gate passed and 0 tiers the chance is 0.30, 5 tiers give 0.50, and 8
        // tiers sum to 0.62, which is clamped to 0.60.
        float baseChance = 0.30F + completedTiers * 0.04F;
        return Math.min(baseChance, 0.60F);
    }
    
    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 2200;
    }
    
    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 130));
        // Index 14 must stay equal to the index the patch checks for PirateFindingExpedition.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[14], 1));
        return rewards;
    }
    
    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[14]));
        return icons;
    }
    
    @Override
    public int getTicksToComplete() {
        // A new value is drawn per call, so run lengths differ.
        return GameRandom.globalRandom.getIntBetween(11500, 17500);
    }
}
