/*
 * Rewrites every class file under the folder named by the first argument, replacing
 * support-library type names with their AndroidX ones in place. main builds an ordered table of
 * name prefixes and wraps it in an ASM Remapper. It collects the .class paths, then feeds each
 * file through ClassReader, ClassRemapper and ClassWriter and overwrites it with the result. The
 * prefix table is the only state the remapper reads.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites, in place, the class files under a folder from the old support library to AndroidX, as Android's
 * Jetifier does: SmartRefreshLayout's published jars still name android.support classes.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        // LinkedHashMap keeps insertion order, and map returns on the first prefix that matches. A
        // whole-class entry must therefore come before its package prefix:
        // android/support/v4/view/ViewPager hits the ViewPager entry, not the generic v4/view/
        // one.
        Map<String, String> names = new LinkedHashMap<>();
        names.put("android/support/annotation/", "androidx/annotation/");
        names.put("android/support/v4/app/", "androidx/fragment/app/");
        names.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        names.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        names.put("android/support/v4/view/", "androidx/core/view/");
        names.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        names.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        names.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        names.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> entry : names.entrySet()) {
                    if (name.startsWith(entry.getKey())) {
                        // Only the matched prefix is swapped and the rest of the name is kept, so
                        // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
                        // A class prefix also catches its inner classes, such as
                        // RecyclerView$Adapter.
                        return entry.getValue() + name.substring(entry.getKey().length());
                    }
                }
                return name;
            }
        };
        List<Path> classes;
        // The walk is collected into a list and its stream closed before any file is rewritten.
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path path : classes) {
            // With flags 0, the writer recomputes neither frames nor maximum sizes. The reader's
            // values are written back with only the names remapped.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(path)).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}
