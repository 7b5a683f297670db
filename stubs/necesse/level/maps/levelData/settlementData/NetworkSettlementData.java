// Stand-in for the game's engine (not part of the mod): only what the mod calls, plus what the example host needs.
package necesse.level.maps.levelData.settlementData;

/** The settlement's area: the tiles within radius of its flag. */
public class NetworkSettlementData {
    public final int flagTileX;
    public final int flagTileY;
    public final int radius;

    public NetworkSettlementData(int flagTileX, int flagTileY, int radius) {
        this.flagTileX = flagTileX;
        this.flagTileY = flagTileY;
        this.radius = radius;
    }

    public boolean isTileWithinBounds(int tileX, int tileY) {
        return Math.abs(tileX - flagTileX) <= radius && Math.abs(tileY - flagTileY) <= radius;
    }
}
