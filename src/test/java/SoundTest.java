/*
 * Checks that FIRE on menu row 1 toggles sound: when on, BlitzMIDlet's player is started and its
 * media time advances; when off, it is closed and the field emptied.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {
    @Test
    public void soundRowStartsAndStopsTheLoopingMusic() throws Exception {
        MenuCanvas canvas = GameHost.menu();
        // The stored sound options always say off.
        assertFalse(canvas.soundOn);
        // DOWN reaches row 1, and selecting it leaves the highlight there.
        GameHost.press(GameHost.DOWN, GameHost.FIRE);
        assertEquals(1, canvas.screenState);
        assertTrue(canvas.soundOn);
        Player player = (Player) GameHost.field(BlitzMIDlet.class, null, "player");
        assertEquals(Player.STARTED, player.getState());
        // A started state alone does not show playback, so the media time must grow.
        GameHost.waitFor(() -> player.getMediaTime() > 0, 3000);

        GameHost.press(GameHost.FIRE);
        assertFalse(canvas.soundOn);
        assertEquals(Player.CLOSED, player.getState());
        assertNull(GameHost.field(BlitzMIDlet.class, null, "player"));
    }
}
