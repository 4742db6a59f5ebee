package org.opensourcephysics.tools;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** Stand-in for the OSP data tool: shows the data that it is handed as a table, in a window of its own. */
public class ToolForDataFull extends ToolForData {
  @Override
  public void show(String[] columns, double[][] rows) {
    JFrame frame = new JFrame("Data Tool");
    frame.add(new JScrollPane(new JTable(new AbstractTableModel() {
      @Override
      public int getRowCount() { return rows.length; }
      @Override
      public int getColumnCount() { return columns.length; }
      @Override
      public String getColumnName(int column) { return columns[column]; }
      @Override
      public Object getValueAt(int row, int column) { return rows[row][column]; }
    })));
    frame.pack();
    frame.setVisible(true);
  }
}
