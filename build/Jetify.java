/*
 * Finds each AAR in the folder named by the first argument whose classes.jar still mentions the
 * support library's packages. It rewrites that AAR with the jetifier processor into a sibling file
 * and then moves the result over the original. AARs without such references are never touched, so
 * running it a second time changes nothing more.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Rewrites, in place, each AAR in the given folder that still refers to the support library, so
 * that it uses androidx as the rest of the build does (what Android's jetifier does in a Gradle
 * build). Run by Maven before aapt: java -cp <jetifier-processor> build/Jetify.java target/aar
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        // Only the folder's direct entries whose names end in .aar are taken, and subfolders are
        // not searched.
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"))) {
            if (!usesSupportLibrary(aar)) continue;
            File out = new File(aar.getPath() + ".jetified");
            processor.transform(Collections.singleton(new FileMapping(aar, out)), true);
            // The rewrite goes to a separate file first, so the original is replaced only after
            // transform has returned without throwing.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static boolean usesSupportLibrary(File aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            var entry = zip.getEntry("classes.jar");
            if (entry == null) return false;
            try (ZipInputStream classes = new ZipInputStream(zip.getInputStream(entry))) {
                while (classes.getNextEntry() != null) {
                    // ISO-8859-1 maps every byte to exactly one char, so the binary class file can
                    // be searched as text. Class files name types with slashes, as in
                    // android/support/.
                    if (new String(classes.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
                }
            }
            return false;
        }
    }
}
