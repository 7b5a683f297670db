// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps.levelData.settlementData.settler;

import necesse.entity.mobs.Mob;

public interface SettlerMob {
    Mob getMob();

    void setSettlerSeed(int seed, boolean updateLook);
}
