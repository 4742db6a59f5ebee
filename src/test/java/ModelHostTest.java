/*
 * Checks the two ways the model is hosted. One is an applet that ModelHost.open puts in a frame
 * with page parameters. The other is the pane that getModelPane builds for a launcher to place.
 * After each test all windows are disposed, so a frame left over cannot upset the next test's
 * Window.getWindows() checks.
 */
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.MoodleConnection;
import org.junit.After;
import org.junit.Test;

import users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg.FixedTorqueDynamoAndMotor;
import users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg.FixedTorqueDynamoAndMotorApplet;

/** The model in a page, as the applet example hosts it, and in a launcher's frame. */
public class ModelHostTest {

  @After
  public void close() {
    for (Window window : Window.getWindows()) window.dispose();
  }

  @Test
  public void theAppletHoldsTheModelInItsPage() throws Exception {
    FixedTorqueDynamoAndMotorApplet applet = ModelHost.open(new JFrame(), new String[] { "locale=es", "MoodleURL=http://localhost/moodle" });
    // The frame given to open is never shown, and the applet opens no window of its own.
    for (Window window : Window.getWindows()) assertFalse(window.isVisible());
    assertTrue(SwingUtilities.isDescendingFrom(applet._view.getComponent("timeSeriesPlottingPanel"), applet));
    // The MoodleURL parameter gives the simulation a MoodleConnection.
    assertTrue(applet._simulation.eMersion instanceof MoodleConnection);
    FixedTorqueDynamoAndMotor model = (FixedTorqueDynamoAndMotor) applet._model;
    model._step();
    applet._reset();
    assertEquals(0, model.t, 0);
    model._play();
    // Stopping the applet must pause a model that plays.
    applet.stop();
    assertFalse(model._isPlaying());
  }

  @Test
  public void theModelPaneHoldsTheView() {
    JComponent pane = FixedTorqueDynamoAndMotor.getModelPane(new String[0], new JFrame());
    // The three children of the root: the read-out strip, the plot and the control area.
    assertEquals(3, pane.getComponentCount());
    assertNull(SwingUtilities.getWindowAncestor(pane));
  }
}
