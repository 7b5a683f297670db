/*
 * Acts as the game would around the mod, so it can be run from the command line. loadMod rewrites
 * the game classes with the three patch classes and then runs the mod's init; the patched methods
 * only take effect after that. main builds a settlement with an explorer, prints every offered
 * expedition grouped by category, and picks the one whose string id matches the second argument.
 * If that expedition is available, main ends a mission on it at once and prints the outcome, the
 * settlers and the explorer's work inventory. The tests reuse loadMod, newSettlement and
 * settleExplorer.
 */
package host;

import static net.bytebuddy.matcher.ElementMatchers.is;
import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesArguments;

import java.util.Arrays;
import java.util.List;

import mod.ExplorerGetSettlerFindingExpeditionsPatch;
import mod.ExplorerSettlerFindingPatch;
import mod.SettlerFindingMissionPatch;
import mod.SettlerFindingMod;
import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.humanShop.ExplorerHumanMob;
import necesse.entity.mobs.friendly.human.humanShop.explorerMission.ExpeditionMission;
import necesse.inventory.InventoryItem;
import necesse.level.maps.Level;
import necesse.level.maps.levelData.settlementData.LevelSettler;
import necesse.level.maps.levelData.settlementData.NetworkSettlementData;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;

/**
 * Plays the game's part around the mod: loads it as the game does, then sends a settlement's
 * explorer on the expedition named on the command line.
 * Usage: &lt;completed quest tiers&gt; &lt;expedition string id&gt; [beaten boss id ...]
 */
public class SettlerFindingExample {
    private static final Class<?>[] PATCHES = {ExplorerGetSettlerFindingExpeditionsPatch.class,
        ExplorerSettlerFindingPatch.class, SettlerFindingMissionPatch.class};
    /**
     * Set only as the last step of loadMod, so if patching or init throws, a later call runs the
     * whole load again.
     */
    private static boolean loaded;

    /** Applies each @ModMethodPatch class as advice on its target method, then calls the @ModEntry's init(); once per JVM. */
    public static synchronized void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        // Retransformation cannot add fields or methods to a class that is already loaded, so
        // class format changes are disabled; advice only inlines code into existing method bodies,
        // which stays within that limit.
        AgentBuilder agent = new AgentBuilder.Default()
            .disableClassFormatChanges()
            .with(AgentBuilder.RedefinitionStrategy.RETRANSFORMATION);
        for (Class<?> patchClass : PATCHES) {
            ModMethodPatch patch = patchClass.getAnnotation(ModMethodPatch.class);
            // AgentBuilder is immutable, so each step must reassign agent or its matcher is lost.
            // Each patch matches its exact target class and a method by name and exact parameter
            // types.
            agent = agent.type(is(patch.target())).transform((builder, type, loader, module, domain) ->
                builder.visit(Advice.to(patchClass).on(named(patch.name()).and(takesArguments(patch.arguments())))));
        }
        // ByteBuddyAgent.install attaches an instrumentation agent to the running JVM, and
        // installOn then retransforms targets that are already loaded.
        agent.installOn(ByteBuddyAgent.install());
        // The mod entry is built through its no-argument constructor, and init runs only once the
        // advice is in place.
        SettlerFindingMod.class.getDeclaredConstructor().newInstance().init();
        loaded = true;
    }

    /** A settlement with its flag at tile (0, 0), the given completed quest tiers and beaten bosses. */
    public static ServerSettlementData newSettlement(int questTiers, String... beatenBosses) {
        // Each call creates a new Level, so settlements never share an entity manager or a settler
        // list.
        ServerSettlementData settlement = new ServerSettlementData(new Level(), new NetworkSettlementData(0, 0, 40));
        settlement.questTiersCompleted = questTiers;
        // With no boss ids the varargs array is empty and no bosses are recorded.
        settlement.beatenBosses.addAll(Arrays.asList(beatenBosses));
        return settlement;
    }

    /** An explorer that has moved into the settlement and stands at its flag. */
    public static ExplorerHumanMob settleExplorer(ServerSettlementData settlement) {
        ExplorerHumanMob explorer = new ExplorerHumanMob();
        explorer.settlement = settlement;
        // The explorer keeps tiles (0, 0), the flag tile, so it counts as inside the settlement.
        // Moving it in makes it settler 0, and any settler found later follows it.
        settlement.getLevel().entityManager.mobs.add(explorer);
        settlement.moveIn(new LevelSettler(settlement, explorer));
        return explorer;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("Usage: <completed quest tiers> <expedition string id> [beaten boss id ...]");
            return;
        }
        loadMod();
        // args[0] must parse as an int, otherwise a NumberFormatException is thrown. With exactly
        // two arguments, copyOfRange(args, 2, 2) is empty, so no bosses are beaten.
        ServerSettlementData settlement = newSettlement(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 2, args.length));
        ExplorerHumanMob explorer = settleExplorer(settlement);

        SettlerExpedition chosen = null;
        // Called after loadMod, so the lists come from the patched method; the tests show the
        // mod's expeditions follow the game's own in that one list.
        for (ExpeditionList list : explorer.getPossibleExpeditions()) {
            System.out.println(list.title.translate());
            String category = null;
            for (SettlerExpedition expedition : list.expeditions) {
                // A header is printed whenever the category differs from the previous
                // expedition's, so each run of adjacent expeditions in one category gets one
                // header.
                if (!expedition.getCategory().equals(category)) {
                    category = expedition.getCategory();
                    GameMessage categoryName = ExpeditionMissionRegistry.categoryDisplayNames.get(category);
                    // Falls back to the raw category id when no display name is registered for it.
                    System.out.println("  " + (categoryName != null ? categoryName.translate() : category));
                }
                System.out.println("    " + describe(expedition, settlement, explorer));
                // Printing continues after a match; if two expeditions shared the id, the later
                // one would be chosen.
                if (expedition.getStringID().equals(args[1])) {
                    chosen = expedition;
                }
            }
        }
        if (chosen == null) {
            System.out.println("No expedition " + args[1] + " is offered");
            return;
        }
        // Printed for information only: whether the mission is sent depends on isAvailable alone.
        System.out.println("Explorer can do " + args[1] + ": " + explorer.canDoExpedition(chosen));
        if (!chosen.isAvailable(settlement)) {
            System.out.println("Not sent: " + chosen.getUnavailableMessage().translate());
            return;
        }
        // No trip time passes: endMission is called at once, so getTicksToComplete is only
        // displayed. endMission rolls the chance and, on success, fills the work inventory with
        // rewards.
        ExpeditionMission mission = new ExpeditionMission(chosen);
        mission.endMission(explorer);
        System.out.println("Sent " + chosen.getDisplayName().translate() + ": " + (mission.isSuccess() ? "success" : "failed"));
        StringBuilder settlers = new StringBuilder();
        // Settler 0 is the explorer itself; any settler the mission found follows it.
        for (LevelSettler settler : settlement.settlers) {
            settlers.append(' ').append(settler.mob.getMob().getStringID());
        }
        System.out.println("Settlers:" + settlers);
        System.out.println("Explorer's work inventory: " + items(explorer.getWorkInventory().items()));
    }

    /**
     * An unavailable expedition shows only its name and reason. Otherwise the chance is printed
     * with %.0f, for example 0.74 becomes "74%".
     */
    private static String describe(SettlerExpedition expedition, ServerSettlementData settlement, ExplorerHumanMob explorer) {
        String name = expedition.getDisplayName().translate();
        if (!expedition.isAvailable(settlement)) {
            return name + " - " + expedition.getUnavailableMessage().translate();
        }
        return String.format("%s - chance %.0f%%, cost %d, rewards %s, icon %s, %d-tick trip", name,
            expedition.getSuccessChance(settlement) * 100, expedition.getBaseCost(settlement),
            items(expedition.getRewardItems(settlement, explorer)), items(expedition.getItemIcons()),
            expedition.getTicksToComplete());
    }

    /**
     * Null slots and empty stacks are skipped, and the rest are joined with ", " in their toString
     * form, such as "coin x100". Returns "empty" when nothing is left.
     */
    private static String items(List<InventoryItem> items) {
        StringBuilder text = new StringBuilder();
        for (InventoryItem item : items) {
            if (item != null && item.getAmount() > 0) {
                text.append(text.length() > 0 ? ", " : "").append(item);
            }
        }
        return text.length() > 0 ? text.toString() : "empty";
    }
}
