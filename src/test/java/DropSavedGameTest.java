/*
 * Checks the dialog, state 12, that menu row 3 opens while a game is saved: the right softkey
 * keeps the game, while the left softkey or FIRE drops it, empties MenuCanvas.game and stops its
 * clock. Every answer returns the menu to row 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DropSavedGameTest {
    @Test
    public void noKeepsTheSavedGameAndYesOrFireDropsIt() {
        GameHost.play();
        MenuCanvas canvas = MenuCanvas.instance;
        // The left softkey leaves the game for the menu and saves it; three DOWNs then reach row
        // 3.
        GameHost.press(GameHost.LEFT_SOFT, GameHost.DOWN, GameHost.DOWN, GameHost.DOWN, GameHost.FIRE);
        assertEquals(12, canvas.screenState);
        GameHost.press(GameHost.RIGHT_SOFT);
        assertEquals(0, canvas.screenState);
        assertTrue(canvas.hasSavedGame);

        GameHost.press(GameHost.UP, GameHost.UP, GameHost.FIRE);
        assertEquals(12, canvas.screenState);
        GameHost.press(GameHost.LEFT_SOFT);
        assertEquals(0, canvas.screenState);
        assertFalse(canvas.hasSavedGame);
        assertNull(MenuCanvas.game);

        // FIRE on row 0 starts a new game, which the left softkey saves again before the dialog
        // reopens.
        GameHost.press(GameHost.FIRE, GameHost.LEFT_SOFT, GameHost.UP, GameHost.UP, GameHost.FIRE);
        assertEquals(12, canvas.screenState);
        SequenceGame dropped = MenuCanvas.game;
        GameHost.press(GameHost.FIRE);
        assertEquals(0, canvas.screenState);
        assertFalse(canvas.hasSavedGame);
        assertNull(MenuCanvas.game);
        // The dropped game's clock is stopped.
        int ticks = dropped.ticks;
        GameHost.sleep(1500);
        assertEquals(ticks, dropped.ticks);
        // Without a saved game the fourth row is ABOUT again.
        GameHost.press(GameHost.UP, GameHost.UP, GameHost.FIRE);
        assertEquals(85, canvas.screenState);
    }
}
