package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedHashMap;
import java.util.Map;

import org.opensourcephysics.tools.ToolForData;

/**
 * Stand-in for the EJS runtime's view: its elements by name, each kept in step with the model's
 * variables and methods that it names.
 */
public class View {
  final Simulation simulation;
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();

  public View(Simulation simulation) { this.simulation = simulation; }

  /** Adds an element inside its parent: a component in a container, a trail in a drawing panel. */
  public ControlElement addElement(Object object, String name, String parentName) {
    if (parentName != null) {
      Object parent = getElement(parentName).object;
      if (object instanceof Trail) ((DrawingPanel) parent).trails.add((Trail) object);
      else ((Container) parent).add((Component) object);
    }
    ControlElement element = new ControlElement(this, object);
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) { return (Component) getElement(name).object; }

  public void update() {
    for (ControlElement element : elements.values()) element.update();
  }

  public void clearData() {
    for (ControlElement element : elements.values()) {
      if (element.object instanceof Trail) ((Trail) element.object).clear();
    }
  }

  public void showDataTool(Trail trail) {
    ToolForData.getTool().show(trail.labels, trail.points());
  }

  /** Reads a variable of the model, or calls its method when the name ends with "()". */
  Object read(String name) {
    Model model = simulation.model;
    try {
      if (name.endsWith("()")) return model.getClass().getMethod(name.substring(0, name.length() - 2)).invoke(model);
      return model.getClass().getField(name).get(model);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name, e);
    }
  }

  void write(String name, Object value) {
    try {
      simulation.model.getClass().getField(name).set(simulation.model, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(name, e);
    }
  }
}
