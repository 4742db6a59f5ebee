package users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.CashKarp45;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

//**************************************************************************************
//This is an EJS generated Java application
//**************************************************************************************

public class FixedTorqueDynamoAndMotor extends Model {
	 //------------------------------------------------------------
	  //EJS: References to the model and its view
	  //------------------------------------------------------------

	  /**
	  * A reference to the simulation
	  */
	  public FixedTorqueDynamoAndMotorSimulation _simulation = null;

	  /**
	  * A reference to the view
	  */
	  public FixedTorqueDynamoAndMotorView _view = null;

	  /**
	  * A reference to the model (included here for reference)
	  */
	  public FixedTorqueDynamoAndMotor _model = this;


	  //------------------------------------------------------------
	  //EJS: Implementation specific
	  //------------------------------------------------------------

	  /**
	  * Map of <i>page name</i> to a set of HTML pages info (used by library)
	  */
	  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap;

	  /**
	  * Add an HTML page info for a custom popup HTML description (used by library)
	  * @param pageName String, the name of the page to add as a custom popup HTML description
	  * @param locale String, the name for the locale to be asociated to this page
	  * @param pageTitle String, the title of this page
	  * @param pagePath String, the path to the page
	  */
	  public static void _addHtmlPageInfo(String pageName,String locale,String pageTitle,String pagePath) {
	    Set<HtmlPageInfo> htmlPageSet = __htmlPagesMap.get(pageName);
	    if (htmlPageSet==null) {
	      htmlPageSet = new HashSet<HtmlPageInfo>();
	      __htmlPagesMap.put(pageName,htmlPageSet);
	    }
	    LocaleItem theLocale = LocaleItem.getLocaleItem(locale);
	    // An unrecognised locale still leaves an empty set registered for the page.
	    if (theLocale!=null)  htmlPageSet.add(new HtmlPageInfo(theLocale,pageTitle,pagePath));
	  }

	  /**
	   * Returns a custom popup HTML description for a given page name and a given locale item. (used by library)
	   * @param pageName String the name of the page for which to return an html description
	   * @param item, the locale item for which to return the custom description
	   * @return HtmlPageInfo The page description, or null if no description provided
	   */
	  public static HtmlPageInfo _getHtmlPageClassInfo(String pageName,LocaleItem item) {
	    // An exact locale match is returned at once. Otherwise the default-locale entry is used,
	    // or null if there is none or the page name is unknown.
	    Set<HtmlPageInfo> htmlPageSet = __htmlPagesMap.get(pageName);
	    if (htmlPageSet==null) return null;
	    HtmlPageInfo defaultPage = null;
	    for (HtmlPageInfo info : htmlPageSet) {
	      if (info.getLocaleItem().isDefaultItem()) defaultPage=info;
	      if (info.getLocaleItem().equals(item)) return info;
	    }
	    return defaultPage;
	  }

	  /**
	   * Returns a custom popup HTML description for a given page name and a given locale item. (used by library)
	   * @param pageName String the name of the page for which to return an html description
	   * @param item, the locale item for which to return the custom description
	   * @return HtmlPageInfo The page description, or null if no description provided
	   */
	  @Override
	  public HtmlPageInfo _getHtmlPageInfo(String pageName,LocaleItem item) {
	    return _getHtmlPageClassInfo(pageName,item);
	  }

	  /**
	  * Gets the resource name for the EJS model file (used by library)
	  * @return the resource name
	  */
	  public static String _getEjsModel() {
	    return "/users/dav/wc/chaos/FixedTorqueDynamoAndMotor.ejs";
	  }

	  /**
	  * Gets the directory which this model belongs to; this is used as the base directory for loading resources
	  * @return a string representing the directory
	  */
	  public static String _getModelDirectory() {
	    return "users/dav/wc/chaos/";
	  }

	  /**
	   * Gets the applet's dimension (used by library)
	   * @return the applet's dimension
	   */
	  public static Dimension _getEjsAppletDimension() {
	    return new Dimension(739,407);
	  }

	  /**
	   * Defines the resources to be embedded for applets (used by library)
	   * @return A Set of the required resources
	   */
	  public static Set<String> _getEjsResources() {
	    Set<String> resources = new HashSet<String>();
				resources.add("/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/FixedTorqueDynamoAndMotor.html");
				resources.add("/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/dynamo_eqn.gif");
				// The HTML page is listed twice, and the set keeps one copy.
				resources.add("/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/FixedTorqueDynamoAndMotor.html");
				resources.add("/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/MotorAndDynamo.jpg");

	    return resources;
	  }

			/**
			 * common initialization; returns true if successful
			 */
			 public static boolean _common_initialization(String[] _theArguments) {
				String _laf = null;
				boolean _decorationsSupported = true;
			    //----------------------------
			    // Process special arguments
			    //----------------------------
			    if (_theArguments!=null) {
			      for (int _i=0; _i<_theArguments.length; _i++) {
			        // The flag consumes the following argument as the look-and-feel name, so the
			        // loop skips over it.
			        if (_theArguments[_i].equals("-_lookAndFeel")) _laf = _theArguments[++_i];
			        else if (_theArguments[_i].equals("-_decorateWindows")) _decorationsSupported = true;
			        else if (_theArguments[_i].equals("-_doNotDecorateWindows")) _decorationsSupported = false;
			      }
			    }
			    // The decoration flags have an effect only when a look-and-feel is given.
			    if (_laf!=null) OSPRuntime.setLookAndFeel(_decorationsSupported,_laf);
			    //----------------------------
			    // Search for model resources 
			    //----------------------------
			    ResourceLoader.addSearchPath("users/dav/wc/chaos/");
			       boolean _useClassPath=false, _pathSet=false;
			       try {
			         if (System.getProperty("osp_ejs")!=null) {
			           _useClassPath = true;
			           Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.3.5/bin/config/");
			           _pathSet = true;
			         }
			       } catch (Exception exc) {};
			       try {
			          // A missing or non-numeric "screen" property is swallowed and leaves the
			          // default screen unchanged.
			          EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
			       } catch (Exception _exc) {};
			       if (!_pathSet) Simulation.setPathToLibrary("C:/Users/someuser/ejs/EJS_4.3.5/bin/config/");
			       // Add the html pages
			 	      _addHtmlPageInfo("Fixed Torque Dynamo and Motor","_default_","Fixed Torque Dynamo and Motor","/users/dav/wc/chaos/FixedTorqueDynamoAndMotor/FixedTorqueDynamoAndMotor.html");
			    return true;
			 }

			  public static void main(String[] _theArguments) {
				    // In launcher mode a failure returns instead of exiting the shared JVM.
				    if (!_common_initialization(_theArguments)) {
				      if (OSPRuntime.isLauncherMode()) return;
				      else System.exit(-1);
				    }

				    {
			       new FixedTorqueDynamoAndMotor(_theArguments);
				     return;
				    }
				 }

				 /**
				  * Returns the model pane of a new instance of the model built in the given frame
				  * @param _theArguments String[]
				  * @param _modelFrame JFrame
				  * @return JComponent
				  */
				 public static JComponent getModelPane(String[] _theArguments,JFrame _modelFrame) {
				    // Returns null if initialization fails. Otherwise the model is built with
				    // views enabled inside the given frame.
				    if (!_common_initialization(_theArguments)) return null;

				        FixedTorqueDynamoAndMotor _instance = new FixedTorqueDynamoAndMotor("frame",_modelFrame,null,null,_theArguments,true);
				        return (JComponent) _instance._getView().getComponent("frame");
				 }

			public FixedTorqueDynamoAndMotor() {
			    this(null,null,null,null,null,false);
			  }
			public FixedTorqueDynamoAndMotor(String[] _theArguments) {
			    this(null,null,null,null,_theArguments,true);
			  }
			public FixedTorqueDynamoAndMotor(String _name,Frame _frame,URL _codeBase,LauncherApplet _applet,String[] _arguments,boolean _enableViews) {
			    __theArguments = _arguments;
			    __theApplet = _applet;
			    // Force use of "." as decimal separator
			    NumberFormat  format = NumberFormat.getInstance();
			    if(format instanceof DecimalFormat) {
			    	DecimalFormatSymbols symbols = ((DecimalFormat)format).getDecimalFormatSymbols();
			    	symbols.setDecimalSeparator('.');
			    	((DecimalFormat)format).setDecimalFormatSymbols(symbols);
			    }

			    // The simulation must exist before the view can be fetched and the arguments
			    // processed.
			    _simulation = new FixedTorqueDynamoAndMotorSimulation(this,_name,_frame,_codeBase,_enableViews);
			    _view = (FixedTorqueDynamoAndMotorView) _simulation.getView();
			    _simulation.processArguments(_arguments);
			  }
			@Override
			public String _getClassEjsModel() {
				return _getEjsModel();
			}
			@Override
			public Set<String> _getClassEjsResources() {
				return _getEjsResources();
			}
			@Override
			public String _getClassModelDirectory() {
				return _getModelDirectory();
			}
			@Override
			public View _getView() {
				return _view;
			}
			@Override
			public Simulation _getSimulation() {
				return _simulation;
			}
			@Override
			public int _getPreferredStepsPerDisplay() {
				// Five steps per redraw: with dt = 0.002 each frame advances t by 0.01.
				return 5;
			}


	  //----------------------------------------------------------
	  // EJS: Routine to reset the model (creates the solvers too)
	  //----------------------------------------------------------

	  @Override
	  public void _resetModel() {
	    _isEnabled_initialization1 = true;
	    _isEnabled_evolution1 = true;
	    _isEnabled_constraints1 = true;
	    initialConditions = "Chaotic A";
	    L = 1.1E-1;
	    J = 0.000138;
	    Is = 6.0E-1;
	    I0 = 1.8;
	    C = 3.0E-1;
	    R = 2.3;
	    K = 1.7E-1;
	    omega1 = 1.0;
	    omega2 = 2.0;
	    I = 1.0;
	    t = 0.0;
	    dt = .002;
	    tol = 1.0E-8;
	    scale = 50.0;
	    twoPi = 2*Math.PI;
	    // Building a new ODE registers it under "ODE Evol", replacing the previous entry in
	    // _privateOdesList and resetting its error-ignore state.
	    _ODEi_evolution1 = new _ODE_evolution1();
	  }

	  //------------------------------------------------------------------
	  // EJS: Routine to initialize the ODE solver(s)
	  //------------------------------------------------------------------
	  public void _initializeSolvers() {
	    Enumeration<EJSODE> etor = _privateOdesList.elements();
	    while (etor.hasMoreElements()) {
	      EJSODE o = etor.nextElement();
	      o.initializeSolver();
	    }
	  }

	  @Override
	  public void _initializeModel() {
	    __shouldBreak=false;
	    if (_isEnabled_initialization1) {
	      _initialization1();
	    }
	    // The initialization page may set __shouldBreak to skip solver setup.
	    if (__shouldBreak) return;
	    _initializeSolvers();
	  }

	  //-------------------------------------------------------------------
	  // EJS: Solver(s) automatic reset sequence
	  //-------------------------------------------------------------------
	  @Override
	  public void _automaticResetSolvers() {
	    _ODEi_evolution1.automaticResetSolver();
	  }

	  //-------------------------------------------------------------------
	  // EJS: Solver(s) user reset sequence
	  //-------------------------------------------------------------------
	  @Override
	  public void _resetSolvers() {
	    _ODEi_evolution1.resetSolver();
	  }

	  //---------------------------------------------------
	  // EJS: Model's method for advancing one step
	  //---------------------------------------------------
	  @Override
	  public void _stepModel() {
	    __shouldBreak=false;
	    if (_isEnabled_evolution1) {
	      _ODEi_evolution1.step();
	    }
	  }

	  //---------------------------------------------------
	  // EJS: Model's method for updating output variables
	  //---------------------------------------------------
	  @Override
	  public void _updateModel() {
	    __shouldBreak=false;
	    if (_isEnabled_constraints1) {
	      _constraints1();
	    }
	    if (__shouldBreak) return;
	  }

	  //------------------------------------------------------------
	  // EJS: Routine to release all memory resources used by the model
	  //------------------------------------------------------------
	  @Override
	  public void _freeMemory() {
	    _ODEi_evolution1 = null;
	    System.gc();
	  }

	  //------------------------------------------------------------
	  // EJS: Access method to the model's solvers.
	  //------------------------------------------------------------
	  /**
	    * A private container for the model's ODE solver(s)
	    */
	  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();

	  /**
	  * Gets the ODE solver with a specific name
	  * @param name The name of the ODE solver
	  */
	  public EJSODE _getODE(String name) {
	    try {
	      // Hashtable rejects a null key with an exception, so a null name yields null here like
	      // an unknown one.
	      return _privateOdesList.get(name);
	    } catch (Exception exc) {
	      return null;
	    }
	  }

	  /**
	  * Gets the event solver for a specific ODE solver
	  * @param name The name of the ODE solver
	  */
	  public ODEInterpolatorEventSolver _getEventSolver(String name) {
	    try {
	      return (_privateOdesList.get(name)).getEventSolver();
	    } catch (Exception exc) {
	      return null;
	    }
	  }

	  /**
	  * Sets the solver for a specific ODE solver from a class
	  * @param name The name of the ODE solver
	  * @param solverClass The solver's class
	  */
	  public void _setSolverClass(String name,Class<?> solverClass) {
	    try {
	      (_privateOdesList.get(name)).setSolverClass(solverClass);
	    } catch (Exception exc) {
	      System.err.println("There is no ODE with this name " + name);
	    }
	  }

	  /**
	  * Sets the solver for a specific ODE solver from a string
	  * @param odeName The name of the ODE solver
	  * @param solverName The solver's name
	  */
	  public String _setSolverClass(String odeName,String solverName) {
	    if (solverName == null) {
	       System.err.println("Null solver class name!");
	       return null;
	    }
	    try {
	      return (_privateOdesList.get(odeName)).setSolverClass(solverName);
	    } catch (Exception exc) {
	      System.err.println("There is no ODE with this name " + odeName);
	      return null;
	    }
	  }

	public String initialConditions = "Chaotic A";
	public double L = 1.1E-1;
	public double J = 0.000138;
	public double Is = 6.0E-1;
	public double I0 = 1.8;
	public double C = 3.0E-1;
	public double R = 2.3;
	public double K = 1.7E-1;
	public double omega1 = 1.0;
	public double omega2 = 2.0;
	public double I = 1.0;
	public double t = 0.0;
	public double dt = .002;
	public double tol = 1.0E-8;
	public boolean showPhaseSpace;
	public boolean showOmega1;
	public boolean showOmega2;
	public boolean showI;
	public double scale = 50.0;
	public double twoPi = 2*Math.PI;
	public double f1;
	public double f2;

	  static {
	    ToolForData.setTool(new ToolForDataFull());
	    __translatorUtil = new TranslatorUtil();
	    // The map must exist before _common_initialization adds pages, which the static
	    // initializer guarantees.
	    __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();

	  }

	  /**
	   * Page names must match exactly. An unknown name only prints a warning.
	   */
	  public void _setPageEnabled(String pageName,boolean enabled) {
	    boolean any = false;
	    if ("Init Page".equals(pageName)) {
	      any = true;
	       _isEnabled_initialization1 = enabled;
	    }
	    if ("ODE Evol".equals(pageName)) {
	      any = true;
	       _isEnabled_evolution1 = enabled;
	       // Toggling the ODE page forces a reinitialize so stepping resumes from the current
	       // values.
	       _automaticResetSolvers();
	    }
	    if ("Unit conversions".equals(pageName)) {
	      any = true;
	       _isEnabled_constraints1 = enabled;
	    }
	    if (!any) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
	  }

	  //** List of variable to disable/enable data

	private boolean _isEnabled_initialization1 = true;
	private boolean _isEnabled_evolution1 = true;
	private boolean _isEnabled_constraints1 = true;

	  public void _initialization1() {
	// If neither angular-velocity plot is selected, the current plot is forced on so at least one
	// is shown.
	if(!showOmega1&&!showOmega2)showI=true;
	   _view.currentCheck.setSelected(showI);
	   _view.omega1Check.setSelected(showOmega1); 
	   _view.omega2Check.setSelected(showOmega2); 
	  }

	 private _ODE_evolution1 _ODEi_evolution1;

	  private class _ODE_evolution1 implements EJSODE {
	       private ODESolverInterpolator __solver = null;
	       private ODEInterpolatorEventSolver __eventSolver = null;
	       private Class<?> __solverClass = null;
	       private double[] __state = null;
	       private boolean __ignoreErrors = false;
	       private boolean __mustInitialize = true;
	       private boolean __isEnabled = true;
	       private boolean __mustUserReinitialize = false,__mustReinitialize=true;
	       _ODE_evolution1() {
	        // Instantiate solver
	    __solverClass = CashKarp45.class;
	       __instantiateSolver();
	        // Add this ode to the model
	    _privateOdesList.put("ODE Evol", this);
	       }

	       public ODEInterpolatorEventSolver getEventSolver() {
	          return __eventSolver;
	       }

	       public void setSolverClass(Class<?> theClass) {
	          __solverClass = theClass;
	          __instantiateSolver();
	       }

	       /**
	        * Matching is by case-insensitive substring, and the first branch that matches wins.
	        * For example, "Euler-Richardson" gives EulerRichardson, "Fehlberg 7(8)" gives
	        * Fehlberg78 and "Dormand-Prince 8(5,3)" gives Dopri853. The class name is returned
	        * even if loading it fails.
	        */
	       public String setSolverClass(String name) {
	          String base = "org.opensourcephysics.numerics.";
	          String className = null;
	          name = name.trim().toLowerCase();
	          if (name.indexOf("euler") >= 0 ) {
	             if (name.indexOf("rich") >= 0) className = base+"rk.EulerRichardson";
	             else  className = base+"rk.Euler";
	          } else if (name.indexOf("verlet") >= 0) {
	             className = base+"symplectic.VelocityVerlet";
	          } else if (name.indexOf("runge") >= 0) {
	             className = base+"rk.RK4";
	          } else if (name.indexOf("rk4") >= 0) {
	             className = base+"rk.RK4";
	          } else if (name.indexOf("boga") >= 0) {
	             className = base+"rk.BogackiShampine23";
	          } else if (name.indexOf("cash") >= 0) {
	             className = base+"rk.CashKarp45";
	          } else if (name.indexOf("fehl") >= 0) {
	             if (name.indexOf("7") >= 0) className  = base+"rk.Fehlberg78";
	             else className = base+"rk.Fehlberg8";
	          } else if (name.indexOf("dorm") >= 0 || name.indexOf("dopri") >= 0) {
	             if (name.indexOf("8") >= 0) className  = base+"rk.Dopri853";
	             else className = base+"rk.Dopri5";
	          } else if (name.indexOf("radau") >= 0) {
	             className = base+"rk.Radau5";
	          } else if (name.indexOf("qss") >= 0) {
	             className = base+"qss.Qss3";
	          } else {
	             System.err.println("There is no solver with this name "+name);
	             return null;
	          }
	          try {
	             setSolverClass( Class.forName (className) );
	          } catch (Exception exc) {
	             exc.printStackTrace();
	          }
	          return className;
	       }

	       private void __instantiateSolver() {
	          // A fresh zeroed array makes every nonzero field count as changed, so the first step
	          // always reinitializes.
	          __state = new double[4];
	          __pushState();
	          try {
	             Class<?>[] constructorParams = new Class[]{ ODE.class };
	             Object[] constructorArgs = new Object[]{ this };
	             // The solver class must declare a constructor taking a single ODE. Otherwise the
	             // stack trace is printed and the event solver wraps whatever __solver held
	             // before.
	             Constructor<?> constructor = __solverClass.getDeclaredConstructor(constructorParams);
	             __solver = (ODESolverInterpolator) constructor.newInstance(constructorArgs);
	          } catch (Exception e) {
	             e.printStackTrace();
	          }
	          __eventSolver = new ODEInterpolatorEventSolver (__solver);
	          __mustInitialize = true;
	       }

	       public void setEnabled(boolean enabled) {
	         __isEnabled = enabled;
	       }

	       public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
	       public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }
	       public boolean isAccelerationIndependentOfVelocity() { return false; }

	       public void initializeSolver() {
	          // Upon initialization push state and reinitialize
	          __pushState();
	          __eventSolver.removeAllEvents();
	          __eventSolver.initialize(dt);// step-size
	          __eventSolver.setBestInterpolation(false);
	          __eventSolver.setMaximumInternalSteps(10000);
	          __eventSolver.setEstimateFirstStep(false);
	          // With exceptions off, integration failures surface only through getErrorCode, which
	          // __privateStep checks.
	          __eventSolver.setEnableExceptions(false);
	          __eventSolver.setTolerances(tol,tol);
	          __mustReinitialize = true;
	          __mustInitialize = false; // the solver has been initilizated!
	       }

	       /**
	        * Pushes the current state of the public variables into the solver.
	        * This method is called everytime the step() method is invoked.
	        */
	       private void __pushState() {
	          int index = 0;
	          // See if some parameter has changed.
	          if (__state[index] != omega1) __mustReinitialize = true;
	          __state[index++]=omega1;
	          if (__state[index] != omega2) __mustReinitialize = true;
	          __state[index++]=omega2;
	          if (__state[index] != I) __mustReinitialize = true;
	          __state[index++]=I;
	          if (__state[index] != t) __mustReinitialize = true;
	          __state[index++]=t;
	       }

	       public void resetSolver() {
	          __mustUserReinitialize = true;
	       }

	       /**
	        * Sets only the automatic flag. A pending user reset takes precedence in __privateStep
	        * and clears both.
	        */
	       public void automaticResetSolver() {
	          __mustReinitialize = true;
	       }

	       /**
	        * YES suppresses further error dialogs for this ODE instance until _resetModel builds a
	        * new one. CANCEL pauses the simulation, and NO just continues. Except when errors are
	        * ignored, the solver is reinitialized before the next step.
	        */
	       private void __errorAction() {   // An error detected inside the integration
	          if (__ignoreErrors) return;
	          System.err.println ( __eventSolver.getErrorMessage() );
	          int option = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),Simulation.getEjsString("ODEError.Continue"),Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
	          if (option == JOptionPane.YES_OPTION) __ignoreErrors = true;
	          else if (option == JOptionPane.CANCEL_OPTION) FixedTorqueDynamoAndMotor.this._pause();
	          __mustReinitialize = true;
	       }

	       public double step() { return __privateStep(false); }
	       public double solverStep() { return __privateStep(true); }

	       /**
	        * Returns 0 without advancing when the ODE is disabled or dt is 0. Step size, internal
	        * step and tolerances are reapplied every call so edits to dt or tol take effect on the
	        * next step.
	        */
	       private double __privateStep(boolean solverStep) {
	          if (!__isEnabled) return 0;
	          if (dt ==0) return 0;
	          if (__mustInitialize) initializeSolver();
	          __eventSolver.setStepSize(dt);
	          __eventSolver.setInternalStepSize(dt);
	          __eventSolver.setMaximumInternalSteps(10000);
	          __eventSolver.setTolerances(tol,tol);
	          // State must be pushed before any reinitialize so the solver restarts from the
	          // current field values.
	          __pushState();
	          // User reset takes precedence over the automatic one
	          if (__mustUserReinitialize) {
	             __eventSolver.userReinitialize();
	             __mustUserReinitialize = __mustReinitialize = false;
	             if (__eventSolver.getErrorCode() != 0) __errorAction();
	          }
	          // Now maybe normal or automatic reset
	          else if (__mustReinitialize) {
	             __eventSolver.reinitialize();
	             __mustReinitialize = false;
	             if (__eventSolver.getErrorCode() != 0) __errorAction();
	          }
	          // After the step the solver has written into __state, and the lines below copy it
	          // back to the public fields.
	          double x = (solverStep)? __eventSolver.maxStep() : __eventSolver.step();
	          // Update the state variables from the current state.
	          int index = 0;
	          omega1 = __state[index++];
	          omega2 = __state[index++];
	          I = __state[index++];
	          t = __state[index++];
	          if (__eventSolver.getErrorCode() != 0) __errorAction();
	          return x;
	       }

	       /**
	        * Returns the live array the solver writes into, not a copy.
	        */
	       public double[] getState() { return __state; }

	       /**
	        * State order is omega1, omega2, I, t, the same order __pushState writes and
	        * __privateStep reads back. The locals omega1, omega2 and I read the state passed in, not
	        * the fields of the same name.
	        */
	       public void getRate(double[] state,double[] rate) {
	        rate[rate.length-1] = 0.0; // force the rate in the t variable
	        int i=0;
	        double omega1=state[i++];
	        double omega2=state[i++];
	        double I=state[i++];
	        // now update the rate vector
	        i=0;
	        rate[i++] = (C - I*K*Math.tanh(I/(I0)))/(J);
	        rate[i++] = (I*K*Math.tanh((Is)/(I0)))/(J);
	        rate[i++] = ((omega1)*K*Math.tanh(I/(I0)) - R*I - (omega2)*K*Math.tanh((Is)/(I0)))/(L);
	        // The time slot always advances at rate 1, overriding the zero written above, so the
	        // solver carries t along with the other variables.
	        rate[i++] = 1;
	        // end of ODE
	       }

	  } // End of _ODE_evolution1
	  public void _constraints1() {
	   // Converts angular velocity to frequency: ω1 = 1.0 gives f1 ≈ 0.159, and ω2 = 2.0 gives f2
	   // ≈ 0.318.
	   f1 = omega1/twoPi;
	   f2 = omega2/twoPi;
	  }
	/**
	 * Restarts time at 0, clears plotted data and requests a user reset so the solver restarts
	 * from the current fields.
	 */
	public void clearOrbit() {
	t=0;
	_view.clearData();
	  _resetSolvers();
	}
	/**
	 * Presets change only parameters, never ω1, ω2 or I. They differ only in C and R: A uses
	 * 0.3/2.1, B uses 0.2/2.1 and Anharmonic uses 0.4/2.3. An unrecognised name leaves the
	 * parameters unchanged but still clears the orbit.
	 */
	public void selectConditions() {
	  if (initialConditions.equals("Chaotic A")) {
	    J=.000138;
	    L=0.11;
	    C=0.3;
	    K=0.17;
	    R=2.1;
	    I0=1.8;
	    Is=0.6;
	  }
	  else if (initialConditions.equals("Chaotic B")) {
	    J=.000138;
	    L=0.11;
	    C=0.2;
	    K=0.17;
	    R=2.1;
	    I0=1.8;
	    Is=0.6;
	  }
	  else if (initialConditions.equals("Anharmonic")) {
	    J=.000138;
	    L=0.11;
	    C=0.4;
	    K=0.17;
	    R=2.3;
	    I0=1.8;
	    Is=0.6;
	  }
	  clearOrbit();
	}

	  public void _method_for_omega1Field_action() {

	// Inverse of _constraints1: the field edits the frequency and ω is rebuilt from it, for
	// example f1 = 0.5 gives ω1 ≈ 3.14.
	omega1 = f1*twoPi;
	clearOrbit();
	  }

	  public void _method_for_omega2Field_action() {

	omega2 = f2*twoPi;
	clearOrbit();
	  }

	  public void _method_for_currentField_action() {

	clearOrbit();
	  }

	  public void _method_for_startStopButton_actionOn() {

	_play();
	  }

	  public void _method_for_startStopButton_actionOff() {

	_pause();
	  }

	  public void _method_for_stepButton_action() {

	_step();
	  }

	  public void _method_for_resetTime_action() {

	t = 0;
	clearOrbit();
	  }

	  public void _method_for_resetButton_action() {

	_reset();
	  }

	  public void _method_for_toolButton_action() {

	_view.showDataTool(_view.trajectoryTrail);
	  }

	  public void _method_for_IsField_action() {

	clearOrbit();
	  }

	  public void _method_for_cField_action() {

	clearOrbit();
	  }

	  public void _method_for_rField_action() {

	clearOrbit();
	  }

	  public void _method_for_experiment_action() {

	selectConditions();
	  }

	  public double _method_for_drawingPanel3D_minimumX() {

	// Axis bounds follow scale: with scale 50, X and Y start at −50 and Z reaches 100.
	return -scale;
	  }

	  public double _method_for_drawingPanel3D_minimumY() {

	return -scale;
	  }

	  public double _method_for_drawingPanel3D_maximumZ() {

	return 2*scale;
	  }

	  public double _method_for_trajectoryTrail_inputY() {

	// The absolute value keeps negative frequencies on the positive side of the plot.
	return Math.abs(f2);
	  }

	  public double _method_for_stateMarker_y() {

	return Math.abs(f2);
	  }

	  public void _method_for_stateMarker_dragAction() {

	clearOrbit();
	  }


}
