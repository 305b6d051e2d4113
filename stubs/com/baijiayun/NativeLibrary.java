// Stand-in for the media engine's native library loader: the engine library is not rebuilt, so loading fails and isLoaded() stays false.
package com.baijiayun;

public class NativeLibrary {
    public interface Loader {
        boolean load(String name);
    }

    public static class DefaultLoader implements Loader {
        @Override
        public boolean load(String name) {
            try {
                System.loadLibrary(name);
                return true;
            } catch (UnsatisfiedLinkError e) {
                return false;
            }
        }
    }

    private static boolean loaded;

    public static synchronized void initialize(Loader loader, String libraryName) {
        if (!loaded) loaded = loader.load(libraryName);
    }

    public static synchronized boolean isLoaded() { return loaded; }
}
