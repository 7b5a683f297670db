// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.mobs.friendly.human;

import java.util.List;

import necesse.engine.expeditions.SettlerExpedition;
import necesse.engine.localization.message.GameMessage;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

/** One list of expeditions that a settler offers, with its texts. */
public class ExpeditionList {
    public final GameMessage title;
    public final GameMessage selectMessage;
    public final GameMessage costMessage;
    public final GameMessage showMoreMessage;
    public final ServerSettlementData settlement;
    public final HumanMob mob;
    public final List<SettlerExpedition> expeditions;

    public ExpeditionList(GameMessage title, GameMessage selectMessage, GameMessage costMessage,
                          GameMessage showMoreMessage, ServerSettlementData settlement, HumanMob mob,
                          List<SettlerExpedition> expeditions) {
        this.title = title;
        this.selectMessage = selectMessage;
        this.costMessage = costMessage;
        this.showMoreMessage = showMoreMessage;
        this.settlement = settlement;
        this.mob = mob;
        this.expeditions = expeditions;
    }
}
