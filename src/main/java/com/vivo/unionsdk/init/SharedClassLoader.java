/*
 * Dex class loader that sends every class under com.vivo.unionsdk.open to a separately set parent
 * loader and loads other classes itself first. This lets code loaded here use the same shared open
 * types as the parent loader.
 */
package com.vivo.unionsdk.init;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

/**
 * com.vivo.unionsdk.open包下的类交给parentLoader加载，其余类优先由自身加载，找不到时再交给parentLoader。
 */
public class SharedClassLoader extends DexClassLoader {
    private ClassLoader parentLoader;
    public SharedClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    /**
     * Must be set before loading starts. While it is null, open classes go through the normal
     * DexClassLoader path.
     */
    public void setParentLoader(ClassLoader parentLoader) {
        this.parentLoader = parentLoader;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve){
        try {
            if (parentLoader != null && !TextUtils.isEmpty(name) && name.startsWith("com.vivo.unionsdk.open")) {
                 return parentLoader.loadClass(name);
            } else {
                try {
                    // Uses the standard DexClassLoader lookup, and any failure falls back to
                    // parentLoader.
                    return super.loadClass(name, resolve);
                } catch (Throwable e) {
                    LOG.d("SharedClassLoader", "loadClass, not found use origin class loader, class = " + name);
                    return parentLoader.loadClass(name);
                }
            }
        } catch (Throwable throwable) {
            // Throws the original failure unchanged, such as ClassNotFoundException, instead of
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
