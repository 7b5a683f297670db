// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.entity.mobs;

public class Mob {
    private final String stringID;

    public Mob(String stringID) {
        this.stringID = stringID;
    }

    public String getStringID() {
        return stringID;
    }
}
