/*
 * Checks that the clock halts at 900 ticks and that FIRE then starts a new game.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeOutTest {
    @Test
    public void theClockStopsAtFifteenMinutesAndFireStartsANewGame() {
        SequenceGame game = GameHost.play();
        // Starting at 899 leaves one tick to the limit.
        game.ticks = 899;
        GameHost.waitFor(() -> game.ticks >= 900, 3000);
        GameHost.sleep(1500);
        assertEquals(900, game.ticks);

        GameHost.press(GameHost.FIRE);
        assertEquals(0, game.ticks);
        assertEquals(1, game.state);
        GameHost.waitFor(() -> game.ticks >= 1, 3000);
    }
}
