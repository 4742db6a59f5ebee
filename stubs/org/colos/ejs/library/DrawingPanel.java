/*
 * Draws its trails inside a box whose bounds come from minimum and maximum, placing a point's
 * fraction along each axis between 40-pixel margins. With threeD, the y fraction shifts the point
 * right and up by up to 0.4 of the box, which turns the box into an oblique cube. A flat plot
 * recomputes its x and y bounds from the visible points on every paint. Pressing within 8 pixels
 * of a marker lets a drag move it across the picture while its y depth stays fixed.
 */
package org.colos.ejs.library;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * Stand-in for the library's plotting panel and 3D drawing panel, which draws its trails and
 * markers. A plot is scaled to the data of its shown trails; a 3D panel is a fixed oblique view of
 * the box that its bounds give, its y axis leaning into the picture. A marker can be dragged
 * across the picture, at its own depth.
 */
public class DrawingPanel extends JPanel {
  private static final int MARGIN = 40;
  final List<Trail> trails = new ArrayList<>();
  public final double[] minimum = new double[3], maximum = { 1, 1, 1 };
  final String[] titles = { "", "", "" };
  private final double lean;
  private final int up;
  private Trail dragged;

  public DrawingPanel(boolean threeD) {
    lean = threeD ? 0.4 : 0;
    up = threeD ? 2 : 1;
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        dragged = null;
        for (Trail trail : trails) if (trail.marker && screen(trail.point).distance(e.getPoint()) < 8) dragged = trail;
      }

      @Override
      public void mouseDragged(MouseEvent e) {
        if (dragged == null) return;
        double[] p = dragged.point;
        double depth = lean * fraction(p, 1);
        p[0] = minimum[0] + ((e.getX() - MARGIN) / width() * (1 + lean) - depth) * (maximum[0] - minimum[0]);
        p[up] = minimum[up] + ((getHeight() - MARGIN - e.getY()) / height() * (1 + lean) - depth) * (maximum[up] - minimum[up]);
        dragged.dragged.run();
      }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  private double width() { return getWidth() - 2 * MARGIN; }
  private double height() { return getHeight() - 2 * MARGIN; }
  private double fraction(double[] p, int axis) { return (p[axis] - minimum[axis]) / (maximum[axis] - minimum[axis]); }

  private Point2D screen(double[] p) {
    double depth = lean * fraction(p, 1);
    return new Point2D.Double(MARGIN + (fraction(p, 0) + depth) / (1 + lean) * width(),
        getHeight() - MARGIN - (fraction(p, up) + depth) / (1 + lean) * height());
  }

  private double[] corner(int bits) {
    double[] p = new double[3];
    for (int i = 0; i < 3; i++) p[i] = (bits >> i & 1) == 0 ? minimum[i] : maximum[i];
    return p;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    List<double[][]> shown = new ArrayList<>();
    for (Trail trail : trails) shown.add(trail.visible ? trail.points() : new double[0][]);
    if (lean == 0) {
      for (int i = 0; i < 2; i++) {
        minimum[i] = Double.POSITIVE_INFINITY;
        maximum[i] = Double.NEGATIVE_INFINITY;
        for (double[][] points : shown) for (double[] p : points) {
          minimum[i] = Math.min(minimum[i], p[i]);
          maximum[i] = Math.max(maximum[i], p[i]);
        }
        if (minimum[i] > maximum[i]) minimum[i] = maximum[i] = 0;
        if (minimum[i] == maximum[i]) maximum[i] = minimum[i] + 1;
      }
      g.setColor(Color.DARK_GRAY);
      for (int i = 0; i < 2; i++) {
        Point2D low = screen(corner(0)), high = screen(corner(1 << i));
        g.drawString(String.format(Locale.US, "%.3g", minimum[i]), (int) low.getX() - (i == 0 ? 0 : MARGIN - 2), (int) low.getY() + (i == 0 ? 14 : 0));
        g.drawString(String.format(Locale.US, "%.3g", maximum[i]), (int) high.getX() - (i == 0 ? 20 : MARGIN - 2), (int) high.getY() + (i == 0 ? 14 : 10));
      }
    }
    g.setColor(Color.GRAY);
    for (int bits = 0; bits < 8; bits++) {
      for (int i = 0; i < 3; i++) {
        if ((bits >> i & 1) == 1) continue;
        Point2D a = screen(corner(bits)), b = screen(corner(bits | 1 << i));
        g.drawLine((int) a.getX(), (int) a.getY(), (int) b.getX(), (int) b.getY());
      }
    }
    g.setColor(Color.BLACK);
    for (int i = 0; i < 3; i++) {
      Point2D end = screen(corner(1 << i));
      g.drawString(titles[i], (int) end.getX() + 4, (int) end.getY() - 4);
    }
    for (int t = 0; t < trails.size(); t++) {
      Trail trail = trails.get(t);
      g.setColor(trail.color);
      Point2D last = null;
      for (double[] p : shown.get(t)) {
        Point2D next = screen(p);
        if (trail.marker) g.fillOval((int) next.getX() - 5, (int) next.getY() - 5, 10, 10);
        else if (last != null) g.drawLine((int) last.getX(), (int) last.getY(), (int) next.getX(), (int) next.getY());
        last = next;
      }
    }
  }
}
