/*
 * Starts the application and controls its background music. The first startApp builds the display,
 * a full-screen MenuCanvas, lays it out, shows it and runs it; the display null check means a
 * later startApp only refreshes the static instance. One static Player holds the music.
 * resumeSound builds it from a bundled MIDI resource and loops it, and pauseSound tears it down
 * and clears the field. isSoundEnabled opens the "sndOpt" record store and reads a UTF string from
 * each record, but returns false on every path.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class BlitzMIDlet extends MIDlet
  implements PlayerListener
{
  /**
   * Set by startApp and used by the static sound methods to load the resource and as listener, so
   * resumeSound needs startApp to have run first; otherwise its catch absorbs the failure.
   */
  private static BlitzMIDlet instance;
  private static Display display;
  private static MenuCanvas gameCanvas;
  private static Player player;

  public final void destroyApp(boolean unconditional)
  {
  }

  public final void pauseApp()
  {
  }

  public final void startApp()
  {
    try
    {
      instance = this;
      // Guarding on display keeps a resume after a pause from building a second canvas.
      if (display == null)
      {
        display = Display.getDisplay(this);
        gameCanvas = new MenuCanvas(this);
        gameCanvas.setFullScreenMode(true);
        gameCanvas.updateLayout();
        display.setCurrent(gameCanvas);
        gameCanvas.run();
      }
    }
    catch (Exception e)
    {
      System.out.println("start up exception." + e);
    }
  }

  public static void resumeSound()
  {
    try
    {
      // A call while music is already playing does nothing instead of starting a second player.
      if ((player != null) && (player.getState() == Player.STARTED))
        return;
      // A player that is not playing, such as one the host stopped, is released before the new one.
      pauseSound();
      player = Manager.createPlayer(instance.getClass().getResourceAsStream("/back.MID"), "audio/midi");
      player.realize();
      player.prefetch();
      player.addPlayerListener(instance);
      // In MMAPI a loop count of -1 repeats the clip without end.
      player.setLoopCount(-1);
      VolumeControl volumeControl = (VolumeControl)player.getControl("VolumeControl");
      // VolumeControl levels run from 0 to 100, so this is full volume; devices without the
      // control skip it.
      if (volumeControl != null)
        volumeControl.setLevel(100);
      player.start();
      player.removePlayerListener(instance);
    }
    catch (Exception e)
    {
      try
      {
        // The field still holds this closed player, so the next resumeSound sees it is not STARTED
        // and pauseSound releases it.
        player.close();
      }
      catch (Exception e2)
      {
      }
    }
  }

  /**
   * Each teardown step has its own try, so a failing stop or deallocate doesn't skip the steps
   * after it.
   */
  public static void pauseSound()
  {
    if (player != null)
    {
      try
      {
        player.stop();
      }
      catch (Exception e)
      {
      }
      try
      {
        player.deallocate();
      }
      catch (Exception e)
      {
      }
      try
      {
        player.close();
      }
      catch (Exception e)
      {
      }
      // Clearing the field makes the next resumeSound build a new player.
      player = null;
    }
  }

  public final void playerUpdate(Player source, String event, Object eventData)
  {
  }

  public static boolean isSoundEnabled()
  {
    try
    {
      // With createIfNecessary false, a missing store throws and is caught below.
      RecordStore store = RecordStore.openRecordStore("sndOpt", false);
      RecordEnumeration records = store.enumerateRecords(null, null, false);
      store.getNumRecords();
      store.getSize();
      while (records.hasNextElement())
      {
        byte[] record = store.getRecord(records.nextRecordId());
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(record));
        input.readUTF();
      }
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      System.out.println("Exception --------" + e);
    }
    // False comes back whether or not the store exists or holds records.
    return false;
  }
}
