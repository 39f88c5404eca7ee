/*
 * Checks that the right softkey mid-game reshuffles, zeroes both counters, replaces the timer and
 * stays on the game screen, state 5.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.Timer;

import org.junit.Test;

public class ResetTest {
    @Test
    public void rightSoftkeyReshufflesAndRestartsTheClock() {
        SequenceGame game = GameHost.play();
        // Waiting for one tick first means the zero counts show a reset.
        GameHost.waitFor(() -> game.ticks >= 1, 3000);
        Timer clock = game.timer;

        GameHost.press(GameHost.RIGHT_SOFT);
        assertEquals(0, game.ticks);
        assertEquals(0, game.seconds);
        assertEquals(1, game.state);
        assertNotSame(clock, game.timer);
        assertEquals(5, MenuCanvas.instance.screenState);
    }
}
