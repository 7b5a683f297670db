// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.mobs.friendly.human.humanShop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.LocalMessage;
import necesse.engine.registries.ExpeditionMissionRegistry;
import necesse.entity.mobs.friendly.human.ExpeditionList;
import necesse.entity.mobs.friendly.human.HumanMob;

public class ExplorerHumanMob extends HumanMob {
    public ExplorerHumanMob() {
        super("explorer");
    }

    /** The explorer's own list, made of the game's explorer expeditions. */
    public List<ExpeditionList> getPossibleExpeditions() {
        List<SettlerExpedition> own = new ArrayList<>();
        for (int id : ExpeditionMissionRegistry.explorerExpeditionIDs) {
            own.add(ExpeditionMissionRegistry.getExpedition(id));
        }
        return Collections.singletonList(new ExpeditionList(
            new LocalMessage("ui", "explorerexpeditions"), new LocalMessage("ui", "explorerselectexp"),
            new LocalMessage("ui", "explorerexpcost"), new LocalMessage("ui", "explorershowmore"),
            getSettlerSettlementServerData(), this, own));
    }

    public boolean canDoExpedition(SettlerExpedition expedition) {
        return ExpeditionMissionRegistry.explorerExpeditionIDs.contains(expedition.getID());
    }
}
