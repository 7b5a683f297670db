// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps.levelData.settlementData;

import necesse.level.maps.levelData.settlementData.settler.SettlerMob;

/** A settler living in a settlement. */
public class LevelSettler {
    public final ServerSettlementData data;
    public final SettlerMob mob;

    public LevelSettler(ServerSettlementData data, SettlerMob mob) {
        this.data = data;
        this.mob = mob;
    }
}
