package org.colos.ejs.library;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the library's trails and markers, drawn by a DrawingPanel: a trail keeps each new
 * point that its element hands it, a marker only shows the current one.
 */
public class Trail {
  final boolean marker;
  final double[] point = new double[3];
  final String[] labels = { "x", "y", "z" };
  private final List<double[]> points = new ArrayList<>();
  private double[] last;
  public boolean visible = true;
  Color color = Color.BLACK;
  Runnable dragged;

  public Trail(boolean marker) { this.marker = marker; }

  /** A trail adds its point when it has moved since the last one that it was handed. */
  synchronized void add() {
    if (marker || Arrays.equals(last, point)) return;
    last = point.clone();
    points.add(last);
  }

  synchronized void clear() { points.clear(); }

  public synchronized double[][] points() {
    return marker ? new double[][] { point.clone() } : points.toArray(new double[0][]);
  }
}
