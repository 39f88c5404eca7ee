import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {
    @Test
    public void splashScreensGiveWayToTheMenuAndKeysWaitForIt() {
        GameHost.launch();
        MenuCanvas canvas = MenuCanvas.instance;
        // States 111 and then 10 are the splash screens, and keys pressed during them change
        // nothing.
        assertEquals(111, canvas.screenState);
        GameHost.press(GameHost.FIRE, GameHost.DOWN, '8');
        assertEquals(111, canvas.screenState);
        GameHost.waitFor(() -> canvas.screenState == 10, 5000);
        GameHost.press(GameHost.FIRE, GameHost.LEFT_SOFT, '2');
        assertEquals(10, canvas.screenState);
        GameHost.waitFor(GameHost::menuShown, 5000);
        // A game started as soon as the menu shows is not sent back to it by a late splash timer.
        GameHost.press(GameHost.FIRE);
        // This wait is long enough for any pending splash timer to fire.
        GameHost.sleep(3000);
        assertEquals(5, canvas.screenState);
    }
}
