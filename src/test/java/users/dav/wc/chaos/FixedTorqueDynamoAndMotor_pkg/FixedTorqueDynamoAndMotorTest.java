/*
 * Drives the model through its view's components as a user would: it clicks buttons, types into
 * fields and posts their actions, and picks combo items. It then checks variables, field texts,
 * trail points and windows. @Before runs the common initialization and builds a fresh model for
 * each test. @After pauses it and disposes every window, so neither a playing thread nor an open
 * dialog carries over. The physics is checked two ways: against an RK4 integration of the three
 * equations written out here, and against an energy that must stay constant once the torque C and
 * the resistance R are zero.
 */
package users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.function.UnaryOperator;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.DrawingPanel;
import org.colos.ejs.library.Trail;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;
import org.opensourcephysics.numerics.rk.BogackiShampine23;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.numerics.rk.Dopri5;
import org.opensourcephysics.numerics.rk.RK4;

/** The model as main builds it, used through its view as a user would. */
public class FixedTorqueDynamoAndMotorTest {
  /**
   * The name under which the description page is looked up.
   */
  private static final String PAGE = "Fixed Torque Dynamo and Motor";
  private FixedTorqueDynamoAndMotor model;

  /** A broken solver opens the model's error dialog, which waits for an answer. */
  @Rule
  public final Timeout timeout = Timeout.seconds(20);

  @Before
  public void start() {
    // The model is built here without main, so the shared initialization runs first in each test.
    FixedTorqueDynamoAndMotor._common_initialization(new String[0]);
    model = new FixedTorqueDynamoAndMotor(new String[0]);
  }

  @After
  public void stop() {
    // Pausing first stops the play thread before its windows are disposed.
    model._pause();
    for (Window window : Window.getWindows()) window.dispose();
  }

  private Component get(String name) { return model._view.getComponent(name); }
  private String text(String name) { return ((JTextField) get(name)).getText(); }
  private void click(String name) { ((AbstractButton) get(name)).doClick(); }
  /**
   * Trails are looked up as elements and unwrapped, which gives their points and visibility flag.
   */
  private Trail trail(String name) { return (Trail) model._view.getElement(name).object(); }

  private void enter(String name, String text) {
    JTextField field = (JTextField) get(name);
    field.setText(text);
    // Fires the field's action listeners as pressing Enter would, so the text is parsed and the
    // action method runs.
    field.postActionEvent();
  }

  private double energy() {
    // Rotor energies J·ω²/2 plus inductor energy L·I²/2. Along the equations below its rate is
    // ω1·C − R·I², since the K·tanh coupling terms cancel in pairs, so it is conserved exactly
    // when C = 0 and R = 0.
    return model.J * (model.omega1 * model.omega1 + model.omega2 * model.omega2) / 2 + model.L * model.I * model.I / 2;
  }

  /** The equations of motion integrated apart from the model, in RK4 steps of 1e-5 s. */
  private double[] reference(double omega1, double omega2, double current, double time) {
    // tanh(Is/I0) is taken once, because Is does not change during an integration.
    double k = model.K, i0 = model.I0, stator = Math.tanh(model.Is / i0);
    // The state is y = {omega1, omega2, I}, and the lambda returns its time derivative.
    UnaryOperator<double[]> rate = y -> new double[] {
        (model.C - y[2] * k * Math.tanh(y[2] / i0)) / model.J, y[2] * k * stator / model.J,
        (y[0] * k * Math.tanh(y[2] / i0) - model.R * y[2] - y[1] * k * stator) / model.L };
    double[] y = { omega1, omega2, current };
    double h = 1e-5;
    // Rounding gives whole steps: 0.01 s / 1e-5 s gives 1000 steps even where the division lands
    // just below 1000.
    for (long n = Math.round(time / h); n > 0; n--) {
      double[] k1 = rate.apply(y), k2 = rate.apply(move(y, k1, h / 2)), k3 = rate.apply(move(y, k2, h / 2)), k4 = rate.apply(move(y, k3, h));
      // The classic RK4 combination (k1 + 2k2 + 2k3 + k4)/6 of the four stage slopes.
      for (int j = 0; j < 3; j++) y[j] += h / 6 * (k1[j] + 2 * k2[j] + 2 * k3[j] + k4[j]);
    }
    return y;
  }

  private static double[] move(double[] y, double[] rate, double h) {
    double[] moved = y.clone();
    for (int j = 0; j < 3; j++) moved[j] += h * rate[j];
    return moved;
  }

  private void assertStepFollowsTheEquations(double tolerance) {
    // The reference starts from the state before the click and spans 0.01 s, the time one step
    // advances (tField reads 0.01 after it).
    double[] expected = reference(model.omega1, model.omega2, model.I, 0.01);
    click("stepButton");
    assertEquals(expected[0], model.omega1, tolerance);
    assertEquals(expected[1], model.omega2, tolerance);
    assertEquals(expected[2], model.I, tolerance);
  }

  @Test
  public void opensItsWindowWithTheStartValues() {
    JFrame frame = (JFrame) get("frame");
    assertTrue(frame.isVisible());
    assertEquals("Fixed Torque Dynamo and Motor", frame.getTitle());
    assertEquals(739, frame.getWidth());
    assertEquals(384, frame.getHeight());
    assertEquals(" \u03a91 = ", ((JLabel) get("omega1Label")).getText());
    String[] fields = { "omega1Field", "omega2Field", "currentField", "tField", "IsField", "cField", "rField" };
    // 0.159 ≈ 1/(2π) and 0.318 ≈ 2/(2π), so omega1 starts at 1 rad/s and omega2 at 2 rad/s. Rates
    // get three decimals, the other fields two.
    String[] values = { "0.159", "0.318", "1.000", "0.00", "0.60", "0.30", "2.30" };
    for (int i = 0; i < fields.length; i++) assertEquals(fields[i], values[i], text(fields[i]));
    assertEquals("Chaotic A", ((JComboBox<?>) get("experiment")).getSelectedItem());
    assertTrue(model._view.currentCheck.isSelected());
    assertFalse(model._view.omega1Check.isSelected() || model._view.omega2Check.isSelected());
    assertFalse(((JCheckBox) get("phaseSpaceCheck")).isSelected());
  }

  @Test
  public void aStepFollowsTheEquationsAndPlayKeepsStepping() throws Exception {
    assertStepFollowsTheEquations(1e-6);
    assertEquals("0.01", text("tField"));
    assertEquals(String.format(Locale.US, "%.3f", model.omega1 / (2 * Math.PI)), text("omega1Field"));
    click("startStopButton");
    // After half a second of play, t must exceed 0.03, that is more than three steps.
    Thread.sleep(500);
    click("startStopButton");
    // An empty task run with invokeAndWait returns only after the events queued before it have
    // been handled, so the pause has taken effect.
    SwingUtilities.invokeAndWait(() -> { });
    assertFalse(model._isPlaying());
    assertTrue(model.t > 0.03);
    // One trail point per 0.01 s step: t = 0.37 means 37 points.
    assertEquals(Math.round(model.t * 100), trail("currentTrail").points().length);
  }

  @Test
  public void resetTimeKeepsTheStateAndResetRestoresIt() {
    click("stepButton");
    click("stepButton");
    double omega1 = model.omega1;
    click("resetTime");
    assertEquals("0.00", text("tField"));
    assertEquals(omega1, model.omega1, 0);
    // Only the current point is left after the time reset.
    assertEquals(1, trail("currentTrail").points().length);
    model._play();
    click("resetButton");
    assertFalse(model._isPlaying());
    assertFalse(((AbstractButton) get("startStopButton")).isSelected());
    assertEquals("0.159", text("omega1Field"));
    assertEquals("0.00", text("tField"));
    assertEquals("2.30", text("rField"));
    assertEquals(0, trail("currentTrail").points().length);
  }

  @Test
  public void anEditedFieldRestartsTheOrbitFromItsValue() {
    click("stepButton");
    enter("omega1Field", "0.5");
    assertEquals("0.500", text("omega1Field"));
    assertEquals("0.00", text("tField"));
    // 0.5 turns per second is 2π·0.5 = π rad/s.
    assertEquals(Math.PI, model.omega1, 1e-12);
    assertStepFollowsTheEquations(1e-6);
    enter("rField", "1.5");
    assertStepFollowsTheEquations(1e-6);
    // A text that is not a number leaves R at 1.5, and the field shows 1.50 again.
    enter("rField", "one");
    assertEquals(1.5, model.R, 0);
    assertEquals("1.50", text("rField"));
  }

  @Test
  public void aConfigurationSetsTheParameters() {
    JComboBox<?> experiment = (JComboBox<?>) get("experiment");
    String[][] expected = { { "Anharmonic", "0.40", "2.30" }, { "Chaotic B", "0.20", "2.10" }, { "Chaotic A", "0.30", "2.10" } };
    for (String[] configuration : expected) {
      experiment.setSelectedItem(configuration[0]);
      assertEquals(configuration[0], model.initialConditions);
      assertEquals(configuration[1], text("cField"));
      assertEquals(configuration[2], text("rField"));
    }
  }

  @Test
  public void theChecksChooseTheCurves() {
    click("omega1Check");
    click("omega2Check");
    click("currentCheck");
    assertTrue(trail("omega1Trail").visible && trail("omega2Trail").visible);
    assertFalse(trail("currentTrail").visible);
    click("stepButton");
    double[][] omega2 = trail("omega2Trail").points();
    // A 2D trail's point is {t, f2, 0}, with z staying 0.
    assertArrayEquals(new double[] { model.t, model.f2, 0 }, omega2[omega2.length - 1], 0);
  }

  @Test
  public void withoutTorqueAndResistanceTheEnergyStays() {
    enter("cField", "0");
    enter("rField", "0");
    double start = energy();
    for (int i = 0; i < 50; i++) model._step();
    // 50 steps of 0.01 s give t = 0.5.
    assertEquals(0.5, model.t, 1e-9);
    // With C = 0 and R = 0 the energy's rate ω1·C − R·I² is zero, so only solver error may move
    // it, within 1e-7 of its start.
    assertEquals(start, energy(), 1e-7 * start);
  }

  private static JOptionPane question() {
    for (Window window : Window.getWindows()) {
      // The model's question is a visible JDialog whose first content component is a JOptionPane.
      Component content = window.isVisible() && window instanceof JDialog ? ((JDialog) window).getContentPane().getComponent(0) : null;
      if (content instanceof JOptionPane) return (JOptionPane) content;
    }
    return null;
  }

  @Test
  public void anIntegrationErrorAsksAndCancelPauses() throws Exception {
    // A resistance of 1e7 makes the current's decay far faster than a step can follow, so
    // integration fails and the model asks what to do.
    enter("rField", "10000000");
    model._play();
    while (question() == null) Thread.sleep(50);
    JOptionPane question = question();
    // Setting the option pane's value on the event thread is the same as pressing Cancel.
    SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.CANCEL_OPTION));
    while (model._isPlaying()) Thread.sleep(50);
    // Gives the dialog time to close before it is looked for again.
    Thread.sleep(300);
    assertNull(question());
    assertFalse(((AbstractButton) get("startStopButton")).isSelected());
  }

  @Test
  public void theDescriptionPageIsFoundByItsNameAndLocale() {
    HtmlPageInfo page = model._getHtmlPageInfo(PAGE, LocaleItem.getLocaleItem("_default_"));
    assertNotNull(getClass().getResource(page.getLink()));
    // The "es" locale gives the same page as the default, and an unknown page name gives null.
    assertEquals(page.getLink(), model._getHtmlPageInfo(PAGE, LocaleItem.getLocaleItem("es")).getLink());
    assertNull(model._getHtmlPageInfo("Another page", LocaleItem.getLocaleItem("_default_")));
  }

  @Test
  public void thePhaseSpaceShowsTheTrajectoryInItsBox() {
    click("phaseSpaceCheck");
    Window dialog = (Window) get("phaseSpaceDialog");
    assertTrue(dialog.isVisible());
    enter("scaleField", "20");
    DrawingPanel panel = (DrawingPanel) get("drawingPanel3D");
    assertArrayEquals(new double[] { -20, -20 }, new double[] { panel.minimum[0], panel.minimum[1] }, 0);
    assertArrayEquals(new double[] { 20, 20, 40 }, panel.maximum, 0);
    click("stepButton");
    click("stepButton");
    // The trail starts empty when the dialog opens, and each step adds one point.
    assertEquals(2, model._view.trajectoryTrail.points().length);
    // Sends the close request that a window manager would send.
    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
    assertFalse(model.showPhaseSpace || dialog.isVisible() || ((JCheckBox) get("phaseSpaceCheck")).isSelected());
  }

  private JTable dataTool() {
    click("toolButton");
    JTable table = null;
    for (Window window : Window.getWindows()) {
      if (window.isVisible() && "Data Tool".equals(((Frame) window).getTitle())) {
        // The Data Tool window holds its table in a scroll pane, as the content pane's first
        // component.
        table = (JTable) ((JScrollPane) ((JFrame) window).getContentPane().getComponent(0)).getViewport().getView();
      }
    }
    return table;
  }

  @Test
  public void theDataToolTabulatesTheTrajectory() {
    click("stepButton");
    click("stepButton");
    JTable table = dataTool();
    assertEquals(2, table.getRowCount());
    assertEquals("y", table.getColumnName(1));
    double[] last = { (Double) table.getValueAt(1, 0), (Double) table.getValueAt(1, 1), (Double) table.getValueAt(1, 2) };
    // Each row of the table reads f1, |f2| and I.
    assertArrayEquals(new double[] { model.f1, Math.abs(model.f2), model.I }, last, 0);
    click("resetButton");
    assertEquals(0, dataTool().getRowCount());
  }

  @Test
  public void aSolverChosenByNameOrClassStepsTheSameEquations() {
    // A short name is resolved to the full class name, which is returned.
    assertEquals("org.opensourcephysics.numerics.rk.RK4", model._setSolverClass("ODE Evol", "RK4"));
    assertTrue(model._getEventSolver("ODE Evol").getSolver() instanceof RK4);
    // The RK4 step is checked within 1e-2, and the Bogacki-Shampine step below within 1e-5.
    assertStepFollowsTheEquations(1e-2);
    model._setSolverClass("ODE Evol", "Bogacki");
    assertTrue(model._getEventSolver("ODE Evol").getSolver() instanceof BogackiShampine23);
    assertStepFollowsTheEquations(1e-5);
    model._setSolverClass("ODE Evol", CashKarp45.class);
    assertTrue(model._getEventSolver("ODE Evol").getSolver() instanceof CashKarp45);
    model._setSolverClass("ODE Evol", "Dormand-Prince 5");
    assertTrue(model._getEventSolver("ODE Evol").getSolver() instanceof Dopri5);
    enter("cField", "0");
    enter("rField", "0");
    double start = energy();
    // 20 steps with C = 0 and R = 0 must keep the energy, as in the test above.
    for (int i = 0; i < 20; i++) model._step();
    assertEquals(start, energy(), 1e-7 * start);
  }

  @Test
  public void aSolverThatCannotBeChosenIsReported() {
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Error messages are captured, so the reports can be checked below.
    System.setErr(new PrintStream(printed, true));
    try {
      assertNull(model._setSolverClass("ODE Evol", "Leapfrog"));
      assertNull(model._setSolverClass("Another ODE", "RK4"));
      assertNull(model._setSolverClass("ODE Evol", (String) null));
      assertEquals("org.opensourcephysics.numerics.rk.Fehlberg8", model._setSolverClass("ODE Evol", "Fehlberg"));
    } finally {
      System.setErr(err);
    }
    assertTrue(model._getEventSolver("ODE Evol").getSolver() instanceof CashKarp45);
    // An unknown name is reported in lower case.
    for (String message : new String[] { "There is no solver with this name leapfrog", "There is no ODE with this name Another ODE", "Null solver class name!" }) {
      assertTrue(message, printed.toString().contains(message));
    }
  }

  @Test
  public void pagesSwitchTheirPartsOff() {
    model._setPageEnabled("ODE Evol", false);
    click("stepButton");
    // With the ODE page off, a step leaves t at 0.
    assertEquals(0, model.t, 0);
    model._setPageEnabled("ODE Evol", true);
    model._setPageEnabled("Unit conversions", false);
    click("stepButton");
    assertEquals(0.01, model.t, 1e-9);
    // With unit conversions off, f1 keeps its start value 1/(2π) while omega1 moves.
    assertEquals(1 / (2 * Math.PI), model.f1, 1e-12);
    model._setPageEnabled("Init Page", false);
    model.showI = false;
    model._initialize();
    // With the init page off, _initialize leaves showI unset.
    assertFalse(model.showI);
    model._reset();
    model.showI = false;
    model._initialize();
    // After _reset, _initialize sets showI again, and the next step shows f1 following omega1, so
    // the pages switched off earlier are working again.
    assertTrue(model.showI);
    click("stepButton");
    assertEquals(model.omega1 / (2 * Math.PI), model.f1, 1e-12);
  }
}
