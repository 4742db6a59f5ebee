package org.colos.ejs.library;

/**
 * Stand-in for the client of a Moodle server, which does not run here: it keeps the server's
 * address and the simulation, and sends nothing.
 */
public class MoodleConnection {
  final String url;
  final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.url = applet.getParameter("MoodleURL");
    this.simulation = simulation;
  }
}
