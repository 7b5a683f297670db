// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps.levelData.settlementData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import necesse.level.maps.Level;

public class ServerSettlementData {
    public final NetworkSettlementData networkData;
    public final List<LevelSettler> settlers = new ArrayList<>();
    public final Set<String> beatenBosses = new HashSet<>();
    public int questTiersCompleted;
    private final Level level;

    public ServerSettlementData(Level level, NetworkSettlementData networkData) {
        this.level = level;
        this.networkData = networkData;
    }

    public Level getLevel() {
        return level;
    }

    public int getQuestTiersCompleted() {
        return questTiersCompleted;
    }

    public boolean hasBeatenBoss(String bossID) {
        return beatenBosses.contains(bossID);
    }

    public void moveIn(LevelSettler settler) {
        settlers.add(settler);
    }
}
