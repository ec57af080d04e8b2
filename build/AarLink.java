// Build helper, run by exec-maven-plugin: unpacks the AARs that maven-dependency-plugin listed,
// copies their classes onto the class path, and runs Debian's aapt to make R and the resource apk.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarLink {
    public static void main(String[] args) throws Exception {
        // args[0] is the build output directory that holds both AAR list files; args[1] is passed
        // to aapt as the -I include.
        Path target = Paths.get(args[0]);
        List<String> main = read(target.resolve("aars-main.txt"));
        List<String> test = read(target.resolve("aars-test.txt"));
        // Dropping every main AAR from the test list means an archive used in both scopes is
        // unpacked once, into classes; test-only AARs go to test-classes and add no -S entry.
        test.removeAll(main);
        // -m with -J makes aapt write R sources; each AAR with a res folder later appends its own
        // -S after src/main/res, and --auto-add-overlay lets those folders add new resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", args[1],
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        List<String> packages = new ArrayList<>();
        for (String aar : main) {
            Path dir = unpack(aar, target, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                cmd.add("-S");
                cmd.add(dir.resolve("res").toString());
                // Only the first package attribute found by the regex counts; a manifest without
                // one still adds its resources but no extra R package.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        for (String aar : test) unpack(aar, target, target.resolve("test-classes"));
        // aapt also emits an R class under each colon-joined library package; with none, the value
        // is an empty string.
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Files.createDirectories(target.resolve("generated-sources/r"));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }

    static List<String> read(Path list) throws IOException {
        String text = Files.readString(list).trim();
        // Blank files give an empty list rather than one empty entry, and the list stays mutable
        // because main calls removeAll on it.
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(File.pathSeparator)));
    }

    /** Unzips one AAR under target/aars, its jars into classes, and rewrites what aapt v1 rejects. */
    static Path unpack(String aar, Path target, Path classes) throws IOException {
        // The unpack directory is keyed by the AAR's file name alone, not its full path.
        Path dir = target.resolve("aars").resolve(Paths.get(aar).getFileName().toString());
        extract(new FileInputStream(aar), dir, null);
        if (Files.exists(dir.resolve("classes.jar"))) {
            extract(new FileInputStream(dir.resolve("classes.jar").toFile()), classes, ".class");
        }
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                for (Path jar : jars) extract(new FileInputStream(jar.toFile()), classes, ".class");
            }
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (var files = Files.walk(res)) {
                for (Path xml : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String text = Files.readString(xml);
                    // For example, <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                    // format="color" name="android:textColor"/> loses its format.
                    String fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                            .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                    // Any folder starting with layout, such as layout-land, turns @id/ references
                    // into @+id/, so aapt declares the id where it is used.
                    if (xml.getParent().getFileName().toString().startsWith("layout")) {
                        fixed = fixed.replace("\"@id/", "\"@+id/");
                    }
                    // A file is rewritten only when a replacement matched.
                    if (!fixed.equals(text)) Files.writeString(xml, fixed);
                }
            }
        }
        return dir;
    }

    /**
     * A null suffix copies every file entry, while ".class" keeps only classes; a later entry with
     * the same name replaces the earlier file.
     */
    static void extract(InputStream in, Path to, String suffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))) continue;
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads the zip stream only to the end of the current entry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
