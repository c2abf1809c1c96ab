/*
 * Build step (run by Maven at generate-sources): does what the Android Gradle plugin does for the app on a phone
 * build, with Debian's aapt. Unpacks the AARs that Maven copied to target/aar-files (classes to target/classes) and
 * target/aar-test-files (classes to target/test-classes), makes their resources readable by aapt1, compiles the
 * app's and the libraries' resources into target/resources.apk and the app's R class, and writes each library's
 * R class with the ids aapt gave.
 *
 * Usage: java build/AndroidResources.java <project dir> <app package>
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {

    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        String appPackage = args[1];
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");

        List<Path> libraries = new ArrayList<>();
        // AARs in both sets have their classes unpacked, but only those from aar-files join the
        // library list; test AARs add no resources and get no R class.
        for (String[] set : new String[][]{{"aar-files", "classes"}, {"aar-test-files", "test-classes"}}) {
            Path from = target.resolve(set[0]);
            // A missing copy folder is skipped, for example when a build has no test AARs.
            if (!Files.isDirectory(from)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(from)) {
                // Sorting fixes the unpack order, so with equal ranks the libraries keep
                // alphabetical order after the stable sort below.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                // For example, "x.material.aar" unpacks to target/aar/x.material and ranks first
                // in the sort.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = aarDir.resolve(name);
                unpack(aar, out, target.resolve(set[1]));
                if (set[0].equals("aar-files")) libraries.add(out);
            }
        }

        // aapt1 gives priority to the first -S: the app's resources, then Material's, then AppCompat's, then the rest.
        libraries.sort(Comparator.comparingInt(p -> {
            String n = p.getFileName().toString();
            return n.endsWith(".material") ? 0 : n.endsWith(".appcompat") ? 1 : 2;
        }));
        // -m writes R.java under folders named after its package. --auto-add-overlay lets each
        // later -S add new resources and not only override existing ones. --output-text-symbols
        // writes R.txt into target.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", target.resolve("generated-sources/r").toString(), "-F", target.resolve("resources.apk").toString(),
                "--output-text-symbols", target.toString(), "-S", base.resolve("src/main/res").toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        for (Path lib : libraries) {
            if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        }
        // aapt writes R.java into this folder, so it has to exist before aapt runs.
        Files.createDirectories(target.resolve("generated-sources/r"));
        Process aapt = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor, so aapt cannot block on a full pipe.
        String log = new String(aapt.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = aapt.waitFor();
        for (String line : log.split("\n")) {
            // Blank lines and the overlay notices that every library without a given qualifier
            // produces are left out of the log.
            if (!line.isBlank() && !line.contains("nothing matches overlay file")) System.out.println(line);
        }
        // The log is printed first, so the error lines are shown when the build stops.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);

        Map<String, String> ids = new HashMap<>();
        // Each R.txt line is "type class name value", for example "int id button 0x7f080001",
        // which gives the key "id button" with the value "0x7f080001". The split limit of 4 keeps
        // an int[] value such as "{ 0x1, 0x2 }" whole.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
        }
        // The app package is seeded here because aapt already wrote its R. A package met again,
        // from the app or an earlier library, gets no second R class.
        Set<String> written = new HashSet<>(Set.of(appPackage));
        for (Path lib : libraries) {
            Path manifest = lib.resolve("AndroidManifest.xml"), rTxt = lib.resolve("R.txt");
            // A library without a manifest or R.txt has no package or symbols to write.
            if (!Files.exists(manifest) || !Files.exists(rTxt)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (!m.find() || !written.add(m.group(1))) continue;
            writeR(target.resolve("generated-sources/r"), m.group(1), Files.readAllLines(rTxt), ids);
        }
    }

    /** Unzips classes.jar and libs/*.jar into classesOut, res/, R.txt and the manifest into out. */
    static void unpack(Path aar, Path out, Path classesOut) throws IOException {
        Path stamp = out.resolve(".unpacked");
        // Unpacking is skipped when the stamp is at least as new as the AAR and the classes folder
        // exists.
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.isDirectory(classesOut)) return;
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Every jar is merged into one classes folder, and a class file from a later jar
                // overwrites one of the same name.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzipClasses(in, classesOut);
                    }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path dest = out.resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                    // Only XML files under res/ are rewritten. Any folder whose name starts with
                    // res/values (for example res/values-v21) gets the values rules.
                    if (n.startsWith("res/") && n.endsWith(".xml")) fixXml(dest, n.startsWith("res/values"));
                }
            }
        }
        // The stamp is written last, so an interrupted unpack runs again on the next build.
        Files.writeString(stamp, "");
    }

    static void unzipClasses(InputStream jar, Path classesOut) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // Jar manifests are not copied, so they stay out of the classes folder.
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path dest = classesOut.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // Files.copy reads the current entry only up to its end.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Rewrites what aapt2 accepts and aapt1 rejects. */
    static void fixXml(Path file, boolean values) throws IOException {
        String xml = Files.readString(file);
        String fixed;
        if (values) {
            // For example, <id name="x"/> and <id name="x"></id> both become <item type="id"
            // name="x"/>.
            fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            fixed = fixStyleables(fixed);
        } else {
            // In layouts and other XML, a reference "@id/x" becomes "@+id/x", so aapt creates the
            // id if no values file declares it.
            fixed = xml.replace("\"@id/", "\"@+id/");
        }
        // The file is written only when something changed, so unchanged files keep their
        // modification time.
        if (!fixed.equals(xml)) Files.writeString(file, fixed);
    }

    /** In each declare-styleable: drops a repeated attr and the format of android:* attrs. */
    static String fixStyleables(String xml) {
        Matcher m = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Group 1 is the attribute name. Group 2 is either "/>" or the body up to </attr>, so
            // an attr with enum or flag children is matched as one unit.
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                // For example, a second <attr name="a"/> is replaced by nothing, and <attr
                // name="android:text" format="string"/> loses only its format.
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
                // quoteReplacement keeps any "$" or "\" in the XML literal.
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Writes package.R with the library's own symbols and the ids that aapt gave them. */
    static void writeR(Path dir, String pkg, List<String> symbols, Map<String, String> ids) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than three fields carry no class and name and are skipped.
            if (p.length < 3) continue;
            String value = ids.get(p[1] + " " + p[2]);
            // Symbols that aapt gave no id are left out, so a library's R holds only the resources
            // present in the final APK.
            if (value == null) continue;
            // The Java type comes from the library's own R.txt and the value from the app's R.txt.
            // For example, "int[] styleable S { … }" becomes a final int[] field. The TreeMap
            // writes the nested classes in alphabetical order.
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ").append(p[0])
                    .append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // For example, package "a.b" is written to a/b/R.java under the generated sources folder.
        Path file = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }
}
