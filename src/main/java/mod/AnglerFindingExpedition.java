/*
 * Defines a settler-finding expedition with no boss gate, costing 900 and paying 60 coins plus
 * marker item 6. getSuccessChance returns zero only for a null settlement, so isAvailable is true
 * for any settlement whose completed tier count is not negative. getRewardItems and getItemIcons
 * use the same MARKER_ITEMS slot.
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

public class AnglerFindingExpedition extends SettlerExpedition {

    public AnglerFindingExpedition() {
        this.initDisplayName();
        this.setCategory("settlerfinding");
    }

    @Override
    public void initDisplayName() {
        this.displayName = new LocalMessage("expedition", "anglerfinding");
    }

    @Override
    public GameMessage getUnavailableMessage() {
        return new LocalMessage("expedition", "anglerfindingunavailable");
    }

    @Override
    public boolean isAvailable(ServerSettlementData settlement) {
        return this.getSuccessChance(settlement) > 0.0F;
    }

    public float getSuccessChance(ServerSettlementData settlement) {
        if (settlement == null) {
            return 0.0F;
        }
        int completedTiers = settlement.getQuestTiersCompleted();
        // Adds 0.08 per completed tier: 0 tiers gives 0.50, 2 gives 0.66, and from 4 tiers (0.82)
        // the 0.80 cap applies.
        float baseChance = 0.50F + completedTiers * 0.08F;
        return Math.min(baseChance, 0.80F);
    }

    @Override
    public int getBaseCost(ServerSettlementData settlement) {
        return 900;
    }

    @Override
    public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) {
        List<InventoryItem> items = new ArrayList<>();
        items.add(new InventoryItem("coin", 60));
        // Index 6 must match the one in getItemIcons so the icon shown is the item granted.
        items.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[6], 1));
        return items;
    }

    @Override
    public List<InventoryItem> getItemIcons() {
        List<InventoryItem> icons = new ArrayList<>();
        icons.add(new InventoryItem(SettlerFindingMod.MARKER_ITEMS[6]));
        return icons;
    }

    @Override
    public int getTicksToComplete() {
        // A new random duration of 8500 to 13000 ticks is drawn on each call.
        return GameRandom.globalRandom.getIntBetween(8500, 13000);
    }
}
