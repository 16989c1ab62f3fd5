/*
 * Prepares the Android inputs of a Maven build in one pass of main, and its steps must run in
 * order. It first reads every AAR under target/aar: it unpacks their jars into target/classes and
 * gathers R.txt symbols per package, along with string elements, id names and namespace
 * declarations, which it writes out as a generated values file. That file goes to aapt together
 * with the app's own res, and aapt's text symbols give the ids that each library's generated R
 * class reuses. Library resources that aapt did not number get ids from idOf, whose static COUNTS
 * and the run-wide typeIds and synthetic maps keep them apart. writeIfChanged leaves unchanged
 * outputs untouched, and a stamp file limits unpacking to runs whose list of AARs has changed.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The Android part of the Maven build, run by exec-maven-plugin before compiling:
 * puts each AAR's classes in target/classes, makes the app's R and its resource package with Debian's aapt,
 * makes each library's R from its R.txt (ids of the resources in the package, others in a range of their own),
 * and writes the test_config.properties from which Robolectric loads the manifest and the resource package.
 * Usage: java tools/AndroidBuild.java BASEDIR FRAMEWORK_RES_APK
 */
public class AndroidBuild {
    /**
     * An AAR of this package gets no generated R class, because aapt already writes the app's R;
     * the same name goes into test_config as the custom package.
     */
    static final String APP_PACKAGE = "com.welvano.flud";
    /**
     * Only the first package attribute found in the manifest text is used.
     */
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches a whole string element, either self-closed or with a body; the lazy body stops at
     * the first closing tag, and DOTALL lets the body span lines.
     */
    static final Pattern STRING = Pattern.compile("<string name=\"([^\"]+)\"[^>]*?(/>|>(.*?)</string>)", Pattern.DOTALL);
    /**
     * Per resource type, how many synthetic ids idOf has handed out so far; it is static, so every
     * library in the run draws from the same counter.
     */
    static final Map<String, Integer> COUNTS = new TreeMap<>();
    /**
     * Prefix declarations are copied onto the generated resources root so that prefixed tags
     * inside copied strings still have a declared namespace.
     */
    static final Pattern NAMESPACE = Pattern.compile("xmlns:(\\w+)=\"[^\"]*\"");
    /**
     * Groups are kind, type, name and value: "int id toolbar 0x7f0a0012" gives int, id, toolbar
     * and 0x7f0a0012, while an int[] styleable line carries a braced list as its value.
     */
    static final Pattern SYMBOL = Pattern.compile("(int\\[\\]|int) (\\w+) (\\w+) (.*)");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath();
        Path frameworkRes = Path.of(args[1]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path rSources = target.resolve("generated-sources/r");
        Path libRes = target.resolve("generated-res/res");
        Files.createDirectories(classes);
        Files.createDirectories(libRes.resolve("values"));

        // package -> R.txt lines of every AAR of that package; library strings and ids for the resource package
        Map<String, TreeSet<String>> librarySymbols = new TreeMap<>();
        // Insertion order is kept, and putIfAbsent below lets the first AAR in sorted order win
        // when two AARs define the same string name.
        Map<String, String> strings = new LinkedHashMap<>();
        // Sorted and free of duplicates, so the generated file stays the same from run to run.
        TreeSet<String> ids = new TreeSet<>();
        Map<String, String> namespaces = new TreeMap<>();
        List<Path> aars = new ArrayList<>();
        Path aarDir = target.resolve("aar");
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                // Sorting fixes the order, which decides duplicate winners and the stamp text.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        // Unpacked again when the AARs named in the stamp are not those of the build.
        Path stamp = classes.resolve(".aar-classes");
        // One file name per line, such as "a.aar\nb.aar\n", or empty when there are no AARs.
        String aarNames = aars.stream().map(a -> a.getFileName().toString()).reduce("", (a, b) -> a + b + "\n");
        // Only file names are compared, not the contents of the AARs.
        boolean unpack = !Files.exists(stamp) || !Files.readString(stamp).equals(aarNames);
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String manifest = text(zip, "AndroidManifest.xml");
                Matcher m = PACKAGE.matcher(manifest == null ? "" : manifest);
                // Without a package, the AAR's R.txt is skipped below, but its classes and strings
                // are still taken.
                String pkg = m.find() ? m.group(1) : null;
                if (unpack) {
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        String n = e.getName();
                        // Only classes.jar and the jars under libs/ are unpacked; every other
                        // entry is ignored.
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unzipClasses(in, classes);
                            }
                        }
                    }
                }
                String rTxt = text(zip, "R.txt");
                if (pkg != null && rTxt != null && !rTxt.isBlank()) {
                    // AARs that share a package merge their lines into one sorted set, so an
                    // identical line is kept once.
                    TreeSet<String> lines = librarySymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
                    for (String line : rTxt.split("\n")) {
                        line = line.trim();
                        if (line.isEmpty()) continue;
                        lines.add(line);
                        Matcher sm = SYMBOL.matcher(line);
                        // Each id name becomes an id item in the generated file, so aapt numbers
                        // it in the app package and the library's R can reuse that number.
                        if (sm.matches() && sm.group(2).equals("id")) ids.add(sm.group(3));
                    }
                }
                String values = text(zip, "res/values/values.xml");
                if (values != null) {
                    Matcher vm = STRING.matcher(values);
                    while (vm.find()) {
                        strings.putIfAbsent(vm.group(1), vm.group(0));
                    }
                    Matcher nm = NAMESPACE.matcher(values);
                    while (nm.find()) {
                        namespaces.putIfAbsent(nm.group(1), nm.group(0));
                    }
                }
            }
        }
        // Written only after every AAR has been processed, so a run that throws earlier leaves the
        // old stamp as it was.
        if (unpack) {
            Files.writeString(stamp, aarNames);
        }

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
                .append("<resources ").append(String.join(" ", namespaces.values())).append(">\n");
        for (String s : strings.values()) xml.append("    ").append(s).append('\n');
        for (String id : ids) xml.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        xml.append("</resources>\n");
        // Has to exist before aapt runs, because aapt reads it as a resource directory.
        writeIfChanged(libRes.resolve("values/libraries.xml"), xml.toString());

        // The app's R and the resource package that Robolectric loads.
        Path symbolsDir = target.resolve("aapt");
        Files.createDirectories(symbolsDir);
        Files.createDirectories(rSources);
        // With several -S directories aapt takes the first match, so the app's res, added before
        // libRes, wins over a library string of the same name; --auto-add-overlay lets later
        // directories add names the earlier ones lack.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "-J", rSources.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbolsDir.toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            aapt.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        }
        aapt.addAll(List.of("-S", libRes.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            aapt.addAll(List.of("-A", assets.toString()));
        }
        // aapt's output goes to the build log; a nonzero exit stops the build with the full
        // command line.
        Process p = new ProcessBuilder(aapt).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));
        }

        // The libraries' R classes: a resource in the package keeps its id there; the rest get ids of their own.
        Map<String, String> appSymbols = new LinkedHashMap<>();
        // Keys are "type name" and values are aapt's ids, for example "string app_name" mapped to
        // its 0x7f… value.
        for (String line : Files.readAllLines(symbolsDir.resolve("R.txt"))) {
            Matcher sm = SYMBOL.matcher(line.trim());
            if (sm.matches()) appSymbols.put(sm.group(2) + " " + sm.group(3), sm.group(4));
        }
        Map<String, Integer> typeIds = new TreeMap<>();
        Map<String, String> synthetic = new LinkedHashMap<>();
        for (Map.Entry<String, TreeSet<String>> lib : librarySymbols.entrySet()) {
            if (lib.getKey().equals(APP_PACKAGE)) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            // A plain-int styleable line gives an attribute's index within its array: "int
            // styleable Foo_bar 2" means element 2 of Foo is attr bar.
            Map<String, String> styleableNames = new LinkedHashMap<>();
            for (String line : lib.getValue()) {
                Matcher sm = SYMBOL.matcher(line);
                if (sm.matches() && sm.group(1).equals("int") && sm.group(2).equals("styleable")) {
                    styleableNames.put(sm.group(3), sm.group(4));
                }
            }
            TreeSet<String> seen = new TreeSet<>();
            for (String line : lib.getValue()) {
                Matcher sm = SYMBOL.matcher(line);
                // Lines are in sorted order, so when two lines give different values for the same
                // type and name, the first in sort order wins.
                if (!sm.matches() || !seen.add(sm.group(2) + " " + sm.group(3))) continue;
                String kind = sm.group(1), type = sm.group(2), name = sm.group(3), value = sm.group(4);
                String resolved;
                if (kind.equals("int[]")) {
                    // "{ 0x7f010001, 0x10101ed }" becomes ["0x7f010001", "0x10101ed"]; an empty
                    // array gives one empty element, which is skipped.
                    String[] elements = value.replaceAll("[{}\\s]", "").split(",");
                    List<String> out = new ArrayList<>();
                    for (int i = 0; i < elements.length; i++) {
                        if (elements[i].isEmpty()) continue;
                        // A framework attribute keeps its id; R.txt writes 0x010101ed as 0x10101ed.
                        if (Long.decode(elements[i]) >>> 24 == 0x01) {
                            out.add(elements[i]);
                            continue;
                        }
                        String attr = null;
                        // Finds the attribute at index i by its styleable index line; with name
                        // Foo and i 2, the key Foo_bar whose value is "2" gives bar.
                        for (Map.Entry<String, String> e : styleableNames.entrySet()) {
                            if (e.getKey().startsWith(name + "_") && e.getValue().equals(String.valueOf(i))) {
                                attr = e.getKey().substring(name.length() + 1);
                                break;
                            }
                        }
                        // When no index line names the element, its value from R.txt is kept.
                        out.add(attr == null ? elements[i] : idOf(appSymbols, synthetic, typeIds, "attr", attr));
                    }
                    resolved = "{ " + String.join(", ", out) + " }";
                } else if (type.equals("styleable")) {
                    // An index stays as it is, since it is a position within the array and not an
                    // id.
                    resolved = value;
                } else {
                    resolved = idOf(appSymbols, synthetic, typeIds, type, name);
                }
                types.computeIfAbsent(type, k -> new StringBuilder())
                        .append("        public static ").append(kind).append(' ').append(name)
                        .append(" = ").append(resolved).append(";\n");
            }
            // Types are written in sorted order, with fields that are static but not final.
            StringBuilder java = new StringBuilder("package ").append(lib.getKey()).append(";\n\n")
                    .append("public final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("    public static final class ").append(t.getKey()).append(" {\n")
                        .append(t.getValue()).append("    }\n");
            }
            java.append("}\n");
            writeIfChanged(rSources.resolve(lib.getKey().replace('.', '/')).resolve("R.java"), java.toString());
        }

        // Robolectric reads this from the class path.
        Path config = classes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Without src/main/assets, an empty directory is created so that the property names one
        // that exists.
        Path mergedAssets = Files.isDirectory(assets) ? assets : target.resolve("empty-assets");
        Files.createDirectories(mergedAssets);
        writeIfChanged(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
                        + "android_merged_assets=" + mergedAssets + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * Reuses aapt's id when the app package has the resource. Otherwise the id is cached per "type
     * name", so every library asking for it gets the same value. A new type takes 0x40 plus the
     * number of types seen so far: the first synthetic attr gives 0x7f400000, the next attr
     * 0x7f400001, and a drawable that follows gives 0x7f410000.
     */
    static String idOf(Map<String, String> app, Map<String, String> synthetic, Map<String, Integer> typeIds,
                       String type, String name) {
        String known = app.get(type + " " + name);
        if (known != null) return known;
        return synthetic.computeIfAbsent(type + " " + name, k -> {
            int typeId = typeIds.computeIfAbsent(type, t -> 0x40 + typeIds.size());
            int count = COUNTS.merge(type, 1, Integer::sum) - 1;
            return String.format("0x7f%02x%04x", typeId, count);
        });
    }

    /**
     * Null when the entry is absent; otherwise the whole entry decoded as UTF-8.
     */
    static String text(ZipFile zip, String name) throws IOException {
        ZipEntry e = zip.getEntry(name);
        if (e == null) return null;
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Entries whose normalized path leaves dest, such as "../x", are dropped; REPLACE_EXISTING
     * lets a later jar's class overwrite an earlier one at the same path.
     */
    static void unzipClasses(InputStream jar, Path dest) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().endsWith("MANIFEST.MF")) continue;
            Path out = dest.resolve(e.getName()).normalize();
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Identical content leaves the file and its timestamp untouched.
     */
    static void writeIfChanged(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        if (Files.exists(file) && Files.readString(file).equals(content)) return;
        Files.writeString(file, content);
    }
}
