import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts BlitzMIDlet in MicroEmulator's headless host, as a phone would, and sends the canvas the
 * key codes the emulator sends. BlitzMIDlet builds its canvas once per JVM, so each test class runs
 * in a JVM of its own (see the surefire settings in pom.xml).
 */
final class GameHost {
    /**
     * These are the emulator's codes for the arrows, fire and the two softkeys; number keys are
     * sent as their characters.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    static void launch() {
        // The host runs on a thread of its own so that launch can return and poll.
        Thread host = new Thread(() -> Headless.main(new String[] { "--appclassloader", "system",
                "--resizableDevice", "240", "320", "BlitzMIDlet" }));
        // A daemon thread lets the JVM exit when the tests finish, while the emulator is still
        // running.
        host.setDaemon(true);
        host.start();
        // This waits only for the canvas to exist, so the splash screens may still be up.
        waitFor(() -> MenuCanvas.instance != null, 10000);
    }

    /** Launches the MIDlet and waits for the splash screens to give way to the menu. */
    static MenuCanvas menu() {
        launch();
        waitFor(GameHost::menuShown, 15000);
        return MenuCanvas.instance;
    }

    /** The menu is up once the last splash timer has set state 0 and turned the keys on. */
    static boolean menuShown() {
        try {
            return MenuCanvas.instance.screenState == 0
                    && !(Boolean) field(MenuCanvas.class, MenuCanvas.instance, "ignoreKeys");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The menu's START row, a new game. */
    static SequenceGame play() {
        menu();
        press(FIRE);
        return MenuCanvas.game;
    }

    static void press(int... keyCodes) {
        // keyPressed runs on the test thread, so each press has taken effect before press returns.
        for (int keyCode : keyCodes)
            MenuCanvas.instance.keyPressed(keyCode);
    }

    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out after " + millis + " ms");
            sleep(50);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Reads a private field, such as BlitzMIDlet's player, that the job's result lives in. */
    static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        // setAccessible allows private fields to be read; pass null as target for a static field.
        field.setAccessible(true);
        return field.get(target);
    }
}
