// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.util;

import java.util.Random;

public class GameRandom extends Random {
    public static final GameRandom globalRandom = new GameRandom();

    /** A number from min to max, both included. */
    public int getIntBetween(int min, int max) {
        return min + nextInt(max - min + 1);
    }
}
