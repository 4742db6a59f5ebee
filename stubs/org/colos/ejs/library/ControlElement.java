/*
 * Keeps each property of one wrapped object and applies it according to the object's type.
 * setProperty applies a literal value at once, while a value of the form %name% is stored and
 * re-read from the model on each update(). User input flows the other way: a listener writes the
 * new value to the linked variable through changed(), then act() calls the named model method and
 * updates the simulation, which in turn calls update() on every element of the view.
 */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Stand-in for the EJS runtime's view elements: one element that wraps a Swing component, a trail
 * or a drawing panel and applies each property by the kind of object that it wraps. A value
 * written as %name% follows the model's variable, or its method when the name ends with "()";
 * an action names the model's method that the element runs.
 */
public class ControlElement {
  private final View view;
  Object object;
  private final Map<String, String> properties = new LinkedHashMap<>();
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
  private boolean editing, updating;

  ControlElement(View view, Object object) {
    this.view = view;
    this.object = object;
    if (object instanceof JTextField) {
      JTextField field = (JTextField) object;
      field.addKeyListener(new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) { editing = e.getKeyChar() != '\n'; }
      });
      field.addActionListener(e -> {
        editing = false;
        try {
          changed("value", Double.parseDouble(field.getText()));
          act("action");
        } catch (NumberFormatException ex) {
          update();
        }
      });
    } else if (object instanceof AbstractButton) {
      AbstractButton button = (AbstractButton) object;
      button.addActionListener(e -> {
        changed("value", button.isSelected());
        act(!properties.containsKey("actionOn") ? "action" : button.isSelected() ? "actionOn" : "actionOff");
      });
    } else if (object instanceof JComboBox) {
      JComboBox<?> combo = (JComboBox<?>) object;
      combo.addActionListener(e -> {
        // apply() sets updating while it changes the box, so that removeAllItems, addItem and
        // setSelectedItem, which can fire this listener, neither write back to the model nor run
        // the action.
        if (updating) return;
        changed("value", combo.getSelectedItem());
        act("action");
      });
    } else if (object instanceof Window) {
      ((Window) object).addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent e) {
          changed("visible", false);
          act(null);
        }
      });
    } else if (object instanceof Trail) {
      ((Trail) object).dragged = () -> {
        for (int i = 0; i < 3; i++) changed("xyz".substring(i, i + 1), ((Trail) object).point[i]);
        act("dragAction");
      };
    }
  }

  public ControlElement setProperty(String key, String value) {
    properties.put(key, value);
    if (!value.startsWith("%")) apply(key, value);
    return this;
  }

  /** The object that the element wraps. */
  public Object object() { return object; }

  void update() {
    for (Map.Entry<String, String> property : properties.entrySet()) {
      String link = link(property.getKey());
      if (link != null) apply(property.getKey(), view.read(link));
    }
    if (object instanceof Trail) ((Trail) object).add();
    if (object instanceof DrawingPanel) ((DrawingPanel) object).repaint();
  }

  private String link(String key) {
    String value = properties.get(key);
    return value != null && value.startsWith("%") ? value.substring(1, value.length() - 1) : null;
  }

  /** The user changed the value of a property: its variable, if it names one, follows. */
  private void changed(String key, Object value) {
    String link = link(key);
    if (link != null && !link.endsWith("()")) view.write(link, value);
  }

  /** Runs the model's method for the action, if there is one, and updates the simulation. */
  private void act(String key) {
    String method = properties.get(key);
    if (method != null) view.read(method);
    view.simulation.update();
  }

  /** The library's way of writing Greek letters and subscripts, as plain text. */
  static String tex(String text) {
    return text.replace("$\\Omega$", "\u03a9").replace("$\\omega$", "\u03c9").replaceAll("_\\{(.*?)\\}", "$1");
  }

  private static double number(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  private void apply(String key, Object value) {
    String text = String.valueOf(value);
    updating = true;
    try {
      switch (key) {
        case "text":
          if (object instanceof JLabel) ((JLabel) object).setText(tex(text));
          else ((AbstractButton) object).setText(tex(text));
          break;
        case "tooltip":
          ((JComponent) object).setToolTipText(text);
          break;
        case "format":
          format = new DecimalFormat(text, DecimalFormatSymbols.getInstance(Locale.US));
          break;
        case "size":
          String[] size = text.split(",");
          Component component = (Component) object;
          Dimension preferred = component.getPreferredSize(), given = new Dimension(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
          if (component instanceof Window) component.setSize(given);
          else component.setPreferredSize(new Dimension(given.width > 0 ? given.width : preferred.width, given.height > 0 ? given.height : preferred.height));
          break;
        case "position": // a border layout forgets the centre that a later child took over, so it gets it back
          Container parent = ((Component) object).getParent();
          parent.add((Component) object, text);
          for (Component child : parent.getComponents()) {
            if (((BorderLayout) parent.getLayout()).getConstraints(child) == null) parent.add(child);
          }
          break;
        case "title":
          if (object instanceof Frame) ((Frame) object).setTitle(text);
          else if (object instanceof Dialog) ((Dialog) object).setTitle(text);
          break;
        case "exit":
          if (object instanceof JFrame && Boolean.parseBoolean(text)) ((JFrame) object).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          break;
        case "image":
        case "imageOn":
          ((AbstractButton) object).setIcon(new ImageIcon(ControlElement.class.getResource(text)));
          break;
        case "imageOff":
          ((AbstractButton) object).setSelectedIcon(new ImageIcon(ControlElement.class.getResource(text)));
          break;
        case "options":
          JComboBox<String> combo = (JComboBox<String>) object;
          combo.removeAllItems();
          for (String option : text.split(";")) combo.addItem(option);
          break;
        case "value":
          if (object instanceof JTextField) {
            if (!editing) ((JTextField) object).setText(format.format(number(value)));
          } else if (object instanceof AbstractButton) ((AbstractButton) object).setSelected((Boolean) value);
          else ((JComboBox<?>) object).setSelectedItem(value);
          break;
        case "visible":
          if (object instanceof Trail) ((Trail) object).visible = (Boolean) value;
          else ((Component) object).setVisible((Boolean) value);
          break;
        case "color":
          ((Trail) object).color = Color.decode(text);
          break;
        case "x":
        case "y":
        case "z":
          ((Trail) object).point[key.charAt(0) - 'x'] = number(value);
          break;
        case "xLabel":
        case "yLabel":
        case "zLabel":
          ((Trail) object).labels[key.charAt(0) - 'x'] = tex(text);
          break;
        case "titleX":
        case "titleY":
          ((DrawingPanel) object).titles[key.charAt(5) - 'X'] = tex(text);
          break;
        case "axesLabels":
          System.arraycopy(tex(text).split(","), 0, ((DrawingPanel) object).titles, 0, 3);
          break;
        case "minimumX":
        case "minimumY":
        case "minimumZ":
        case "maximumX":
        case "maximumY":
        case "maximumZ":
          DrawingPanel panel = (DrawingPanel) object;
          (key.startsWith("min") ? panel.minimum : panel.maximum)[key.charAt(7) - 'X'] = number(value);
          break;
        default: // an action, kept for act()
      }
    } finally {
      updating = false;
    }
  }
}
