/*
 * Defines a purchasable settler expedition in the settler-finding category whose availability
 * comes entirely from its success chance. That chance is zero until a boss quest-progress check
 * passes, then rises with completed quest tiers. A finished run yields coins plus one marker item.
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

public class TraderFindingExpedition extends SettlerExpedition {
    public TraderFindingExpedition() {
        initDisplayName();
        setCategory("settlerfinding");
    }

    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "traderfinding");
    }

    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "traderfindingunavailable");
    }

    public boolean isAvailable(ServerSettlementData serverSettlementData) {
        // A null settlement or an unmet boss gate makes the chance zero, so the expedition is then
        // unavailable.
        return this.getSuccessChance(serverSettlementData) > 0.0F;
    }

    public float getSuccessChance(ServerSettlementData serverSettlementData) {
        if (serverSettlementData == null) {
            return 0.0F;
        } else if (this.questProgressSuccessChance(serverSettlementData, SettlerFindingMod.BOSS_CHIEFTAIN) <= 0.0F) {
            return 0.0F;
        } else {
            // Chance grows with each completed quest tier, capped at 75%
            int tiers = serverSettlementData.getQuestTiersCompleted();
            // For example, 0 tiers gives 0.40 and 4 tiers gives 0.68. From 5 tiers on, the cap
            // returns 0.75.
            float chance = 0.4F + tiers * 0.07F;
            return Math.min(chance, 0.75F);
        }
    }

    public int getBaseCost(ServerSettlementData serverSettlementData) {
        return 1100;
    }

    public List<InventoryItem> getRewardItems(ServerSettlementData serverSettlementData, HumanMob humanMob) {
        List<InventoryItem> rewards = new ArrayList<>();
        rewards.add(new InventoryItem("coin", 70));
        // Index 8 must match the icon in getItemIcons so the shown item is the one awarded.
        rewards.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[8], 1));
        return rewards;
    }

    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[8]));
        return items;
    }

    public int getTicksToComplete() {
        // Each call draws a fresh random duration, so repeated calls can differ.
        return GameRandom.globalRandom.getIntBetween(9000, 14000);
    }
}
