/*
 * Hooks the end of ExpeditionMission.endMission with a ByteBuddy exit advice. After the mission
 * finishes, the hook reads the mission's success flag and its expedition by reflection and, if the
 * mission succeeded, passes them to handleExpeditionCompletion. That method picks the branch for
 * the expedition's class and checks the returning mob's work inventory for the matching marker. It
 * then tries to spawn the settler and move it in, and it uses up one marker only if the spawn
 * worked. Exceptions raised inside the hook are caught and dropped, so they never leave
 * endMission.
 */
package mod;

import java.lang.reflect.Field;

import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.registries.SettlerRegistry;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import necesse.level.maps.levelData.settlementData.settler.Settler;
import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

import net.bytebuddy.asm.Advice;

/**
 * ExpeditionMission.endMission方法的修补类
 * 功能：当Settler Finding远征成功返回时，检查背包中的信物，生成对应的Settler
 */
@ModMethodPatch(target = ExpeditionMission.class, name = "endMission", arguments = {HumanMob.class})
public class SettlerFindingMissionPatch {
    
    // This runs after endMission returns. thisObj is the mission instance, and mob is endMission's
    // HumanMob argument, whose work inventory is searched.
    @Advice.OnMethodExit
    static void onExit(@Advice.This Object thisObj, @Advice.Argument(0) HumanMob mob) {
        try {
            // getDeclaredField looks only at fields declared on the runtime class itself, and
            // setAccessible lets the reads work even where those fields are not public.
            Field successField = thisObj.getClass().getDeclaredField("success");
            Field expeditionField = thisObj.getClass().getDeclaredField("expedition");
            successField.setAccessible(true);
            expeditionField.setAccessible(true);
            
            boolean success = (Boolean) successField.get(thisObj);
            Object expedition = expeditionField.get(thisObj);
            
            // A failed mission leaves everything untouched: no settler is spawned and no marker is
            // removed.
            if (success) {
                handleExpeditionCompletion(expedition, mob);
            }
        } catch (Exception e) {
        }
    }
    
    // Each expedition class maps to one marker index and settler ID. The index must equal the one
    // that expedition's getRewardItems hands out. Only the first matching branch runs. The marker
    // is removed only when spawnFoundSettler returned true; a failed spawn keeps it.
    public static void handleExpeditionCompletion(Object expedition, HumanMob mob) {
        // 农夫寻找远征
        if (expedition instanceof FarmerFindingExpedition) {
            // Because && short-circuits, spawnFoundSettler runs only when the marker is present,
            // and removeMarkerItem runs only when both checks pass.
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[0])
                    && spawnFoundSettler(mob, "farmer", "农夫")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[0]);
            }
        }
        // 匠人寻找远征
        else if (expedition instanceof BlacksmithFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[1])
                    && spawnFoundSettler(mob, "blacksmith", "匠人")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[1]);
            }
        }
        // 法师寻找远征
        else if (expedition instanceof MageFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[2])
                    && spawnFoundSettler(mob, "mage", "法师")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[2]);
            }
        }
        // 猎魔人寻找远征
        else if (expedition instanceof HunterFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[3])
                    && spawnFoundSettler(mob, "hunter", "猎魔人")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[3]);
            }
        }
        // 火器匠寻找远征
        else if (expedition instanceof GunsmithFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[4])
                    && spawnFoundSettler(mob, "gunsmith", "火器匠")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[4]);
            }
        }
        // 药师寻找远征
        else if (expedition instanceof AlchemistFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[5])
                    && spawnFoundSettler(mob, "alchemist", "药师")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[5]);
            }
        }
        // 渔夫寻找远征
        else if (expedition instanceof AnglerFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[6])
                    && spawnFoundSettler(mob, "angler", "渔夫")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[6]);
            }
        }
        // 典当商人寻找远征
        else if (expedition instanceof PawnBrokerFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[7])
                    && spawnFoundSettler(mob, "pawnbroker", "贪婪商人")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[7]);
            }
        }
        // 行商寻找远征
        else if (expedition instanceof TraderFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[8])
                    && spawnFoundSettler(mob, "trader", "行商")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[8]);
            }
        }
        // 异域商人寻找远征
        else if (expedition instanceof ExoticMerchantFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[9])
                    && spawnFoundSettler(mob, "exoticmerchant", "异域商人")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[9]);
            }
        }
        // 游方士寻找远征
        else if (expedition instanceof ExplorerFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[10])
                    && spawnFoundSettler(mob, "explorer", "游方士")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[10]);
            }
        }
        // 矿工寻找远征
        else if (expedition instanceof MinerFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[11])
                    && spawnFoundSettler(mob, "miner", "矿工")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[11]);
            }
        }
        // 饲养员寻找远征
        else if (expedition instanceof AnimalKeeperFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[12])
                    && spawnFoundSettler(mob, "animalkeeper", "饲养员")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[12]);
            }
        }
        // 造型师寻找远征
        else if (expedition instanceof StylistFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[13])
                    && spawnFoundSettler(mob, "stylist", "造型师")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[13]);
            }
        }
        // 海盗寻找远征
        else if (expedition instanceof PirateFindingExpedition) {
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[14])
                    && spawnFoundSettler(mob, "pirate", "亡命海盗")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[14]);
            }
        }
        // 泛用寻找远征
        else if (expedition instanceof GenericFindingExpedition) {
            // instanceof also matches subclasses, so an expedition that extends one of the earlier
            // classes is caught by that earlier branch before reaching here.
            if (hasMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[15])
                    && spawnFoundSettler(mob, "generic", "村夫")) {
                removeMarkerItem(mob, SettlerFindingMod.MARKER_ITEMS[15]);
            }
        }
    }
    
    /**
     * 生成找到的Settler到据点中
     */
    public static boolean spawnFoundSettler(HumanMob mob, String settlerId, String settlerType) {
        try {
            // The settlement comes from the returning mob, and each guard below returns false so
            // that the caller keeps the marker.
            ServerSettlementData settlement = mob.getSettlerSettlementServerData();
            if (settlement == null) {
                return false;
            }
            
            // A null lookup for the settler ID ends the attempt before anything is created.
            Settler settler = SettlerRegistry.getSettler(settlerId);
            if (settler == null) {
                return false;
            }
            
            // The new settler mob is built for this specific settlement.
            SettlerMob settlerMob = settler.getNewSettlerMob(settlement);
            if (settlerMob == null) {
                return false;
            }
            
            Mob generatedMob = settlerMob.getMob();
            // Non-human results are rejected before anything is added to the level, so a rejection
            // leaves no mob behind.
            if (!(generatedMob instanceof HumanMob)) {
                return false;
            }
            
            // Each spawned settler gets its own random seed, applied before the mob joins the
            // level.
            settlerMob.setSettlerSeed(GameRandom.globalRandom.nextInt(), true);
            
            // The mob is placed in the level first, and only then is it wrapped in a LevelSettler
            // and recorded as a settler through moveIn.
            settlement.getLevel().entityManager.mobs.add(generatedMob);
            
            LevelSettler levelSettler = new LevelSettler(settlement, settlerMob);
            settlement.moveIn(levelSettler);
            
            return true;
        } catch (Exception e) {
            // Any exception counts as a failed spawn, so the marker is kept.
            return false;
        }
    }
    
    /**
     * 检查背包中是否有信物
     */
    public static boolean hasMarkerItem(HumanMob mob, String itemId) {
        // Scans every entry in the work inventory, skips null slots and compares string IDs. It
        // returns true on the first match, and an inventory with no matching entry gives false.
        for (InventoryItem item : mob.getWorkInventory().items()) {
            if (item != null && itemId.equals(item.item.getStringID())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 移除背包中的信物
     */
    public static void removeMarkerItem(HumanMob mob, String itemId) {
        try {
            for (InventoryItem item : mob.getWorkInventory().items()) {
                if (item != null && itemId.equals(item.item.getStringID())) {
                    // Only one unit is taken: a stack of 3 becomes 2, and a stack of 1 is set to
                    // 0.
                    if (item.getAmount() > 1) {
                        item.setAmount(item.getAmount() - 1);
                    } else {
                        item.setAmount(0);
                    }
                    // Both calls come after the amount change, so what they report includes the
                    // new count.
                    mob.getWorkInventory().markDirty();
                    mob.sendWorkUpdatePacket();
                    // The loop stops after the first matching entry, so several matching stacks
                    // lose only one unit in total.
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
