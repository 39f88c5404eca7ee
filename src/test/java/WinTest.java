import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WinTest {
    @Test
    public void theLastMoveShowsTheBonusAndFireStartsANewGame() {
        SequenceGame game = GameHost.play();
        // A board one move from solved: tile 15 right of the gap in the bottom row.
        PuzzleTile[] ordered = new PuzzleTile[16];
        for (PuzzleTile tile : game.tiles)
            ordered[tile.homeIndex] = tile;
        // Home slot 15 holds the empty tile, so swapping slots 14 and 15 puts the gap at 14.
        PuzzleTile gap = ordered[15];
        ordered[15] = ordered[14];
        ordered[14] = gap;
        game.tiles = ordered;
        game.emptyIndex = 14;
        game.ticks = 300;

        // LEFT pulls tile 15 from slot 15 into the gap, which solves the board.
        GameHost.press(GameHost.LEFT);
        assertTrue(game.solved);
        // (900 - 300) x 10, less 10 for each tick the clock may have made since
        GameHost.waitFor(() -> game.bonusScore == (900 - game.ticks) * 10, 3000);
        // The lower bound of 5980 allows for two ticks during the wait.
        assertTrue(game.bonusScore <= 6000 && game.bonusScore >= 5980);

        GameHost.press(GameHost.FIRE);
        assertFalse(game.solved);
        assertEquals(1, game.state);
        assertEquals(0, game.ticks);
        assertEquals(5, MenuCanvas.instance.screenState);
    }
}
