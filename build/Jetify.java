/*
 * Rewrites, in place, every .class file under each folder named on the command line so that old
 * support-library type names become their AndroidX names. One Remapper is built once in main.
 * ASM's ClassRemapper applies it to each class, so each type reference in the class passes through
 * map(). The class-name table is consulted before the package table.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points classes (SmartRefreshLayout's) built against the old Android support library at their AndroidX equivalents, as
 * Android's build does for such libraries: java -cp <asm jars> build/Jetify.java <class folder>...
 */
public class Jetify {
    /**
     * Whole-class renames, keyed by the outer class name so that nested classes follow their outer
     * class. Because this table is checked first, ViewPager goes to androidx/viewpager instead of
     * falling under the v4/view package rule.
     */
    private static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));
    /**
     * Prefix renames for whole packages, applied to the full name with any '$' tail included. For
     * example, android/support/annotation/NonNull becomes androidx/annotation/NonNull.
     */
    private static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/view/", "androidx/core/view/");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Example: android/support/v7/widget/RecyclerView$ViewHolder splits at the first
                // '$' into the outer RecyclerView name and the rest "$ViewHolder". It maps to
                // androidx/recyclerview/widget/RecyclerView$ViewHolder.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String rest = inner < 0 ? "" : name.substring(inner);
                if (CLASSES.containsKey(outer)) {
                    return CLASSES.get(outer) + rest;
                }
                for (Map.Entry<String, String> p : PACKAGES.entrySet()) {
                    if (name.startsWith(p.getKey())) {
                        return p.getValue() + name.substring(p.getKey().length());
                    }
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The walk is collected into a list, and its stream is closed, before any file is
            // rewritten.
            try (Stream<Path> files = Files.walk(Path.of(dir))) {
                classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                // Flag 0 on both the reader and the writer keeps the existing frames and stack
                // sizes, since renaming types leaves the bytecode's shape alone. A second run
                // changes nothing, because AndroidX names match neither table.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(Files.readAllBytes(file)).accept(new ClassRemapper(writer, remapper), 0);
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
