package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the EJS runtime's applet: a Swing applet that holds a model and shows a window of
 * its view inside the page.
 */
@SuppressWarnings("removal")
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /** Moves the content of the named window into the applet; the window itself is never shown. */
  public void captureWindow(Model model, String name) {
    ControlElement element = model._getView().getElement(name);
    if (element.object instanceof RootPaneContainer) element.object = ((RootPaneContainer) element.object).getContentPane();
    setContentPane((Container) element.object);
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }
}
