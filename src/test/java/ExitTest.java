/*
 * Checks the exit dialog, state 105, on menu row 4: the right softkey returns to row 0, and the
 * left one empties BlitzMIDlet's player and ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void noGoesBackToTheMenuAndYesStopsTheMusicAndEndsTheMidlet() throws Exception {
        MenuCanvas canvas = GameHost.menu();
        // SOUND ON, then the EXIT row
        GameHost.press(GameHost.DOWN, GameHost.FIRE, GameHost.UP, GameHost.UP, GameHost.FIRE);
        assertEquals(105, canvas.screenState);
        GameHost.press(GameHost.RIGHT_SOFT);
        assertEquals(0, canvas.screenState);

        GameHost.press(GameHost.UP, GameHost.FIRE, GameHost.LEFT_SOFT);
        assertNull(GameHost.field(BlitzMIDlet.class, null, "player"));
        // The MIDlet has ended once the emulator's current MIDlet is no longer the canvas's.
        GameHost.waitFor(() -> MIDletBridge.getCurrentMIDlet() != canvas.midlet, 3000);
    }
}
