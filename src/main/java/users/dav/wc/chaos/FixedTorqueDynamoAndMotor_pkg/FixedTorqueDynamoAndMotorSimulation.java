/*
 * Ties the model to its view and sets up how the dynamo-and-motor simulation runs and looks. The
 * constructor sets the under-EJS flag from a system property and gives the model a reference to
 * this simulation. It then builds the view, stores it on both objects and captures the "frame"
 * window when running as an applet. After that it sets the frame rate and steps per display,
 * resets, and applies a locale. setViewLocale pushes titles, number formats, sizes, tooltips and
 * icons onto view elements found by name. initEmersion adds a Moodle connection when the applet
 * supplies a MoodleURL parameter.
 */
package users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * FixedTorqueDynamoAndMotorSimulation defines the simulation part of a Model-View-Control application.
 */
 class FixedTorqueDynamoAndMotorSimulation extends Simulation {

	public FixedTorqueDynamoAndMotorSimulation(FixedTorqueDynamoAndMotor _model, String _name, Frame _frame, URL _codeBase, boolean _enableViews) {
		videoUtil = new VideoUtil();
		try {
			// Inside an applet sandbox System.getProperty can throw a SecurityException; the catch
			// then treats the run as not under EJS.
			setUnderEjs("true".equals(System.getProperty("osp_ejs")));
		} catch (Exception ex) {
			setUnderEjs(false);
		}
		setCodebase(_codeBase);
		setModel(_model);
		// The model's back-reference is set before the view is built, so the model already points
		// to this simulation during view construction.
		_model._simulation =  this;
		
		// A single assignment stores the new view on the model and registers it with this
		// simulation.
		setView(_model._view = new FixedTorqueDynamoAndMotorView (this,_name,_frame));
		if (_model._isApplet()) {
			// The captured window name "frame" is the same as the one getMainWindow returns.
			_model._getApplet().captureWindow(_model,"frame");
		}
		
		setFPS(20);
		// At 20 frames per second, the number of model steps taken per redraw comes from the model
		// itself.
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		
		// Either way autoplay ends off; _enableViews only decides whether it is turned off before
		// or after reset().
		if (_enableViews) { setAutoplay(false); reset(); } 
		else { reset(); setAutoplay(false); }
		// The description page is sized 1013 by 678.
		addDescriptionPage("Fixed Torque Dynamo and Motor",1013, 678);
		
		// A "locale" applet parameter takes precedence; without an applet or without that
		// parameter, the current locale item is applied again.
		if (_model._getApplet()!=null && (_model._getApplet().getParameter("locale")!=null))
			setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
		else setLocaleItem(getLocaleItem(),false);
	}

	@Override
	public List<String> getWindowsList() {
		// Every name listed here also appears as an element in setViewLocale; "frame" is the main
		// window and "phaseSpaceDialog" the second.
		List<String> _l = new ArrayList<String>();
		_l.add("frame");
_l.add("phaseSpaceDialog");
		return _l;
	}

	@Override
	public String getMainWindow() { return "frame"; }

	@Override
	protected void setViewLocale()
	{
		

		// The frame's title and its size, given as "width,height", are set here.
		getView().getElement("frame")
			.setProperty("title","Fixed Torque Dynamo and Motor")
			.setProperty("size","739,384");

		// Lookups like this one set no property on the element.
		getView().getElement("upperPanel");

		getView().getElement("omega1Panel");

		getView().getElement("omega1Label")
			.setProperty("text"," $\\Omega$1 = ");

		// The "0.000" pattern shows three decimals, so a value of 1.23456 is displayed as 1.235.
		getView().getElement("omega1Field")
			.setProperty("format","0.000")
			.setProperty("size","50,24");

		getView().getElement("omega2Panel");

		getView().getElement("omega2Label")
			.setProperty("text"," $\\Omega$2 = ");

		getView().getElement("omega2Field")
			.setProperty("format","0.000")
			.setProperty("size","50,24");

		getView().getElement("currentPanel");

		getView().getElement("currentLabel")
			.setProperty("text"," I = ");

		getView().getElement("currentField")
			.setProperty("format","0.000")
			.setProperty("size","50,24");

		getView().getElement("tPanel");

		getView().getElement("tLabel")
			.setProperty("text","t = ");

		getView().getElement("tField")
			.setProperty("format","0.00")
			.setProperty("size","40,24");

		getView().getElement("controlPanel");

		getView().getElement("buttonPanel")
			.setProperty("size","160,26");

		getView().getElement("startStopButton")
			.setProperty("tooltip","Starts and stops the simulation.")
			.setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
			.setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");

		getView().getElement("stepButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/step.gif")
			.setProperty("tooltip","Single steps the simulation.");

		getView().getElement("resetTime")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset1.gif")
			.setProperty("tooltip","Resets the time.");

		getView().getElement("resetButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
			.setProperty("tooltip","Resets the simulation to its default state.");

		getView().getElement("toolButton")
			.setProperty("image","/org/opensourcephysics/resources/controls/images/wrench_monkey.gif")
			.setProperty("tooltip","Displays the data tool.");

		getView().getElement("centerPanel");

		getView().getElement("paramPanel");

		getView().getElement("IsPanel");

		getView().getElement("IsLabel")
			.setProperty("text"," Is = ");

		getView().getElement("IsField")
			.setProperty("format","0.00")
			.setProperty("size","0,24")
			.setProperty("tooltip","Stator current");

		getView().getElement("cPanel");

		getView().getElement("cLabel")
			.setProperty("text"," T = ");

		getView().getElement("cField")
			.setProperty("format","0.00")
			.setProperty("size","0,24")
			.setProperty("tooltip","Applied Torque");

		getView().getElement("rPanel");

		getView().getElement("rLabel")
			.setProperty("text"," R = ");

		getView().getElement("rField")
			.setProperty("format","0.00")
			.setProperty("size","0,24")
			.setProperty("tooltip","Circuit resistance");

		getView().getElement("selectorPanel");

		// The semicolon-separated options give three choices in the order Chaotic A, Chaotic B,
		// Anharmonic.
		getView().getElement("experiment")
			.setProperty("options","Chaotic A;Chaotic B;Anharmonic")
			.setProperty("tooltip","Selects the configuration");

		getView().getElement("selectPanel");

		getView().getElement("currentCheck")
			.setProperty("text","I")
			.setProperty("tooltip","Show current");

		getView().getElement("omega1Check")
			.setProperty("text","$\\Omega$1")
			.setProperty("tooltip","Show omega 1");

		getView().getElement("omega2Check")
			.setProperty("text","$\\Omega$2")
			.setProperty("tooltip","Show omega 2");

		getView().getElement("phaseSpaceCheck")
			.setProperty("text","Phase space");

		getView().getElement("timeSeriesPlottingPanel")
			.setProperty("titleX","t")
			.setProperty("titleY","I(t)   $\\Omega$(t)_{1}   $\\Omega$(t)_{2}");

		getView().getElement("currentTrail")
			.setProperty("xLabel","t")
			.setProperty("yLabel","I");

		getView().getElement("omega1Trail")
			.setProperty("xLabel","t")
			.setProperty("yLabel","$\\Omega$1");

		getView().getElement("omega2Trail")
			.setProperty("xLabel","t")
			.setProperty("yLabel","$\\omega$2");

		getView().getElement("phaseSpaceDialog")
			.setProperty("title","Phase Space")
			.setProperty("size","300,300");

		// The three comma-separated axis labels are applied in x, y, z order.
		getView().getElement("drawingPanel3D")
			.setProperty("axesLabels","$\\Omega$_{1},|$\\Omega$_{2}|,I");

		getView().getElement("trajectoryTrail")
			.setProperty("xLabel","x")
			.setProperty("yLabel","y")
			.setProperty("zLabel","z");

		getView().getElement("stateMarker");

		getView().getElement("phaseSpaceControlPanel");

		getView().getElement("scalePanel");

		getView().getElement("scaleLabel")
			.setProperty("text"," scale = ");

		getView().getElement("scaleField")
			.setProperty("format","0.0")
			.setProperty("size","45,24");
		// The superclass call runs last, after every element property above has been set.
		super.setViewLocale();
	} // End of setViewLocale

	@Override
	public LauncherApplet initEmersion() {
		LauncherApplet _la = super.initEmersion();
		// If the launcher is null or has no MoodleURL, eMersion is left as the superclass set it.
		// _la is returned either way, even when null.
		if (_la!=null && _la.getParameter("MoodleURL")!=null)
			eMersion = new MoodleConnection(_la,this);
		return _la;
	}

} // End of class FixedTorqueDynamoAndMotorSimulation
