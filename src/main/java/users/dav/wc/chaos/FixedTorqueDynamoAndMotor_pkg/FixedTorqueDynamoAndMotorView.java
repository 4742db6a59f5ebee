/*
 * Builds the simulation's window as a tree of named elements: each addElement call gives a widget,
 * its name and the name of a parent added earlier (null for a top-level window), and setProperty
 * ties a widget's value to a model variable or method written as %name% and its action to a model
 * method. The main window holds a strip of read-outs at the top, a time-series plot, and a control
 * area at the bottom with buttons, parameter fields, an experiment chooser and the curve
 * checkboxes. A separate dialog holds a 3D phase-space plot. Three checkboxes and the phase-space
 * trail are also kept in fields.
 */
package users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.colos.ejs.library.DrawingPanel;
import org.colos.ejs.library.Trail;
import org.colos.ejs.library.View;

/**
 * FixedTorqueDynamoAndMotorView defines the view part of a Model-View-Control application: its
 * elements by name, each joined to the model's variables (%name%) and methods.
 */
class FixedTorqueDynamoAndMotorView extends View {

	/**
	 * Kept as fields so that their selected state can be read straight from the view (the tests
	 * read model._view.currentCheck) instead of being looked up by name.
	 */
	public JCheckBox currentCheck, omega1Check, omega2Check;
	/**
	 * The phase-space trail, kept so that its collected points can be read without a lookup by
	 * name.
	 */
	public Trail trajectoryTrail;

	/**
	 * When _replaceName names the "frame" window, it is built as a panel that the caller places,
	 * and _replaceOwnerFrame owns the dialog.
	 */
	public FixedTorqueDynamoAndMotorView(FixedTorqueDynamoAndMotorSimulation _sim, String _replaceName, Frame _replaceOwnerFrame) {
		super(_sim);

		// The root gets exactly three children: upperPanel (North), controlPanel (South) and
		// timeSeriesPlottingPanel. That is the count ModelHostTest checks for the embedded pane.
		addElement("frame".equals(_replaceName) ? new JPanel(new BorderLayout()) : new JFrame(), "frame", null)
			.setProperty("exit","true");

		addElement(new JPanel(), "upperPanel", "frame")
			.setProperty("position","North");

		addElement(new JPanel(), "omega1Panel", "upperPanel");

		addElement(new JLabel(), "omega1Label", "omega1Panel");

		// The field shows f1, which is omega1 in turns per second. Typing 0.5 sets omega1 to
		// 2π·0.5 = π, and the action restarts the orbit from that value with t back at 0.
		addElement(new JTextField(), "omega1Field", "omega1Panel")
			.setProperty("value","%f1%")
			.setProperty("action","_method_for_omega1Field_action()");

		addElement(new JPanel(), "omega2Panel", "upperPanel");

		addElement(new JLabel(), "omega2Label", "omega2Panel");

		addElement(new JTextField(), "omega2Field", "omega2Panel")
			.setProperty("value","%f2%")
			.setProperty("action","_method_for_omega2Field_action()");

		addElement(new JPanel(), "currentPanel", "upperPanel");

		addElement(new JLabel(), "currentLabel", "currentPanel");

		addElement(new JTextField(), "currentField", "currentPanel")
			.setProperty("value","%I%")
			.setProperty("action","_method_for_currentField_action()");

		addElement(new JPanel(), "tPanel", "upperPanel");

		addElement(new JLabel(), "tLabel", "tPanel");

		// Unlike the three fields above, this one has no action. It only shows the time.
		addElement(new JTextField(), "tField", "tPanel")
			.setProperty("value","%t%");

		// The bottom area: buttons on the West, parameter fields and the chooser in the centre.
		addElement(new JPanel(new BorderLayout()), "controlPanel", "frame")
			.setProperty("position","South");

		addElement(new JPanel(new GridLayout(1,0)), "buttonPanel", "controlPanel")
			.setProperty("position","West");

		// The selected state follows the method link _isPlaying(), so the button shows whether the
		// model runs. Turning it on and off calls the play and pause methods.
		addElement(new JToggleButton(), "startStopButton", "buttonPanel")
			.setProperty("value","%_isPlaying()%")
			.setProperty("actionOn","_method_for_startStopButton_actionOn()")
			.setProperty("actionOff","_method_for_startStopButton_actionOff()");

		addElement(new JButton(), "stepButton", "buttonPanel")
			.setProperty("action","_method_for_stepButton_action()");

		// Sets t back to 0 and keeps omega1, omega2 and I. The tests see the trail cut down to the
		// current point.
		addElement(new JButton(), "resetTime", "buttonPanel")
			.setProperty("action","_method_for_resetTime_action()");

		// Pauses the model, unselects the play button, restores the start values and empties the
		// trails.
		addElement(new JButton(), "resetButton", "buttonPanel")
			.setProperty("action","_method_for_resetButton_action()");

		addElement(new JButton(), "toolButton", "buttonPanel")
			.setProperty("action","_method_for_toolButton_action()");

		addElement(new JPanel(new BorderLayout()), "centerPanel", "controlPanel");

		// GridLayout(1,0) lays out one row with one equal column per child: the Is, C and R
		// groups.
		addElement(new JPanel(new GridLayout(1,0)), "paramPanel", "centerPanel");

		addElement(new JPanel(new BorderLayout()), "IsPanel", "paramPanel");

		addElement(new JLabel(), "IsLabel", "IsPanel")
			.setProperty("position","West");

		addElement(new JTextField(), "IsField", "IsPanel")
			.setProperty("value","%Is%")
			.setProperty("action","_method_for_IsField_action()");

		addElement(new JPanel(new BorderLayout()), "cPanel", "paramPanel");

		addElement(new JLabel(), "cLabel", "cPanel")
			.setProperty("position","West");

		addElement(new JTextField(), "cField", "cPanel")
			.setProperty("value","%C%")
			.setProperty("action","_method_for_cField_action()");

		addElement(new JPanel(new BorderLayout()), "rPanel", "paramPanel");

		addElement(new JLabel(), "rLabel", "rPanel")
			.setProperty("position","West");

		addElement(new JTextField(), "rField", "rPanel")
			.setProperty("value","%R%")
			.setProperty("action","_method_for_rField_action()");

		addElement(new JPanel(), "selectorPanel", "centerPanel")
			.setProperty("position","East");

		// Bound to initialConditions. Its action loads that configuration's C and R, for example
		// "Anharmonic" gives C = 0.40 and R = 2.30.
		addElement(new JComboBox<String>(), "experiment", "selectorPanel")
			.setProperty("value","%initialConditions%")
			.setProperty("action","_method_for_experiment_action()");

		addElement(new JPanel(), "selectPanel", "centerPanel")
			.setProperty("position","South");

		currentCheck = (JCheckBox) addElement(new JCheckBox(), "currentCheck", "selectPanel")
			.setProperty("value","%showI%").object();

		omega1Check = (JCheckBox) addElement(new JCheckBox(), "omega1Check", "selectPanel")
			.setProperty("value","%showOmega1%").object();

		omega2Check = (JCheckBox) addElement(new JCheckBox(), "omega2Check", "selectPanel")
			.setProperty("value","%showOmega2%").object();

		// showPhaseSpace also drives phaseSpaceDialog's visibility, so ticking this box opens the
		// dialog, and closing the dialog clears the box.
		addElement(new JCheckBox(), "phaseSpaceCheck", "selectPanel")
			.setProperty("value","%showPhaseSpace%");

		// Added without a position, unlike its two siblings.
		addElement(new DrawingPanel(false), "timeSeriesPlottingPanel", "frame");

		// The three time-series trails share t as x. Each one's visibility follows its own
		// checkbox variable.
		addElement(new Trail(false), "currentTrail", "timeSeriesPlottingPanel")
			.setProperty("x","%t%")
			.setProperty("y","%I%")
			.setProperty("visible","%showI%")
			.setProperty("color","#0000C0");

		addElement(new Trail(false), "omega1Trail", "timeSeriesPlottingPanel")
			.setProperty("x","%t%")
			.setProperty("y","%f1%")
			.setProperty("visible","%showOmega1%")
			.setProperty("color","#C00000");

		addElement(new Trail(false), "omega2Trail", "timeSeriesPlottingPanel")
			.setProperty("x","%t%")
			.setProperty("y","%f2%")
			.setProperty("visible","%showOmega2%")
			.setProperty("color","#008000");

		// A window of its own (null parent), owned by _replaceOwnerFrame and shown while
		// showPhaseSpace is true.
		addElement(new JDialog(_replaceOwnerFrame), "phaseSpaceDialog", null)
			.setProperty("visible","%showPhaseSpace%");

		// The x and y bounds come from scale and model methods. With scale 20 the tests get minima
		// of -20 and -20 and maxima of 20, 20 and 40.
		addElement(new DrawingPanel(true), "drawingPanel3D", "phaseSpaceDialog")
			.setProperty("minimumX","%_method_for_drawingPanel3D_minimumX()%")
			.setProperty("maximumX","%scale%")
			.setProperty("minimumY","%_method_for_drawingPanel3D_minimumY()%")
			.setProperty("maximumY","%scale%")
			.setProperty("minimumZ","0")
			.setProperty("maximumZ","%_method_for_drawingPanel3D_maximumZ()%");

		// y comes from a model method rather than a variable. x and z follow f1 and I.
		trajectoryTrail = (Trail) addElement(new Trail(false), "trajectoryTrail", "drawingPanel3D")
			.setProperty("x","%f1%")
			.setProperty("y","%_method_for_trajectoryTrail_inputY()%")
			.setProperty("z","%I%").object();

		addElement(new Trail(true), "stateMarker", "drawingPanel3D")
			.setProperty("x","%f1%")
			.setProperty("y","%_method_for_stateMarker_y()%")
			.setProperty("z","%I%")
			.setProperty("color","#FF0000")
			.setProperty("dragAction","_method_for_stateMarker_dragAction()");

		addElement(new JPanel(), "phaseSpaceControlPanel", "phaseSpaceDialog")
			.setProperty("position","South");

		addElement(new JPanel(), "scalePanel", "phaseSpaceControlPanel");

		addElement(new JLabel(), "scaleLabel", "scalePanel");

		// The field has no action. A new scale reaches the phase-space bounds through their
		// %scale% links.
		addElement(new JTextField(), "scaleField", "scalePanel")
			.setProperty("value","%scale%");
	}

} // End of class FixedTorqueDynamoAndMotorView
