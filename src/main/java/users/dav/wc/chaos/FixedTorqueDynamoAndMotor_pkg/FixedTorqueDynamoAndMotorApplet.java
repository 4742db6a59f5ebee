/*
 * Launches the dynamo-and-motor model as an applet. A static block clears three runtime tool flags
 * when the class loads. init then registers resource search paths and page info, builds the model
 * (attached to the parent frame when one exists), keeps its simulation and view, and starts
 * emersion. Reset, initialize and stop each pass straight through to the model.
 */
package users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * FixedTorqueDynamoAndMotorApplet is an EJS generated applet.
 */
public class FixedTorqueDynamoAndMotorApplet extends LauncherApplet {

    static {
        // These flags are set in a static initializer, so they take effect once, at class load,
        // before any applet instance runs init.
        OSPRuntime.loadTranslatorTool = false;
        OSPRuntime.loadVideoTool = false;
        OSPRuntime.loadExportTool = false;
    }
    
    @Override
	public void init() {
    	super.init();

    	// these are the paths to the code
        ResourceLoader.addAppletSearchPath("/users/dav/wc/chaos/");
        ResourceLoader.addSearchPath(this.getCodeBase()+"users/dav/wc/chaos/");
        ResourceLoader.addSearchPath("users/dav/wc/chaos/");

        // add the info to the HTML page
	    FixedTorqueDynamoAndMotor._addHtmlPageInfo("Fixed Torque Dynamo and Motor", "_default_", "Fixed Torque Dynamo and Motor", "/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/FixedTorqueDynamoAndMotor.html"); 

	    // Create the model and initialize it
	    if (this.getParentFrame()!=null) {
    		// With a parent frame, the model is built with the name "frame" and that frame; the
    		// else branch passes null for both and is otherwise the same.
    		_model = new FixedTorqueDynamoAndMotor ("frame", this.getParentFrame(), this.getCodeBase(), this, null, true);
    		_simulation = _model._getSimulation();
    		_view = _model._getView();
    	}
	    else {
	    	_model = new FixedTorqueDynamoAndMotor (null, null, this.getCodeBase(), this, null, true);
    		_simulation = _model._getSimulation();
    		_view = _model._getView();
	    }
	    // This comes after both branches because initEmersion is called on the _simulation that
	    // was just assigned.
	    _simulation.initEmersion();
	}

	@Override
	public void _reset() { _model._reset();  }
	@Override
	public void _initialize() { _model._initialize(); }

	/**
	 * Stopping the applet runs the model's exit handling.
	 */
	@Override
	public void stop() { _model._onExit(); }
}
