package org.colos.ejs.library;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * Stand-in for the EJS runtime's simulation: runs the model in a Swing timer, keeps its view in
 * step with it, sets the view's texts through setViewLocale and offers the description page.
 */
public abstract class Simulation {
  public VideoUtil videoUtil;
  public Object eMersion;
  Model model;
  private View view;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private int stepsPerDisplay = 1;
  private boolean stepping;
  private final Timer timer = new Timer(100, e -> step());

  /** This stand-in finds its resources on the class path. */
  public static void setPathToLibrary(String path) { }

  public static String getEjsString(String key) {
    return ResourceBundle.getBundle("org.colos.ejs.library.resources.ejs").getString(key);
  }

  /** Nothing in this stand-in differs when run from the authoring tool. */
  public void setUnderEjs(boolean underEjs) { }

  /** This stand-in finds its resources on the class path. */
  public void setCodebase(URL codebase) { }

  /** This stand-in takes no arguments beyond those of the model's _common_initialization. */
  public void processArguments(String[] arguments) { }

  public void setModel(Model model) { this.model = model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { if (autoplay) play(); }
  public LauncherApplet initEmersion() { return model._getApplet(); }
  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean rebuild) {
    localeItem = item;
    setViewLocale();
  }

  /** Called once the subclass has set the texts: shows them, and the main window. */
  protected void setViewLocale() {
    update();
    view.getComponent(getMainWindow()).setVisible(true);
  }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  boolean isPlaying() { return timer.isRunning(); }
  void play() { timer.start(); }
  void pause() { timer.stop(); }

  /**
   * One frame; a frame that starts while another one waits (in the model's error dialog) is
   * skipped, and a frame ends early when the model pauses itself.
   */
  void step() {
    if (stepping) return;
    stepping = true;
    boolean playing = isPlaying();
    try {
      for (int i = 0; i < stepsPerDisplay && isPlaying() == playing; i++) model._stepModel();
      update();
    } finally {
      stepping = false;
    }
  }

  public void reset() {
    timer.stop();
    model._resetModel();
    model._initializeModel();
    update();
    view.clearData();
  }

  void initialize() {
    model._initializeModel();
    update();
  }

  void update() {
    model._updateModel();
    view.update();
  }

  /** The page is the one entry of a right-click menu on the main window. */
  public void addDescriptionPage(String name, int width, int height) {
    JPopupMenu menu = new JPopupMenu();
    menu.add(name).addActionListener(e -> {
      HtmlPageInfo info = model._getHtmlPageInfo(name, localeItem);
      try {
        JFrame window = new JFrame(info.getTitle());
        window.add(new JScrollPane(new JEditorPane(Simulation.class.getResource(info.getLink()))));
        window.setSize(width, height);
        window.setVisible(true);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    });
    Component main = view.getComponent(getMainWindow());
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      MouseEvent m = (MouseEvent) e;
      if (m.isPopupTrigger() && SwingUtilities.isDescendingFrom(m.getComponent(), main)) menu.show(m.getComponent(), m.getX(), m.getY());
    }, AWTEvent.MOUSE_EVENT_MASK);
  }
}
