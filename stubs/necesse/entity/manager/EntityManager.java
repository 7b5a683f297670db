// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.manager;

import java.util.ArrayList;
import java.util.List;

import necesse.entity.mobs.Mob;

public class EntityManager {
    public final List<Mob> mobs = new ArrayList<>();
}
