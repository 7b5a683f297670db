// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.engine.localization.message;

public abstract class GameMessage {
    public abstract String translate();
}
