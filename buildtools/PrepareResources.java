/*
 * Turns AAR packages into inputs for a plain JVM build. Each AAR named in the order argument is
 * unpacked, its jar classes go into target/classes, and its res tree is patched in place and
 * scanned for ids. AARs that are not named go only to target/test-classes. The ids from every res
 * tree are written to a generated values file. aapt then gets the app's res, each AAR's res and
 * that generated tree as -S dirs, in that order, and produces the R sources and resources.ap_.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by the pom (java source launcher): unpacks the AARs that copy-dependencies put in
 * target/aars, puts their classes into target/classes (test-only ones into target/test-classes), makes their resources readable by Debian's
 * aapt 1, and runs aapt to make R and target/resources.ap_ for Robolectric.
 *
 * Arguments: basedir, build directory, the AAR names in -S order (dependents first), comma separated.
 */
public class PrepareResources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        // Each name is a file stem in target/aars, and this list's order fixes the order of the
        // AAR -S dirs later.
        List<String> order = Arrays.asList(args[2].split(","));
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar"), classes = target.resolve("classes");
        // The app's own res is first in the list, so it comes before every AAR's res on the aapt
        // command line.
        List<String> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res").toString()));
        // The TreeSets keep packages and ids sorted and unique, so ids.xml and --extra-packages
        // come out the same on every run.
        Set<String> packages = new TreeSet<>();
        Set<String> ids = new TreeSet<>();
        for (String name : order) {
            Path dir = unpacked.resolve(name);
            unzip(aars.resolve(name + ".aar"), dir, false);
            // Only .class entries are taken. When two jars hold the same class path, the one
            // unpacked later overwrites the first.
            for (Path jar : jars(dir)) unzip(jar, classes, true);
            // A missing manifest reads as empty text, so no package is added for that AAR.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
            if (m.find()) packages.add(m.group(1));
            Path res = dir.resolve("res");
            // An AAR with no res directory adds no -S entry and is neither patched nor scanned.
            if (Files.isDirectory(res)) {
                resDirs.add(res.toString());
                fixForAapt1(res);
                collectIds(res, ids);
            }
        }
        // The AARs that only the tests use (Robolectric's androidx.test ones) bring just classes.
        try (Stream<Path> s = Files.list(aars)) {
            // Every file in target/aars whose stem is not in the order list is handled as
            // test-only.
            for (Path aar : s.collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replace(".aar", "");
                if (order.contains(name)) continue;
                unzip(aar, unpacked.resolve(name), false);
                for (Path jar : jars(unpacked.resolve(name))) unzip(jar, target.resolve("test-classes"), true);
            }
        }
        // The app's ids join the AARs' ids, and duplicates collapse in the set. Example:
        // @+id/tv_title in a layout becomes <item type="id" name="tv_title"/> in ids.xml.
        collectIds(base.resolve("src/main/res"), ids);
        Path idDir = target.resolve("generated-res/values");
        Files.createDirectories(idDir);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) xml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idDir.resolve("ids.xml"), xml.append("</resources>\n"));
        // The -S entry is generated-res, the parent of values, and it goes last.
        resDirs.add(idDir.getParent().toString());
        // This runs after every AAR is read, so the app's own package stays out of
        // --extra-packages even if a library manifest declares it.
        packages.remove("com.cybero.nfc");

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -f overwrites earlier output, -m writes R.java under package directories in -J, and
        // --auto-add-overlay lets later -S dirs add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "21", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String res : resDirs) cmd.addAll(List.of("-S", res));
        cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString(),
                "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build console. A nonzero exit code fails the step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * classes.jar comes first, then every .jar in libs in listing order. The list is empty when
     * the AAR has neither.
     */
    static List<Path> jars(Path dir) throws IOException {
        List<Path> list = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) list.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(list::add);
            }
        return list;
    }

    /**
     * Directory entries are skipped because parents are created on demand. REPLACE_EXISTING lets a
     * rerun overwrite earlier output.
     */
    static void unzip(Path zip, Path to, boolean classesOnly) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (classesOnly && !e.getName().endsWith(".class"))) continue;
                Path out = to.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt 1 knows neither {@code <id name=..>} nor formats on android: attrs in declare-styleable. */
    static void fixForAapt1(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only files directly inside a values* directory, such as values or values-v21, are
            // rewritten.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String text = read(f);
                // Example: <id name="x"/> becomes <item type="id" name="x"/>, and <attr
                // format="color" name="android:textColor" loses only its format.
                String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
                // A file is written only when a rule matched, so untouched files keep their
                // timestamps.
                if (!fixed.equals(text)) Files.writeString(f, fixed);
            }
        }
    }

    /** Material's layouts refer to ids before they declare them, which aapt 1 refuses. */
    static void collectIds(Path res, Set<String> ids) throws IOException {
        if (!Files.isDirectory(res)) return;
        // Only declarations match: @+id/toolbar adds toolbar, while a plain @id/toolbar reference
        // is ignored.
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(res)) {
            // Every .xml file under res is scanned, not only layouts.
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = id.matcher(read(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
    }

    static String read(Path f) throws IOException {
        // Reads as UTF-8. A missing file gives empty text instead of an exception.
        return Files.exists(f) ? new String(Files.readAllBytes(f), StandardCharsets.UTF_8) : "";
    }
}
