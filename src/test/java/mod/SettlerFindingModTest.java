/*
 * Checks the mod as the game would run it: the mod is loaded and patched once through the example
 * host, and each test then builds fresh settlements and explorers with the host's helpers. After
 * loading, the setup registers one plain expedition as the game's own explorer expedition, which
 * lets the tests tell the game's list apart from the mod's sixteen. Registries, the patched
 * classes and the seeded global random are shared static state across tests. The tests cover
 * registration, which expeditions are listed and accepted, boss gates, chance curves, rewards, and
 * what mission completion does to settlers and the work inventory.
 */
package mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.SettlerFindingExample;
import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.engine.registries.ItemRegistry;
import necesse.engine.util.GameRandom;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.Item;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs the mod as the game joins it: loaded and patched through the example host. */
class SettlerFindingModTest {
    /**
     * Every boss that gates any expedition, so a settlement given all of them makes all sixteen
     * available.
     */
    private static final String[] ALL_BOSSES = {"evilsprotector", "voidwizard", "chieftain", "piratecaptain",
        "ancientvulture", "reaper"};
    /**
     * Maps an expedition string id, which is the kind plus "finding", to the one boss it needs.
     * Kinds missing from the map need no boss.
     */
    private static final Map<String, String> BOSS_GATES = new HashMap<>();
    /** One of the game's own explorer expeditions. */
    private static SettlerExpedition gameExpedition;

    @BeforeAll
    static void loadMod() throws Exception {
        SettlerFindingExample.loadMod();
        // Nine kinds are gated; the other seven of the sixteen need no boss at three tiers, as
        // eachExpeditionNeedsOnlyItsOwnBoss checks.
        String[][] gates = {{"alchemist", "evilsprotector"}, {"gunsmith", "evilsprotector"}, {"mage", "voidwizard"},
            {"animalkeeper", "voidwizard"}, {"trader", "chieftain"}, {"explorer", "piratecaptain"},
            {"hunter", "ancientvulture"}, {"pirate", "reaper"}, {"stylist", "reaper"}};
        for (String[] gate : gates) {
            BOSS_GATES.put(gate[0] + "finding", gate[1]);
        }
        // Always available, always succeeds, costs 1 and gives no rewards, so it never interferes
        // with the settler checks.
        gameExpedition = new SettlerExpedition() {
            public void initDisplayName() { }
            public GameMessage getUnavailableMessage() { return null; }
            public boolean isAvailable(ServerSettlementData settlement) { return true; }
            public float getSuccessChance(ServerSettlementData settlement) { return 1.0F; }
            public int getBaseCost(ServerSettlementData settlement) { return 1; }
            public List<InventoryItem> getRewardItems(ServerSettlementData settlement, HumanMob mob) { return new ArrayList<>(); }
            public List<InventoryItem> getItemIcons() { return new ArrayList<>(); }
            public int getTicksToComplete() { return 1; }
        };
        // Registered after the mod loads, so its id follows the mod's. Adding the id to
        // explorerExpeditionIDs is what makes the explorer list and accept it, since those lookups
        // read this list at call time.
        ExpeditionMissionRegistry.explorerExpeditionIDs.add(ExpeditionMissionRegistry.registerExpedition("gametrip", gameExpedition));
    }

    /**
     * The mod's expeditions in registration order; index i pairs with
     * SettlerFindingMod.MARKER_ITEMS[i].
     */
    private static List<SettlerExpedition> sixteen() {
        return SettlerFindingManager.getSettlerFindingExpeditions();
    }

    /**
     * Strips the "_marker" suffix, for example "mage_marker" becomes "mage", which is also the
     * settler's string id.
     */
    private static String kind(String marker) {
        return marker.substring(0, marker.length() - "_marker".length());
    }

    @Test
    void loadingRegistersCategoryMarkersAndExpeditionsInOrder() {
        assertEquals("Settler Finding", ExpeditionMissionRegistry.categoryDisplayNames.get("settlerfinding").translate());
        assertEquals(16, SettlerFindingManager.settlerFindingExpeditionIDs.size());
        for (int i = 0; i < 16; i++) {
            String marker = SettlerFindingMod.MARKER_ITEMS[i];
            Item item = ItemRegistry.getItem(marker);
            // The marker id is passed as the failure message, so a failing index names its item.
            assertTrue(item instanceof EmptyMarkerItem, marker);
            assertEquals(marker, item.getStringID());
            SettlerExpedition expedition = ExpeditionMissionRegistry.getExpedition(SettlerFindingManager.settlerFindingExpeditionIDs.get(i));
            assertEquals(kind(marker) + "finding", expedition.getStringID());
            assertEquals("settlerfinding", expedition.getCategory());
        }
    }

    @Test
    void settledExplorerListsItsOwnExpeditionsThenTheSixteen() {
        // Zero tiers and no bosses: the listing does not depend on availability.
        ServerSettlementData settlement = SettlerFindingExample.newSettlement(0);
        List<ExpeditionList> lists = SettlerFindingExample.settleExplorer(settlement).getPossibleExpeditions();
        // The mod extends the explorer's one list instead of adding a second, with the game's
        // expedition first. The lists are compared element by element, and the engine class
        // defines no equals, so this is a comparison by identity.
        assertEquals(1, lists.size());
        List<SettlerExpedition> expected = new ArrayList<>(Collections.singletonList(gameExpedition));
        expected.addAll(sixteen());
        assertEquals(expected, lists.get(0).expeditions);
        assertSame(settlement, lists.get(0).settlement);
    }

    @Test
    void explorerOutsideItsSettlementOrWithoutOneKeepsTheGameLists() {
        ExplorerHumanMob outside = SettlerFindingExample.settleExplorer(SettlerFindingExample.newSettlement(0));
        // x = 500 is outside the bounds around the flag at (0, 0), so only the position differs
        // from a listed explorer.
        outside.tileX = 500;
        ExplorerHumanMob unsettled = new ExplorerHumanMob();
        for (ExplorerHumanMob explorer : new ExplorerHumanMob[]{outside, unsettled}) {
            List<ExpeditionList> lists = explorer.getPossibleExpeditions();
            assertEquals(1, lists.size());
            assertEquals(Collections.singletonList(gameExpedition), lists.get(0).expeditions);
        }
    }

    @Test
    void explorerAcceptsTheSixteenAndKeepsTheGameAnswerForOthers() {
        ExplorerHumanMob explorer = SettlerFindingExample.settleExplorer(SettlerFindingExample.newSettlement(0));
        for (SettlerExpedition expedition : sixteen()) {
            assertTrue(explorer.canDoExpedition(expedition), expedition.getStringID());
        }
        assertTrue(explorer.canDoExpedition(gameExpedition));
        // A new instance never passes through registerExpedition, so the engine class leaves its
        // id at -1. The assertion shows the explorer rejects it, although its type is one of the
        // sixteen.
        assertFalse(explorer.canDoExpedition(new FarmerFindingExpedition()));
    }

    @Test
    void eachExpeditionNeedsOnlyItsOwnBoss() {
        for (SettlerExpedition expedition : sixteen()) {
            String id = expedition.getStringID();
            String boss = BOSS_GATES.get(id);
            // With three tiers and no bosses, an expedition is available exactly when it has no
            // gate. Its own boss alone makes it available, and a null settlement never does.
            assertEquals(boss == null, expedition.isAvailable(SettlerFindingExample.newSettlement(3)), id);
            if (boss != null) {
                assertTrue(expedition.isAvailable(SettlerFindingExample.newSettlement(3, boss)), id);
            }
            assertFalse(expedition.isAvailable(null), id);
            String name = expedition.getDisplayName().translate();
            String unavailable = expedition.getUnavailableMessage().translate();
            // LocalMessage returns "category.key" when en.lang lacks the key, so a leading
            // "expedition." means the text is missing.
            assertFalse(name.startsWith("expedition.") || unavailable.startsWith("expedition."), id);
        }
        assertEquals("Defeat the Reaper first to find a pirate",
            new LocalMessage("expedition", "piratefindingunavailable").translate());
    }

    @Test
    void chanceRisesWithTiersAndStopsAtItsCap() {
        // Pins one value: farmer finding with three tiers and no bosses gives 0.74, within 1e-5.
        assertEquals(0.74F, new FarmerFindingExpedition().getSuccessChance(SettlerFindingExample.newSettlement(3)), 1e-5);
        for (SettlerExpedition expedition : sixteen()) {
            float previous = 0.0F;
            // Across tiers 0 to 12 the chance never falls and stays strictly between 0 and 1. Tier
            // 100 equals tier 12, so the cap is reached by twelve tiers at the latest, and it lies
            // strictly above the tier-0 chance.
            for (int tiers = 0; tiers <= 12; tiers++) {
                float chance = expedition.getSuccessChance(SettlerFindingExample.newSettlement(tiers, ALL_BOSSES));
                assertTrue(chance >= previous && chance > 0.0F && chance < 1.0F, expedition.getStringID());
                previous = chance;
            }
            float cap = expedition.getSuccessChance(SettlerFindingExample.newSettlement(100, ALL_BOSSES));
            assertEquals(previous, cap, 1e-5, expedition.getStringID());
            assertTrue(cap > expedition.getSuccessChance(SettlerFindingExample.newSettlement(0, ALL_BOSSES)));
        }
    }

    @Test
    void rewardIconAndMissionPatchUseTheSameMarkerForEveryExpedition() {
        List<SettlerExpedition> expeditions = sixteen();
        for (int i = 0; i < 16; i++) {
            SettlerExpedition expedition = expeditions.get(i);
            String marker = SettlerFindingMod.MARKER_ITEMS[i];
            // A fresh settlement in each pass means the only existing settler is the explorer, so
            // a found settler is index 1.
            ServerSettlementData settlement = SettlerFindingExample.newSettlement(3, ALL_BOSSES);
            ExplorerHumanMob explorer = SettlerFindingExample.settleExplorer(settlement);
            List<InventoryItem> rewards = expedition.getRewardItems(settlement, explorer);
            assertEquals("coin", rewards.get(0).item.getStringID());
            assertEquals(marker + " x1", rewards.get(1).toString());
            assertEquals(2, rewards.size());
            assertEquals(marker, expedition.getItemIcons().get(0).item.getStringID());
            assertTrue(expedition.getBaseCost(settlement) > 0 && expedition.getTicksToComplete() > 0);

            // The handler is called directly, skipping the chance roll, so this step checks only
            // that the reward marker maps to the matching settler kind.
            explorer.getWorkInventory().addItem(rewards.get(1));
            SettlerFindingMissionPatch.handleExpeditionCompletion(expedition, explorer);
            assertEquals(2, settlement.settlers.size(), marker);
            assertEquals(kind(marker), settlement.settlers.get(1).mob.getMob().getStringID());
        }
    }

    @Test
    void successfulMissionBringsTheSettlerHomeAndTakesOneMarker() {
        ServerSettlementData settlement = SettlerFindingExample.newSettlement(3, "voidwizard");
        ExplorerHumanMob explorer = SettlerFindingExample.settleExplorer(settlement);
        explorer.getWorkInventory().addItem(new InventoryItem("mage_marker", 1));
        // The fixed seed makes the nextFloat roll repeatable. Index 2 is mage finding, which is
        // gated by the void wizard.
        GameRandom.globalRandom.setSeed(31337);
        ExpeditionMission mission = new ExpeditionMission(sixteen().get(2));
        mission.endMission(explorer);

        assertTrue(mission.isSuccess());
        assertEquals(2, settlement.settlers.size());
        LevelSettler found = settlement.settlers.get(1);
        assertEquals("mage", found.mob.getMob().getStringID());
        assertTrue(settlement.getLevel().entityManager.mobs.contains(found.mob.getMob()));
        // One marker added by hand plus one from the rewards, minus the one the handler takes,
        // leaves a single marker beside the 100 coins.
        assertEquals("[mage_marker x1, coin x100]", explorer.getWorkInventory().items().subList(0, 2).toString());
        assertEquals(1, explorer.workUpdatePackets);
    }

    @Test
    void failedMissionMissingMarkerOrFailedSpawnAddsNoSettlerAndKeepsTheMarker() {
        ServerSettlementData settlement = SettlerFindingExample.newSettlement(0);
        ExplorerHumanMob explorer = SettlerFindingExample.settleExplorer(settlement);
        // With seed 42 and zero tiers the roll fails, so no rewards or marker arrive. The direct
        // handler call on an empty work inventory then also adds nobody, and the level still holds
        // only the explorer.
        GameRandom.globalRandom.setSeed(42);
        ExpeditionMission mission = new ExpeditionMission(new ExoticMerchantFindingExpedition());
        mission.endMission(explorer);
        assertFalse(mission.isSuccess());
        SettlerFindingMissionPatch.handleExpeditionCompletion(new GenericFindingExpedition(), explorer);
        assertEquals(1, settlement.settlers.size());
        assertEquals(1, settlement.getLevel().entityManager.mobs.size());

        // This explorer has no settlement, so the handler adds no settler and the marker stays in
        // slot 0.
        ExplorerHumanMob unsettled = new ExplorerHumanMob();
        unsettled.getWorkInventory().addItem(new InventoryItem("generic_marker", 1));
        SettlerFindingMissionPatch.handleExpeditionCompletion(new GenericFindingExpedition(), unsettled);
        assertEquals("generic_marker x1", unsettled.getWorkInventory().items().get(0).toString());
    }
}
