package org.opensourcephysics.tools;

/** Stand-in for the OSP data tool registry: the tool to which views hand their data. */
public abstract class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData theTool) { tool = theTool; }
  public static ToolForData getTool() { return tool; }

  /** Shows the rows of data, in columns of those names. */
  public abstract void show(String[] columns, double[][] rows);
}
