/*
 * Drives a phone menu screen: two splash images, a five-row main menu, help and about text
 * screens, two yes/no dialogs, and a running SequenceGame that takes over drawing and input. One
 * int, screenState, picks what paint draws and how keyPressed, handleSelect and the softkey
 * handlers react; most handlers change that state and then call repaint. The constructor starts on
 * splash 111, and paint schedules one-shot timers that move it to splash 10 and then to menu row
 * 0; only the second timer turns keys on. run must load the images and font before any menu row is
 * painted. hideNotify and showNotify turn a game that was interrupted into a saved game that the
 * menu offers to resume.
 */
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable only so that run can load the images and font, for example on its own
 * thread; nothing in this class starts that thread.
 */
public final class MenuCanvas extends Canvas implements Runnable {

    public Display display;

    /**
     * Marker image drawn at x 20, just left of the highlighted menu row, two pixels above that
     * row's text.
     */
    private Image icon;

    /**
     * Drawn centred behind every menu row and both dialogs, so it must be loaded by run before any
     * of those states is painted.
     */
    public Image background;

    // 0-4 menu entries, 5 game, 10/111 splash screens, 12/105 confirm dialogs, 85 text screen
    public int screenState = 111;

    /**
     * Changed in steps of 10 by UP and DOWN, but only while scrolling is true and the state is 12.
     */
    private int scrollOffset = 0;

    /**
     * When true, UP and DOWN skip menu navigation and go to the game, if the state is 5.
     */
    public boolean inGame = false;

    /**
     * Starts true so that keys pressed during the splash screens are dropped; the mode 2 timer
     * task sets it false once the menu first appears.
     */
    private boolean ignoreKeys = true;

    /**
     * Makes UP and DOWN adjust scrollOffset on state 12 instead of moving the menu selection.
     */
    private boolean scrolling = false;

    private String selectLabel = "Select";

    private String noLabel = "No";

    private String startLabel = "START";

    private String soundOnLabel = "SOUND ON";

    private String soundOffLabel = "SOUND OFF";

    private String helpLabel = "HELP";

    private String aboutLabel = "ABOUT";

    private String exitLabel = "EXIT";

    private String menuLabel = "MENU";

    private String resumeLabel = "RESUME";

    /**
     * Set together with textScreen whenever state 85 is entered; handleRightKey reads it to return
     * to row 2 for HELP or to row 3 for anything else.
     */
    private String title = null;

    private String text = null;

    /**
     * The blue glyph image draws rows that are not selected; the green one draws the highlighted
     * row. Both are passed to FontRenderer.drawText.
     */
    public Image fontBlueImage;

    public Image fontGreenImage;

    /**
     * Body of the about screen, passed to a new TextScreen from row 3 when no game is saved.
     */
    private String aboutText = "Mobile - Dr. No's Sequence Maker \u00A9 Acme Studio"
            + " Dr. No's Sequence Maker is a registered trademark of Acme Studio."
            + "Developed by Acme Studio 2007. All rights reserved. For additional support visit www.acmestudio.example "
            + "\nCREDITS: \n" + "Producer:\nAlex Carter\nDesign:\n"
            + "Sam Lee\nJordan Blake\nProgramming:\nSam Lee\n"
            + "Jordan Blake\nChris Morgan\nGraphics:\n" + "Taylor Reed\n"
            + "Porting Manager:\n" + "Sam Lee\nQA Manager:\nAlex Carter\n"
            + "Powered By Acme Studio.";

    /**
     * The defaults of 240 by 320 apply only until updateLayout or paint reads the real canvas
     * size; the centres stay 0 until then.
     */
    public int centerY, centerX, screenHeight = 320, screenWidth = 240;

    /**
     * Set by the constructor; paint and updateLayout read the canvas size through it, so a second
     * MenuCanvas would make both use the newest one.
     */
    public static MenuCanvas instance = null;

    /**
     * Loaded in the constructor, before any paint, so it is ready before the splash is drawn.
     */
    public GameData smallFont;

    public BlitzMIDlet midlet = null;

    /**
     * Read by showNotify to jump straight back to state 5; the pausedInGame check runs after it
     * and overrides it with the menu.
     */
    private boolean resumeGame = false;

    /**
     * Holds 15 until run loads the medium bold font and replaces it with that font's height. The
     * softkey labels and dialog bars sit fontHeight above the bottom edge.
     */
    public int fontHeight;

    public Font font;

    public Graphics graphics = null;

    public boolean soundOn = false;

    public FontRenderer fontRenderer = new FontRenderer();

    /**
     * Vertical distance between menu rows: with the first row at 95, rows fall at 95, 130, 165,
     * 200 and 235.
     */
    private int lineSpacing = 35;

    private String message = null;

    /**
     * Decides whether row 0 reads RESUME or START and row 3 MENU or ABOUT, and whether selecting
     * row 0 keeps the current game or builds a new one.
     */
    public boolean hasSavedGame = false;

    /**
     * Static, so the running game lives outside any one canvas; it stays set while a game is saved
     * so that resuming reuses it.
     */
    public static SequenceGame game = null;

    /**
     * Built anew each time help or about is opened; state 85 renders it and forwards scroll keys
     * to it.
     */
    public TextScreen textScreen;

    /**
     * Set when the canvas is hidden during a game, so that showNotify can turn that game into a
     * saved one.
     */
    private boolean pausedInGame = false;

    /**
     * Loads the small text font before anything draws with it. The constructor starts on the first
     * splash state, and the timer chain then moves to the second splash and then to the menu.
     */
    public MenuCanvas(BlitzMIDlet midlet) {
        this.midlet = midlet;
        smallFont = new GameData();
        smallFont.loadImage();
        display = Display.getDisplay(midlet);
        screenState = 111;
        fontHeight = 15;
        // The static reference must be set before the first paint, because paint reads the canvas
        // size through instance.
        instance = this;
    }

    /**
     * Refreshes the size and centre fields and reads the sound setting without painting. For
     * example, a 240 by 320 canvas gives centerX 120 and centerY 160, since >> 1 halves a
     * non-negative int.
     */
    public final void updateLayout() {
        screenHeight = instance.getHeight();
        screenWidth = instance.getWidth();
        centerY = screenHeight >> 1;
        centerX = screenWidth >> 1;
        // soundOn is the field the menu reads to choose between SOUND ON and SOUND OFF, so this
        // call brings the label in line with the MIDlet's setting.
        soundOn = BlitzMIDlet.isSoundEnabled();
    }

    /**
     * Loads every image the menu needs and the medium bold font, then repaints. An IOException
     * stops at the first missing file, so the images after it stay null and fontHeight stays 15.
     */
    public final void run() {
        try {
            icon = Image.createImage("/ic.png");
            background = Image.createImage("/bg.png");
            this.fontBlueImage = Image.createImage("/font_smallBL.png");
            this.fontGreenImage = Image.createImage("/font_smallGR.png");
            // The font is loaded last, so fontHeight changes only when all four images loaded.
            this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                    Font.SIZE_MEDIUM);
            this.fontHeight = this.font.getHeight();

        } catch (IOException e) {
            System.out.println("Unable to locate or read the png file" + e);
        }
        // Repaints whatever state is current so that a screen drawn before loading finished is
        // redrawn with the images.
        repaint();

    }

    /**
     * Re-reads the canvas size on every paint, then draws the state in screenState. The graphics
     * field keeps the last Graphics passed in; handleSelect and handleLeftKey hand it to a new
     * SequenceGame.
     */
    public final void paint(Graphics g) {
        screenHeight = instance.getHeight();
        screenWidth = instance.getWidth();
        centerY = screenHeight >> 1;
        centerX = screenWidth >> 1;
        graphics = g;
        // States 0 to 4 draw the same five rows and differ only in which row is green and carries
        // the icon; for example, state 2 draws HELP in green with the icon at y 163.
        switch (screenState) {
            // The first splash. Every paint in this state starts a new 2.5 second timer, so extra
            // repaints while the splash is up add extra timers; one that fires after its splash
            // has gone leaves the screen alone.
            case 111:
                Image logo = null;
                try {
                    logo = Image.createImage("/logo.png");
                    g.drawImage(logo, centerX, centerY, Graphics.HCENTER
                            | Graphics.VCENTER);
                } catch (java.lang.Exception e) {
                    System.out.println("Exception......." + e);
                }
                // Count 1 means the task acts on its first run, 2.5 seconds later, and mode 1
                // moves from this splash to state 10.
                scheduleScreen(1, 1);
                break;

            // The second splash. Like the first, every paint here schedules a timer; mode 2 opens
            // the menu and turns keys on.
            case 10:
                Image logo1 = null;
                try {
                    logo1 = Image.createImage("/a.png");
                    g.drawImage(logo1, centerX, centerY, Graphics.HCENTER
                            | Graphics.VCENTER);
                } catch (java.lang.Exception e) {
                    System.out.println("Exception......." + e);
                }
                scheduleScreen(1, 2);
                break;
            // Row 0 selected. The icon is drawn at a fixed y of 93, two pixels above the first
            // row's text at 95, matching the row - 2 offset used in the other states.
            case 0:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(this.icon, 20, 93, Graphics.LEFT | Graphics.TOP);

                // Each row is centred by subtracting its pixel width from the screen width and
                // halving; if FontRenderer.charWidth were 10, START (5 characters) on a 240-wide
                // screen would start at (240 - 50) / 2 = 95.
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            resumeLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * resumeLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            startLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * startLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                // y_pos2_g is declared in this case and reused by the later cases, which assign it
                // again before reading it.
                int y_pos2_g = 95 + lineSpacing;
                if (soundOn)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOnLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOnLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOffLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOffLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        helpLabel,
                        (screenWidth - FontRenderer.charWidth * helpLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                // With a saved game, row 3 reads MENU and selecting it opens the back-to-menu
                // dialog instead of the about text.
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            menuLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * menuLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            aboutLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * aboutLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        exitLabel,
                        (screenWidth - FontRenderer.charWidth * exitLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);
                // Draws the left softkey label in the system font, fontHeight above the bottom
                // edge, over the menu image.
                g.setColor(255, 255, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                g.drawString(selectLabel, 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                break;

            // Row 1 selected: the sound row is green and carries the icon at y 128, and row 0 goes
            // back to blue.
            case 1:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);

                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            resumeLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * resumeLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            startLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * startLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g = 95 + lineSpacing;
                graphics.drawImage(this.icon, 20, y_pos2_g - 2,
                        Graphics.LEFT | Graphics.TOP);
                if (soundOn)
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            soundOnLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOnLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            soundOffLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOffLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        helpLabel,
                        (screenWidth - FontRenderer.charWidth * helpLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            menuLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * menuLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            aboutLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * aboutLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        exitLabel,
                        (screenWidth - FontRenderer.charWidth * exitLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 255, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                g.drawString(selectLabel, 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                break;

            // Row 2 selected: the help row is green with the icon.
            case 2:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            resumeLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * resumeLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            startLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * startLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g = 95 + lineSpacing;
                if (soundOn)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOnLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOnLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOffLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOffLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                graphics.drawImage(this.icon, 20, y_pos2_g - 2,
                        Graphics.LEFT | Graphics.TOP);
                this.fontRenderer.drawText(this.fontGreenImage, graphics,
                        helpLabel,
                        (screenWidth - FontRenderer.charWidth * helpLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            menuLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * menuLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            aboutLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * aboutLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        exitLabel,
                        (screenWidth - FontRenderer.charWidth * exitLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 255, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                g.drawString(selectLabel, 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                break;

            // Row 3 selected: MENU or ABOUT is green with the icon at y 163.
            case 3:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);

                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            resumeLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * resumeLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            startLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * startLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g = 95 + lineSpacing;
                if (soundOn)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOnLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOnLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOffLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOffLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        helpLabel,
                        (screenWidth - FontRenderer.charWidth * helpLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                graphics.drawImage(this.icon, 20, y_pos2_g - 2,
                        Graphics.LEFT | Graphics.TOP);
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            menuLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * menuLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontGreenImage, graphics,
                            aboutLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * aboutLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        exitLabel,
                        (screenWidth - FontRenderer.charWidth * exitLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 255, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                g.drawString(selectLabel, 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                break;

            // Row 4 selected: EXIT is green with the icon at y 233.
            case 4:

                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            resumeLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * resumeLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            startLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * startLabel.length()) / 2, 95,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g = 95 + lineSpacing;
                if (soundOn)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOnLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOnLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            soundOffLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * soundOffLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                y_pos2_g += lineSpacing;
                this.fontRenderer.drawText(this.fontBlueImage, graphics,
                        helpLabel,
                        (screenWidth - FontRenderer.charWidth * helpLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                if (hasSavedGame)
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            menuLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * menuLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);
                else
                    this.fontRenderer.drawText(this.fontBlueImage, graphics,
                            aboutLabel,
                            (screenWidth - FontRenderer.charWidth
                                    * aboutLabel.length()) / 2, y_pos2_g,
                            Graphics.LEFT | Graphics.TOP);

                y_pos2_g += lineSpacing;
                graphics.drawImage(this.icon, 20, y_pos2_g - 2,
                        Graphics.LEFT | Graphics.TOP);
                this.fontRenderer.drawText(this.fontGreenImage, graphics,
                        exitLabel,
                        (screenWidth - FontRenderer.charWidth * exitLabel.length())
                                / 2, y_pos2_g, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 255, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                g.drawString(selectLabel, 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                break;

            // The game draws itself; if game is null nothing is drawn, and the previous frame
            // stays on screen.
            case 5:
                if (game != null)
                    game.render(g);
                break;

            // Back-to-menu dialog, reached from row 3 when a game is saved. Yes is drawn at the
            // left softkey position and No at the right.
            case 12:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY,
                        Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(255, 0, 0);

                g.setFont(Font
                        .getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                                Font.SIZE_LARGE));
                message = "Back to main menu?";
                g.drawString(message, (screenWidth / 2),
                        ((screenHeight / 2) - fontHeight), Graphics.HCENTER
                                | Graphics.TOP);
                g.setColor(65, 47, 98);
                // A bar one font height tall along the bottom edge sits behind the Yes and No
                // labels.
                g.fillRect(0, screenHeight - fontHeight, screenWidth,
                        fontHeight);
                g.setColor(244, 254, 131);
                g.drawString("Yes", 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                // No is right-aligned by using the width of 'M' per character; with an 'M' 12
                // pixels wide, a 240-wide screen puts it at x 240 - 24 = 216. It reads the font
                // field, which run sets.
                g.drawString(noLabel, screenWidth - noLabel.length()
                        * font.charWidth('M'),
                        screenHeight - fontHeight, Graphics.LEFT
                                | Graphics.TOP);
                // Calling repaint from inside paint queues another paint, so this dialog keeps
                // redrawing as long as it is shown.
                repaint();
                break;
            // Help or about text; handleSelect and handleLeftKey always build textScreen before
            // they set this state.
            case 85:
                this.textScreen.render(graphics);
                break;
            // Exit dialog, reached from row 4. It uses the same layout as state 12 but with the
            // medium font, and it also queues a new paint each time it is drawn.
            case 105:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(this.background, centerX, centerY, Graphics.HCENTER
                        | Graphics.VCENTER);
                g.setColor(255, 0, 0);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                        Font.SIZE_MEDIUM));
                message = "Want to Exit?";
                g.drawString(message, (screenWidth / 2),
                        ((screenHeight / 2) - fontHeight), Graphics.HCENTER
                                | Graphics.TOP);
                g.setColor(65, 47, 98);
                g.fillRect(0, screenHeight - fontHeight, screenWidth,
                        fontHeight);
                g.setColor(244, 254, 131);
                g.drawString("Yes", 2, screenHeight - fontHeight,
                        Graphics.LEFT | Graphics.TOP);
                g.drawString(noLabel, screenWidth - noLabel.length()
                        * font.charWidth('M'),
                        screenHeight - fontHeight, Graphics.LEFT
                                | Graphics.TOP);
                repaint();
                break;

        }

    }

    /**
     * Keys come in three groups. Positive codes are keypad keys, and only 2, 8 and 6 do anything.
     * -6 and -7 go to the left and right softkey handlers. All other codes are mapped with
     * getGameAction for arrows and FIRE.
     */
    public final void keyPressed(int keyCode) {

        // Every key is dropped until the mode 2 timer task has shown the menu.
        if (ignoreKeys) {
            return;
        }
        // Every branch of this block returns, so a positive key code never reaches getGameAction;
        // keypad 5, for instance, does not act as FIRE.
        if (keyCode > 0) {
            switch (keyCode) {
                case Canvas.KEY_NUM0:
                    return;
                case Canvas.KEY_NUM1:
                    return;
                case Canvas.KEY_NUM2:
                    // Key 2 moves the selection up, and going up from row 0 wraps to row 4. It
                    // works only on the menu rows, so text and dialog screens keep their state.
                    if (!inGame && screenState <= 4) {
                        if (screenState != -1)
                            screenState = screenState - 1;
                        if (screenState == -1)
                            screenState = 4;
                        repaint();
                        return;
                    }
                    break;
                case Canvas.KEY_NUM3:
                    return;
                case Canvas.KEY_NUM4:
                    return;
                case Canvas.KEY_NUM5:
                    return;
                case Canvas.KEY_NUM6:
                    // In a game, key 6 only repaints; it never reaches the game.
                    if (inGame) {
                        repaint();
                        return;
                    }
                    break;
                case Canvas.KEY_NUM7:
                    return;
                case Canvas.KEY_NUM8:
                    // Key 8 moves the selection down. Going past row 4 would reach 5, the game
                    // state, so it wraps to 0 instead. Like key 2, it works only on the menu rows.
                    if (!inGame && screenState <= 4) {
                        if (screenState != 5) {
                            screenState = screenState + 1;
                        }
                        if (screenState == 5)
                            screenState = 0;
                        repaint();
                        return;
                    }
                    break;
                case Canvas.KEY_NUM9:
                    return;
                case Canvas.KEY_POUND:
                    return;
                case Canvas.KEY_STAR:
                    return;
            }
            // Keypad keys not listed above, and 2, 6 or 8 in the wrong state, end here with no
            // effect.
            return;
        } else if (keyCode == -6) {
            handleLeftKey();
            return;
        } else if (keyCode == -7) {
            handleRightKey();
            return;
        }
        // getGameAction maps a device key code to an abstract action such as UP or FIRE, so the
        // arrow and centre keys work the same on each device.
        int gameAction = getGameAction(keyCode);
        switch (gameAction) {
            // Outside a game UP scrolls the text screen, adjusts scrollOffset on dialog 12 while
            // scrolling, or moves up the menu rows with the same wrap as keypad 2; any other
            // state, such as a dialog, just repaints.
            case Canvas.UP:
                if (!inGame) {
                    if (screenState == 85) {
                        textScreen.scrollUp();
                        screenState = 85;
                        repaint();
                    } else if (scrolling) {
                        if (screenState == 12) {
                            scrollOffset -= 10;
                            repaint();
                        }
                    } else if (screenState <= 4) {
                        if (screenState != -1)
                            screenState = screenState - 1;
                        if (screenState == -1)
                            screenState = 4;
                    }
                    repaint();
                    return;
                } else {
                    // UP reaches the game only when inGame is true and the state is 5.
                    if (screenState == 5) {
                        game.handleKey(gameAction);
                        return;
                    }
                }
                break;
            // LEFT and RIGHT do nothing outside a game; they are passed on only in state 5.
            case Canvas.RIGHT:
                if (screenState == 5) {
                    game.handleKey(gameAction);

                }
                return;
            case Canvas.LEFT:
                if (screenState == 5) {
                    game.handleKey(gameAction);
                }
                return;

            // DOWN mirrors UP: it scrolls text, adjusts scrollOffset on dialog 12 while scrolling,
            // or moves down the menu, wrapping from row 4 to row 0.
            case Canvas.DOWN:
                if (!inGame) {
                    if (screenState == 85) {
                        textScreen.scrollDown();
                        screenState = 85;
                        repaint();
                    } else if (scrolling) {
                        if (screenState == 12) {
                            scrollOffset += 10;
                            repaint();
                        }
                    } else if (screenState <= 4) {
                        if (screenState != 5)
                            screenState = screenState + 1;
                        if (screenState == 5)
                            screenState = 0;

                    }

                    repaint();
                    return;
                } else {
                    if (screenState == 5) {
                        game.handleKey(gameAction);
                        return;
                    }
                }
                break;
            // During a game, FIRE is passed to the game. Everywhere else it acts as the select key.
            case Canvas.FIRE:
                if (screenState == 5) {
                    game.handleKey(gameAction);
                } else
                    handleSelect();
                return;
            case Canvas.GAME_A:
                return;
            case Canvas.GAME_C:
                return;

        }

    }

    public final void keyReleased(int keyCode) {
    }

    /**
     * Runs the menu row or dialog for the current state, for FIRE outside a game. States 85 and
     * 105 match no branch, so FIRE leaves text screens and the exit dialog as they are.
     */
    private void handleSelect() {

        if (screenState == 0) {
            // Resuming keeps the existing game object and only clears the saved flag, so the game
            // goes on from where it was left.
            if (hasSavedGame) {
                hasSavedGame = false;
                inGame = true;
                screenState = 5;
            } else {
                game = null;
                // A new game is built with arguments 4 and 4, the canvas, display, the last
                // Graphics from paint and the MIDlet; any earlier game is dropped first.
                game = new SequenceGame(4, 4, this, display, graphics,
                        this.midlet);
                inGame = true;
                screenState = 5;
            }
            repaint();
            return;
        }

        // Toggles sound and keeps the soundOn field in step with the MIDlet, so the next paint
        // shows the matching label; the state stays on row 1.
        if (screenState == 1) {
            if (soundOn) {
                soundOn = false;
                BlitzMIDlet.pauseSound();
            } else {
                soundOn = true;
                BlitzMIDlet.resumeSound();
            }
            screenState = 1;
            repaint();
            return;
        }

        // Opens the help text. title is set to HELP so the right softkey returns to row 2.
        if (screenState == 2) {
            title = "HELP";
            text = "Dr. No's Sequence Maker "
                    + "game is where u have to put the Sequence of Number in the right order to make "
                    + " numbers in sequence."
                    + "You can also RESET the number by pressing the RightSoftKey and by pressing the LeftSoftKey the player can return to the menu."
                    + "The player who will make the order of the Sequence quickly, "
                    + "will get the HighestScore "
                    + " otherwise the player will get lowScore according to time."
                    + "The more time the player will "
                    + " take the less score "
                    + " he will be awarded."
                    + "The player have to use up,down,right,left key to create the Sequence in Order."
                    + "There is the Time Out of 15 minutes."
                    + "Here if the player doesn't finish the game within this time frame then the player will be shown a TimeOut screen."
                    + "By pressing Select Key u can return to the game.The player can use LeftSoftKey or Select Key to Start the game "
                    + "\n\nGood Luck!";
            textScreen = new TextScreen(this, this.midlet, text);
            screenState = 85;
            repaint();
            return;
        }
        // With a saved game this row reads MENU and opens the confirm dialog; otherwise it opens
        // the about text, returning to row 3 on the right softkey.
        if (screenState == 3) {
            if (hasSavedGame)
                screenState = 12;
            else {
                title = "ABOUT";
                text = aboutText;
                textScreen = new TextScreen(this, this.midlet, text);
                screenState = 85;
            }
            repaint();
            return;
        }

        // Only shows the exit dialog; leaving the app needs the left softkey on that dialog.
        if (screenState == 4) {
            screenState = 105;
            repaint();
            return;
        }

        // FIRE on the back-to-menu dialog drops the saved game. Like the left softkey, it cancels
        // the game timer and clears the game object.
        if (screenState == 12) {
            screenState = 0;
            resetState();
            if (game != null) {
                if (game.timer != null) {
                    game.timer.cancel();
                }
                game = null;
            }
            repaint();
        }

    }

    /**
     * Left softkey handler. For states 0 to 3 and 12 it does the same as handleSelect; it also
     * confirms the exit dialog, and in a game it pauses that game back to the menu.
     */
    private void handleLeftKey() {
        if (screenState == 0) {
            if (hasSavedGame) {
                hasSavedGame = false;
                inGame = true;
                screenState = 5;
            } else {
                game = null;
                game = new SequenceGame(4, 4, this, display, graphics,
                        this.midlet);
                inGame = true;
                screenState = 5;
            }
            repaint();
            return;
        }

        if (screenState == 1) {
            if (soundOn) {
                soundOn = false;
                BlitzMIDlet.pauseSound();
            } else {
                soundOn = true;
                BlitzMIDlet.resumeSound();
            }
            screenState = 1;
            repaint();
            return;
        }

        if (screenState == 2) {
            title = "HELP";
            text = "Dr. No's Sequence Maker "
                    + "game is where u have to put the Sequence of Number in the right order to make "
                    + " numbers in sequence."
                    + "You can also RESET the number by pressing the RightSoftKey and by pressing the LeftSoftKey the player can return to the menu."
                    + "The player who will make the order of the Sequence quickly, "
                    + "will get the HighestScore "
                    + " otherwise the player will get lowScore according to time."
                    + "The more time the player will "
                    + " take the less score "
                    + " he will be awarded."
                    + "The player have to use up,down,right,left key to create the Sequence in Order."
                    + "There is the Time Out of 15 minutes."
                    + "Here if the player doesn't finish the game within this time frame then the player will be shown a TimeOut screen."
                    + "By pressing Select Key u can return to the game.The player can use LeftSoftKey or Select Key to Start the game "
                    + "\n\nGood Luck!";
            textScreen = new TextScreen(this, this.midlet, text);
            screenState = 85;
            repaint();
            return;
        }
        if (screenState == 3) {
            if (hasSavedGame)
                screenState = 12;
            else {
                title = "ABOUT";
                text = aboutText;
                textScreen = new TextScreen(this, this.midlet, text);
                screenState = 85;
            }
            repaint();
            return;
        }
        // Yes on the back-to-menu dialog: returns to row 0 with no saved game, cancels the game
        // timer and drops the game.
        if (screenState == 12) {
            screenState = 0;
            resetState();
            if (game != null) {
                if (game.timer != null) {
                    game.timer.cancel();
                }
                game = null;
            }
            repaint();
            return;
        } else if (screenState == 4) {
            inGame = false;
            screenState = 105;
            repaint();
            return;
        } else if (hasSavedGame) {
            if (screenState == 105) {
                // Sound is paused before notifyDestroyed, so playback stops as the MIDlet exits.
                BlitzMIDlet.pauseSound();
                this.midlet.notifyDestroyed();
            }
            repaint();
            return;
        } else if (screenState == 105) {
            BlitzMIDlet.pauseSound();
            this.midlet.notifyDestroyed();
            return;
        } else if (screenState == 5) {
            game.handleKey(-6);
            screenState = 0;
            inGame = false;
            hasSavedGame = true;

        }
    }

    /**
     * Right softkey handler: it backs out of text screens and dialogs to the menu, or passes -7 to
     * the game in state 5.
     */
    private void handleRightKey() {
        // These four states all return to row 0; without a saved game, resetState also clears
        // inGame.
        if (screenState == 28 || screenState == 86 || screenState == 25
                || screenState == 15) {

            if (hasSavedGame) {
                screenState = 0;

            } else {
                screenState = 0;
                resetState();

            }
            repaint();

        } else if (screenState == 85) {

            // title tells which text screen is open: HELP returns to row 2, anything else to row
            // 3, the row that opened it.
            if (title.equals("HELP"))
                screenState = 2;
            else
                screenState = 3;
            repaint();

        } else if (screenState == 5) {

            // The game gets the raw softkey code -7 rather than a game action.
            game.handleKey(-7);

        } else if (screenState == 105) {

            // No on the exit dialog: both branches return to row 0 with inGame cleared and leave
            // hasSavedGame as it was.
            if (hasSavedGame) {
                screenState = 0;
                inGame = false;
                repaint();

            } else {
                inGame = false;
                screenState = 0;
                repaint();
            }

        } else if (screenState == 12) {
            // No on the back-to-menu dialog: returns to row 0, and the saved game and its flag
            // stay in place.
            screenState = 0;
            repaint();
        }
    }

    /**
     * Called when the canvas leaves the screen, for example during an incoming call. It pauses
     * sound if it is on, and it marks a game in progress so showNotify can save it.
     */
    public final void hideNotify() {
        if (this.soundOn) {
            BlitzMIDlet.pauseSound();
        }
        if (screenState == 5) {
            pausedInGame = true;
        }
    }

    /**
     * Called when the canvas comes back. Sound resumes if soundOn is set. A game that was
     * interrupted is turned into a saved game, and the menu opens on row 0, where RESUME then
     * continues it.
     */
    public final void showNotify() {
        if (this.soundOn) {
            BlitzMIDlet.resumeSound();
        }
        if (this.resumeGame) {
            screenState = 5;
        }
        // This check runs after the resumeGame one, so an interrupted game always ends on the menu
        // rather than straight back in play.
        if (this.pausedInGame) {
            hasSavedGame = true;
            pausedInGame = false;
            inGame = false;
            screenState = 0;
        }
        repaint();
    }

    /**
     * Clears the saved-game flag and returns to row 0 outside a game. It does not touch the game
     * object; callers that drop a game cancel its timer and set game to null themselves.
     */
    private void resetState() {
        try {
            hasSavedGame = false;
            screenState = 0;
            inGame = false;

        } catch (Exception e) {
            System.out.println("Saw the command: " + e);
        }
    }

    /**
     * Schedules the splash change 2500 ms from now; for example, a paint at time t runs the task
     * at t + 2500.
     */
    private void scheduleScreen(int count, int mode) {
        scheduleScreenAt(System.currentTimeMillis() + 2500, count, mode);

    }

    // mode 1 switches from the logo to the second splash, mode 2 opens the menu
    private void scheduleScreenAt(long time, final int startCount, final int startMode) {

        // Calendar is used only to get a Date object, which is then set to the absolute time in
        // ms; Timer.schedule(TimerTask, Date) runs the task once at that time, or at once if that
        // time has passed.
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        date.setTime(time);
        // Each call makes its own Timer, and with it a background thread; the task cancels that
        // Timer once its count reaches zero, which ends the thread.
        final Timer screenTimer = new Timer();
        screenTimer.schedule(new TimerTask() {
            private Timer timer;

            private int mode;

            public int count;

            {
                // The instance initializer copies the outer arguments into the task's own fields,
                // so each task keeps its own mode and count.
                timer = screenTimer;
                mode = startMode;
                count = startCount;
            }

            public void run() {

                // Each run decrements count; with the start count of 1 used by scheduleScreen, the
                // first run takes it to 0 and acts.
                if (mode == 1) {
                    count--;
                    if (count == 0) {

                        // The state is set before repaint, so the paint it queues draws the new
                        // state.
                        timer.cancel();
                        // The change happens only if the state is still the first splash, so a
                        // second timer from an extra repaint cannot move the state backwards
                        // later.
                        if (screenState == 111)
                            screenState = 10;
                        repaint();
                    }

                } else if (mode == 2) {

                    count--;
                    if (count == 0) {
                        timer.cancel();
                        // Moves to the menu only from the second splash, so later timers never
                        // reset a menu row the player has already moved to.
                        if (screenState == 10)
                            screenState = 0;
                        // Keys are turned on whenever a mode 2 task acts, even if the state was no
                        // longer the second splash.
                        ignoreKeys = false;
                        repaint();
                    }

                }
            }

        }, date);
    }

}
