/*
 * Holds a single permission string constant inside a nested static class, following the naming of
 * a generated manifest class.
 */
package com.valretra.collage.photo.editor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.valretra.collage.photo.editor.permission.C2D_MESSAGE";
    }
}
