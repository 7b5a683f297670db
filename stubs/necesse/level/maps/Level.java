// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps;

import necesse.entity.manager.EntityManager;

public class Level {
    public final EntityManager entityManager = new EntityManager();
}
