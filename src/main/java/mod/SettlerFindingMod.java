/*
 * Mod entry point that wires everything together in init. It names the expedition category,
 * registers a marker item for each entry of MARKER_ITEMS, and registers the sixteen finding
 * expeditions through SettlerFindingManager so their registry IDs are recorded. MARKER_ITEMS
 * serves as a shared index table: each expedition's getRewardItems and its branch in
 * SettlerFindingMissionPatch must use the same position. The BOSS_ constants are the strings that
 * the gated expeditions pass to the inherited quest-progress check.
 */
package mod;

import necesse.engine.localization.message.LocalMessage;
import necesse.engine.modLoader.annotations.ModEntry;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.engine.registries.ItemRegistry;

/**
 * Settler Finding ModLoader 模组主类
 * 这个模组为各种Settler添加寻找远征功能
 * 部分寻找远征需要玩家完成特定Boss击败任务才能解锁
 * 
 * 支持的Settler：
 * 农夫、匠人、法师、猎魔人、火器匠、药师、渔夫、典当商人、行商、
 * 异域商人、游方士、矿工、饲养员、造型师、海盗、泛用类
 */
@ModEntry
public class SettlerFindingMod {
    
    /**
     * Order here is a contract. Index 2 pairs with the mage expedition and patch branch, 7 with
     * the pawn broker, 11 with the miner, 13 with the stylist and 14 with the pirate. Inserting or
     * reordering entries shifts every later index and breaks those pairings.
     */
    public static final String[] MARKER_ITEMS = {
        "farmer_marker", "blacksmith_marker", "mage_marker",
        "hunter_marker", "gunsmith_marker", "alchemist_marker",
        "angler_marker", "pawnbroker_marker", "trader_marker",
        "exoticmerchant_marker", "explorer_marker", "miner_marker",
        "animalkeeper_marker", "stylist_marker", "pirate_marker",
        "generic_marker"
    };
    
    public static final String BOSS_EVILSPROTECTOR = "evilsprotector";
    /**
     * voidwizard gates MageFindingExpedition, and BOSS_REAPER below gates both
     * PirateFindingExpedition and StylistFindingExpedition.
     */
    public static final String BOSS_VOIDWIZARD = "voidwizard";
    public static final String BOSS_CHIEFTAIN = "chieftain";
    public static final String BOSS_PIRATECAPTAIN = "piratecaptain";
    public static final String BOSS_ANCIENTVULTURE = "ancientvulture";
    public static final String BOSS_REAPER = "reaper";
    

    /**
     * The display name is keyed by "settlerfinding", the same category string that each expedition
     * and SettlerFindingManager set.
     */
    public void init() {

        // 注册 Settler Finding 远征分类显示名称
        ExpeditionMissionRegistry.categoryDisplayNames.put("settlerfinding", 
            new LocalMessage("ui", "settlerfindingmission"));
            
        // 注册信物物品
        for (String markerId : MARKER_ITEMS) {
            // Each ID gets its own new EmptyMarkerItem instance. These string IDs are what reward
            // items are built from and what hasMarkerItem compares against.
            ItemRegistry.registerItem(markerId, new EmptyMarkerItem(), 0.0F, true);
        }
            
        // 注册寻找远征（16种Settler）
        SettlerFindingManager.registerSettlerFindingExpedition("farmerfinding", new FarmerFindingExpedition());
        // The registration order fixes the order of SettlerFindingManager's ID list and therefore
        // of getSettlerFindingExpeditions.
        SettlerFindingManager.registerSettlerFindingExpedition("blacksmithfinding", new BlacksmithFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("magefinding", new MageFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("hunterfinding", new HunterFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("gunsmithfinding", new GunsmithFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("alchemistfinding", new AlchemistFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("anglerfinding", new AnglerFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("pawnbrokerfinding", new PawnBrokerFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("traderfinding", new TraderFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("exoticmerchantfinding", new ExoticMerchantFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("explorerfinding", new ExplorerFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("minerfinding", new MinerFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("animalkeeperfinding", new AnimalKeeperFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("stylistfinding", new StylistFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("piratefinding", new PirateFindingExpedition());
        SettlerFindingManager.registerSettlerFindingExpedition("genericfinding", new GenericFindingExpedition());
            
    }
}
