#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): prepares what kotlinc, javac and Robolectric need.

usage: prepare.py <project dir> <build dir>

1. copies src/main/java to <build>/src and src/test/java to <build>/test-src, less the files
   build/excluded.txt lists (sources that do not compile yet, tests as test/<path>; kotlinc stops on
   any error, so they stay out until they compile);
2. unpacks the classes of every AAR (copied to <build>/aars by maven-dependency-plugin) into
   <build>/classes, and of the test-only AARs into <build>/test-classes;
3. rewrites each AAR's res/ into what Debian's aapt (aapt1, framework API 29) accepts, links them with
   src/main/res into <build>/resources.ap_ and writes R.java for the app and every library package;
4. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and
   resources are.
"""
import io, os, re, shutil, subprocess, sys, zipfile

project, build = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
APP_PACKAGE = "com.obtenor.mpx.app"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources():
    """Copies the main and test sources, less the listed ones (a test's path starts with test/)."""
    excluded = set()
    listing = os.path.join(project, "build", "excluded.txt")
    if os.path.exists(listing):
        for line in open(listing):
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    for src, dst, prefix in ((os.path.join(project, "src", "main", "java"), os.path.join(build, "src"), ""),
                             (os.path.join(project, "src", "test", "java"), os.path.join(build, "test-src"), "test/")):
        shutil.rmtree(dst, ignore_errors=True)
        os.makedirs(dst)
        for root, _, names in os.walk(src):
            for name in names:
                rel = os.path.relpath(os.path.join(root, name), src)
                if prefix + rel in excluded:
                    continue
                os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def unpack_jar(data, out, tag):
    with zipfile.ZipFile(data) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/"):
                continue
            if n.startswith("META-INF/") and not n.endswith(".kotlin_module") and not n.startswith("META-INF/services/"):
                continue
            target = n
            if n.endswith(".kotlin_module"):  # kotlinc reads every one: keep them apart
                target = n[:-len(".kotlin_module")] + "_" + tag + ".kotlin_module"
            path = os.path.join(out, target)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with z.open(info) as f, open(path, "wb") as w:
                w.write(f.read())


def unpack_aars():
    """Returns [(aar path, name)] of the main AARs; unpacks classes once per build dir."""
    main_dir, all_dir = os.path.join(build, "aars", "main"), os.path.join(build, "aars", "all")
    mains = sorted(os.listdir(main_dir)) if os.path.isdir(main_dir) else []
    tests = [n for n in (sorted(os.listdir(all_dir)) if os.path.isdir(all_dir) else []) if n not in mains]
    stamp = os.path.join(build, "aars", ".unpacked")
    listing = "\n".join(mains + tests)
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        for names, d, out in ((mains, main_dir, "classes"), (tests, all_dir, "test-classes")):
            for name in names:
                tag = name[:-4]
                with zipfile.ZipFile(os.path.join(d, name)) as z:
                    for n in z.namelist():
                        if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                            unpack_jar(io.BytesIO(z.read(n)), os.path.join(build, out), tag + "_" + os.path.basename(n)[:-4])
        open(stamp, "w").write(listing)
    return [(os.path.join(main_dir, n), n[:-4]) for n in mains]


# ---- resources ---------------------------------------------------------------------------------

HIGH_API = re.compile(r"-v(\d+)$")


def fix_values(text):
    # aapt2 forms that aapt1 lacks
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*([-\d.]+%p?)\s*</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr\s[^>]*name="(android:[^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)
    text = re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", styleable, text)
    return text


def rewrite_res(src, dst, macros):
    for folder in sorted(os.listdir(src)):
        m = HIGH_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dst, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if folder.startswith("values"):
                text = re.sub(r"\s*<macro\s[^>]*>[\s\S]*?</macro>", "", text)
                text = fix_values(text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
            if folder.startswith(("layout", "xml", "menu")):
                text = text.replace('"@id/', '"@+id/')
            open(out, "w", encoding="utf-8").write(text)


def aar_resources(aars):
    """Unpacks and rewrites each AAR's res; returns [(res dir, package, R.txt text)]."""
    libs = []
    root = os.path.join(build, "aar-res")
    shutil.rmtree(root, ignore_errors=True)
    for aar, name in aars:
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            pkg = re.search(r'package="([^"]+)"', manifest)
            rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not pkg:
                continue
            raw = os.path.join(root, name, "raw")
            for n in res:
                z.extract(n, raw)
        if not res:
            libs.append((None, pkg.group(1), rtxt))
            continue
        macros = {}
        for folder in os.listdir(os.path.join(raw, "res")):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(raw, "res", folder)):
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([\s\S]*?)</macro>',
                                         open(os.path.join(raw, "res", folder, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
        for _ in range(3):  # macros may name macros
            macros = {k: re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), v)
                      for k, v in macros.items()}
        dst = os.path.join(root, name, "res")
        rewrite_res(os.path.join(raw, "res"), dst, macros)
        shutil.rmtree(raw)
        libs.append((dst, pkg.group(1), rtxt))
    return libs


def parse_rtxt(text):
    table = {}
    for line in text.splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, rtxt, final, gen):
    lines = ["/* generated by build/prepare.py from the library's R.txt with the app's ids */",
             "package %s;" % package, "", "public final class R {"]
    by_type = {}
    for (kind, name), (jtype, _) in parse_rtxt(rtxt).items():
        by_type.setdefault(kind, []).append((name, jtype))
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for name, jtype in sorted(by_type[kind]):
            value = final.get((kind, name))
            # androidx.core's ColorStateListItem_android_lStar was dropped (aapt1 knows no android:lStar)
            if value is None and kind == "styleable" and name == "ColorStateListItem_android_lStar":
                value = final.get((kind, "ColorStateListItem_lStar"))
            if value is None:
                value = (jtype, "{ }" if jtype == "int[]" else "0")
            lines.append("    public static final %s %s = %s;" % (jtype, name, value[1]))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def link(libs):
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    out = os.path.join(build, "res-out")
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "--min-sdk-version", "21", "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", out,
           "-F", os.path.join(build, "resources.ap_")]
    if os.path.isdir(os.path.join(project, "src", "main", "res")):
        cmd += ["-S", os.path.join(project, "src", "main", "res")]
    for res, _, _ in libs:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit("aapt failed")
    final = parse_rtxt(open(os.path.join(out, "R.txt")).read())
    done = {APP_PACKAGE}
    for _, package, rtxt in libs:
        if package not in done and rtxt:
            done.add(package)
            write_r(package, rtxt, final, gen)


def test_config():
    d = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    props = {
        "android_merged_manifest": os.path.join(project, "src", "main", "AndroidManifest.xml"),
        "android_resource_apk": os.path.join(build, "resources.ap_"),
        "android_custom_package": APP_PACKAGE,
        "android_merged_assets": os.path.join(project, "src", "main", "assets"),
    }
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        for k, v in props.items():
            f.write("%s=%s\n" % (k, v))


copy_sources()
aars = unpack_aars()
link(aar_resources(aars))
test_config()
