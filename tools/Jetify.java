/*
 * Rewrites class files under the directory given as the first argument so that references to the
 * listed android.support types point at their androidx or Material names. Files.walk visits every
 * .class file, and a byte-level text check skips those that never mention android/support/. The
 * rest go through ASM's ClassRemapper driven by REMAPPER, which uses the MAP prefixes and collects
 * any support name it cannot map in UNMAPPED. A rewritten file replaces the original in place, and
 * a summary plus any leftover unmapped names are printed at the end.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.commons.ClassRemapper;
import jdk.internal.org.objectweb.asm.commons.Remapper;

/**
 * Poor man's Jetifier: rewrites android.support.* references of pre-AndroidX AARs
 * (io.github.scwang90 refresh-*, rxbus) to their androidx names, in place, in a class directory.
 * Run: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED
 *           --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED tools/Jetify.java DIR
 */
public class Jetify {
  /**
   * Keys are prefixes tried in insertion order, and the first one a name starts with wins, with
   * the rest of the name kept: android/support/v4/view/ViewPager$OnPageChangeListener becomes
   * androidx/viewpager/widget/ViewPager$OnPageChangeListener.
   */
  static final Map<String, String> MAP = new LinkedHashMap<>();
  static {
    MAP.put("android/support/annotation/", "androidx/annotation/");
    MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
    MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
    MAP.put("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling");
    MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
    MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
    MAP.put("android/support/v4/view/animation/", "androidx/interpolator/view/animation/");
    MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
    MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
    MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
  }

  /**
   * A TreeSet, so the final warning lists each name once and in sorted order.
   */
  static final Set<String> UNMAPPED = new TreeSet<>();

  static final Remapper REMAPPER = new Remapper() {
    @Override public String map(String name) {
      for (Map.Entry<String, String> e : MAP.entrySet()) {
        if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
      }
      if (name.startsWith("android/support/")) UNMAPPED.add(name);
      return name;
    }
  };

  public static void main(String[] args) throws IOException {
    // A one-element array because the forEach lambda cannot assign a local variable.
    int[] count = {0};
    Path root = Path.of(args[0]);
    try (Stream<Path> files = Files.walk(root)) {
      files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
        try {
          byte[] in = Files.readAllBytes(p);
          // ISO-8859-1 turns each byte into exactly one char, so ASCII class names in the constant
          // pool appear verbatim as substrings.
          String text = new String(in, StandardCharsets.ISO_8859_1);
          if (!text.contains("android/support/")) return;
          ClassReader reader = new ClassReader(in);
          // Flag 0 makes ASM compute neither max stack sizes nor frames, which is enough here
          // because renaming types leaves them unchanged.
          ClassWriter writer = new ClassWriter(0);
          reader.accept(new ClassRemapper(writer, REMAPPER), 0);
          // A class that mentions only unmapped support names is not written back, but visiting it
          // has already recorded those names in UNMAPPED.
          if (MAP.keySet().stream().anyMatch(text::contains)) {
            Files.write(p, writer.toByteArray());
            count[0]++;
          }
        } catch (IOException e) {
          // Wrapped because the lambda cannot throw a checked exception, so a failed read or write
          // stops the whole walk.
          throw new RuntimeException(e);
        }
      });
    }
    // androidx.core itself ships a few android.support.v4.* classes (AIDL): those are fine
    UNMAPPED.removeIf(n -> Files.exists(root.resolve(n.replaceAll("[$].*", "") + ".class")));
    System.out.println("jetify: rewrote " + count[0] + " classes in " + root);
    if (!UNMAPPED.isEmpty()) System.out.println("jetify: WARNING unmapped support classes: " + UNMAPPED);
  }
}
