package com.dh.opencv_qrcode;

/**
 * Stand-in for the OpenCV QR detector's matrix (a native library, not served here): a row-major
 * grid of values; i(row, col) gives one cell's channels. The stand-in detects nothing.
 */
public class Mat {
    private final double[][][] cells;

    public Mat(int rows, int cols) {
        cells = new double[rows][cols][1];
    }

    public double[] i(int row, int col) {
        return cells[row][col];
    }
}
