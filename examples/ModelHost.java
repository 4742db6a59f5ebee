import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg.FixedTorqueDynamoAndMotor;
import users.dav.wc.chaos.FixedTorqueDynamoAndMotor_pkg.FixedTorqueDynamoAndMotorApplet;

/**
 * Does the part of a browser page that holds FixedTorqueDynamoAndMotorApplet, with the applet's
 * parameters given as name=value arguments; or, with -pane, the part of a launcher that places the
 * model's pane in a frame of its own.
 */
@SuppressWarnings("removal")
public class ModelHost {

  public static void main(String[] args) throws Exception {
    JFrame frame = new JFrame("Fixed Torque Dynamo and Motor");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    if (args.length > 0 && args[0].equals("-pane")) {
      frame.setContentPane(FixedTorqueDynamoAndMotor.getModelPane(new String[0], frame));
      frame.pack();
    } else {
      open(frame, args);
    }
    frame.setVisible(true);
  }

  /** Places the applet in the frame, through a stub with the code base and the parameters, and starts it. */
  public static FixedTorqueDynamoAndMotorApplet open(JFrame frame, String[] parameters) throws Exception {
    Map<String, String> values = new HashMap<>();
    for (String parameter : parameters) values.put(parameter.substring(0, parameter.indexOf('=')), parameter.substring(parameter.indexOf('=') + 1));
    URL codeBase = new File(".").toURI().toURL();
    FixedTorqueDynamoAndMotorApplet applet = new FixedTorqueDynamoAndMotorApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return values.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    frame.add(applet);
    frame.setSize(FixedTorqueDynamoAndMotor._getEjsAppletDimension());
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.init();
    applet.start();
    return applet;
  }
}
