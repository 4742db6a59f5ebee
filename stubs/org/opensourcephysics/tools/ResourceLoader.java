package org.opensourcephysics.tools;

/** Stand-in for the OSP resource loader: this program's resources are all on the class path. */
public class ResourceLoader {
  public static void addAppletSearchPath(String path) { }
  public static void addSearchPath(String path) { }
}
