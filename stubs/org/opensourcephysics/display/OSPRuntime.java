package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Stand-in for the OSP runtime settings that this program uses. */
public class OSPRuntime {
  /** The translation, video and export tools, which this stand-in does not have. */
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadExportTool = true;

  /** No launcher loads this stand-in. */
  public static boolean isLauncherMode() { return false; }

  /** Sets the installed look and feel of that name, with its own window decorations or the system's. */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (!info.getName().equalsIgnoreCase(name)) continue;
      try {
        UIManager.setLookAndFeel(info.getClassName());
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
