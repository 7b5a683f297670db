// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps.levelData.settlementData.settler;

import necesse.entity.mobs.friendly.human.HumanMob;
import necesse.level.maps.levelData.settlementData.ServerSettlementData;

/** A kind of settler; SettlerRegistry holds the game's kinds. */
public class Settler {
    public final String stringID;

    public Settler(String stringID) {
        this.stringID = stringID;
    }

    /** A new human of this kind, a settler of the given settlement. */
    public SettlerMob getNewSettlerMob(ServerSettlementData settlement) {
        HumanMob mob = new HumanMob(stringID);
        mob.settlement = settlement;
        return mob;
    }
}
