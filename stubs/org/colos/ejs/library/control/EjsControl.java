package org.colos.ejs.library.control;

/** Stand-in for the EJS runtime's control: its windows open on the one screen that there is. */
public class EjsControl {
  public static void setDefaultScreen(int screen) { }
}
