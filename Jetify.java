// Run by aapt.sh on the classes of an AAR built against the old support library (as Jetifier does in a
// Gradle build): renames the android.support classes that they name to their AndroidX names, in the
// constant pool of each class file under the given folders. Usage: java Jetify.java DIR...
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

/**
 * Each pair is applied in order with String.replace, so it rewrites every occurrence inside a
 * constant: the descriptor Landroid/support/v4/view/ViewPager; becomes
 * Landroidx/viewpager/widget/ViewPager;. No replacement contains android/support, so a later pair
 * never matches an earlier pair's output.
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Walks each argument folder recursively and writes a class file back only when rewrite
     * returns bytes, so files with nothing to rename are left untouched.
     */
    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                // The stream is turned into an Iterable so that a plain loop can run the checked
                // IOException of reading and writing straight out of main, which a lambda could
                // not.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] in = Files.readAllBytes(p);
                    byte[] out = rewrite(in);
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    /** The class file with its Utf8 constants renamed, or null when nothing changed. */
    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        // The extra 256 bytes are only an initial capacity; the buffer grows if renamed constants
        // need more.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The pool count is one more than the number of slots, which are numbered from 1, so the
        // loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the class file's two-byte length and modified
                    // UTF-8, so a longer name just shifts later bytes; entries refer to each other
                    // by index, not by offset.
                    String s = in.readUTF();
                    String r = s;
                    for (String[] m : MAP) r = r.replace(m[0], m[1]);
                    changed |= !r.equals(s);
                    out.writeUTF(r);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants take two slots, so the next index is skipped.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag's length can't be known, so nothing after it could be read.
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        if (!changed) return null;
        // Everything after the pool (flags, fields, methods, attributes) is copied byte for byte;
        // names there are pool indexes, which are unchanged.
        in.transferTo(out);
        out.flush();
        return bos.toByteArray();
    }
}
