/*
 * Holds the name of a custom C2D_MESSAGE permission as a string constant that code can use.
 */
package com.ZalvaVex.nature.leaf.beautiful.background.wallpapers;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ZalvaVex.nature.leaf.beautiful.background.wallpapers.permission.C2D_MESSAGE";
  }
}
