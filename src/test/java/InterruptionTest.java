/*
 * Checks that hiding the canvas mid-game closes the music, and that showing it again brings up the
 * menu with the same game saved and the music started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;

public class InterruptionTest {
    @Test
    public void aCallDuringAGameSavesItAndPausesAndResumesTheMusic() throws Exception {
        MenuCanvas canvas = GameHost.menu();
        // SOUND ON, then START
        GameHost.press(GameHost.DOWN, GameHost.FIRE, GameHost.UP, GameHost.FIRE);
        SequenceGame game = MenuCanvas.game;
        assertEquals(5, canvas.screenState);

        // Putting a Form on the display hides the canvas, as a call would.
        canvas.display.setCurrent(new Form("Incoming call"));
        GameHost.waitFor(() -> !canvas.isShown(), 3000);
        assertNull(GameHost.field(BlitzMIDlet.class, null, "player"));

        canvas.display.setCurrent(canvas);
        GameHost.waitFor(() -> canvas.hasSavedGame, 3000);
        assertEquals(0, canvas.screenState);
        assertFalse(canvas.inGame);
        assertSame(game, MenuCanvas.game);
        Player player = (Player) GameHost.field(BlitzMIDlet.class, null, "player");
        assertEquals(Player.STARTED, player.getState());
    }
}
