/*
 * Checks that the left softkey saves the game with its clock stopped, and that FIRE on row 0 then
 * resumes the same game.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LeaveAndResumeTest {
    @Test
    public void menuSoftkeyStopsTheClockAndResumeContinuesTheSameGame() {
        SequenceGame game = GameHost.play();
        MenuCanvas canvas = MenuCanvas.instance;
        // Waiting for at least one tick first means an unchanged count later shows a stopped clock
        // rather than one not yet started.
        GameHost.waitFor(() -> game.ticks >= 1, 3000);

        GameHost.press(GameHost.LEFT_SOFT);
        assertEquals(0, canvas.screenState);
        assertTrue(canvas.hasSavedGame);
        int ticks = game.ticks;
        // A shallow copy, so the board is compared tile object by tile object.
        PuzzleTile[] board = game.tiles.clone();
        GameHost.sleep(1500);
        assertEquals(ticks, game.ticks);

        GameHost.press(GameHost.FIRE);
        assertEquals(5, canvas.screenState);
        assertFalse(canvas.hasSavedGame);
        assertSame(game, MenuCanvas.game);
        assertArrayEquals(board, game.tiles);
        GameHost.waitFor(() -> game.ticks > ticks, 3000);
    }
}
