/*
 * Exposes the app-specific permission name as a constant string for code references.
 */
package fr.welralin.androidrtc;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.app.permission.C2D_MESSAGE";
  }
}
