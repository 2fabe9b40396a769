#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks the AARs that Maven copied to target/aars (main) and target/aars-test (test only):
   classes.jar and libs/*.jar go to target/classes (or target/test-classes); android.support
   names in material-dialogs and materialprogressbar are rewritten to their androidx names.
2. Copies each AAR's res/ with the rewrites Debian's aapt (v1) needs, merges the manifests and
   runs aapt: R for the app and its extra packages, the resource package (.ap_) with the assets,
   and the symbol table from which each library's R class is written and compiled.
3. Writes the test_config.properties from which Robolectric loads the manifest and resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "com.pritetor.wqliao.im"
EXTRA_PACKAGES = ["com.prilara.im.base", "com.dalvetia.im.kit"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
gen = os.path.join(target, "generated-sources", "android")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
exploded = os.path.join(target, "aar-exploded")

SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/", "androidx/appcompat/widget/"),
    ("android/support/v4/util/", "androidx/collection/"),
    ("android/support/v4/content/", "androidx/core/content/"),
    ("android/support/v4/graphics/", "androidx/core/graphics/"),
    ("android/support/v4/view/", "androidx/core/view/"),
]


def support_rewrite(text, sep="/"):
    for old, new in SUPPORT_TO_ANDROIDX:
        text = text.replace(old.replace("/", sep), new.replace("/", sep))
    return text


def rewrite_class(data):
    """Rewrites android.support names inside the constant pool's Utf8 entries of a class file."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], "big")
    i, pos = 1, 10
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length]
            if b"android/support/" in text:
                text = support_rewrite(text.decode("latin-1")).encode("latin-1")
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


def unpack_jar(jar_bytes, dest, rewrite):
    import io
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for name in z.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            data = z.read(name)
            if rewrite and name.endswith(".class"):
                data = rewrite_class(data)
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def explode(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(exploded, name)
    stamp = os.path.join(out, ".stamp")
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(stamp, "w").close()
    return name, out


LOCALE = re.compile(r"^[a-z]{2,3}(-r[A-Z]{2})?$|^b\+")


def keep_res_dir(dirname):
    parts = dirname.split("-")[1:]
    for p in parts:
        if LOCALE.match(p):
            return False
        m = re.match(r"^v(\d+)$", p)
        if m and int(m.group(1)) > 29:
            return False
    return True


def fix_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    # <macro name="m">v</macro> is inlined where @macro/m is used
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item name="\1" type="fraction">\2%</item>', text)
    text = re.sub(r'(<attr name="android:[A-Za-z_]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[A-Za-z_]+")', r"<attr \1", text)
    # API 31's android:lStar is unknown to aapt v1: an app attr of the same R symbol stands in
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def fix_res_file(path, text, macros):
    if "/values" in path:
        text = fix_values(text)
    else:
        text = re.sub(r'="@id/', '="@+id/', text)
    for k, v in macros.items():
        text = text.replace(k if k.startswith("@") else "@macro/" + k, v)
    return support_rewrite(text, ".")


def copy_res(name, src, dest):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        with open(f, encoding="utf-8") as fh:
            text = fh.read()
        macros.update(dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)))
        # a percentage dimen becomes a fraction item, and so do its references
        macros.update({"@dimen/" + n: "@fraction/" + n for n in re.findall(r'<dimen name="([^"]+)">\d+%</dimen>', text)})
    for d in sorted(os.listdir(src)):
        if not keep_res_dir(d):
            continue
        for f in os.listdir(os.path.join(src, d)):
            s = os.path.join(src, d, f)
            t = os.path.join(dest, d, f)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            if f.endswith(".xml"):
                with open(s, encoding="utf-8") as fh:
                    text = fix_res_file(s, fh.read(), macros)
                with open(t, "w", encoding="utf-8") as fh:
                    fh.write(text)
            else:
                shutil.copyfile(s, t)


def merge_manifest(app_manifest, libs):
    """The app manifest with each library's permissions and components (as the Gradle merger)."""
    import xml.etree.ElementTree as ET
    android, tools = "http://schemas.android.com/apk/res/android", "http://schemas.android.com/tools"
    ET.register_namespace("android", android)
    ET.register_namespace("tools", tools)
    name = lambda e: e.get("{%s}name" % android)
    root = ET.parse(app_manifest).getroot()
    app = root.find("application")
    top_names = {name(e) for e in root}
    components = {name(e): e for e in app}
    for lib in libs:
        with open(lib, encoding="utf-8") as f:
            lroot = ET.fromstring(f.read().replace("${applicationId}", APP_PACKAGE))
        for e in lroot:
            if e.tag in ("uses-permission", "permission") and name(e) not in top_names:
                top_names.add(name(e))
                root.insert(list(root).index(app), e)
        lapp = lroot.find("application")
        for e in (lapp if lapp is not None else []):
            if name(e) in components:
                have = {name(m) for m in components[name(e)]}
                components[name(e)].extend(m for m in e if name(m) not in have)
            else:
                components[name(e)] = e
                app.append(e)
    for e in root.iter():
        for k in [k for k in e.attrib if k.startswith("{%s}" % tools)]:
            del e.attrib[k]
    return ET.tostring(root, encoding="unicode")


def read_symbols(path):
    table = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_library_r(package, rtxt, table, out_dir):
    lines = {}
    with open(rtxt, encoding="utf-8") as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) != 4:
                continue
            jtype, rtype, name, _ = parts
            _, value = table.get((rtype, name), (jtype, "{ }" if jtype == "int[]" else "0"))
            lines.setdefault(rtype, []).append(f"    public static {jtype} {name} = {value};")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"package {package};\npublic final class R {{\n")
        for rtype, ls in lines.items():
            f.write(f"  public static final class {rtype} {{\n" + "\n".join(ls) + "\n  }\n")
        f.write("}\n")
    return path


def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    main_aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aars-test", "*.aar")))
                 if os.path.basename(a) not in main_names]

    stamp = os.path.join(classes, ".aar-classes")
    libs = []
    for aar in main_aars + test_aars:
        name, out = explode(aar)
        libs.append((name, out, aar in main_aars))
    if not os.path.exists(stamp):
        for name, out, is_main in libs:
            rewrite = name.startswith("com.afollestad") or name.startswith("me.zhanghai")
            dest = classes if is_main else test_classes
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    with open(jar, "rb") as f:
                        unpack_jar(f.read(), dest, rewrite)
        open(stamp, "w").close()

    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs, manifests, rtxts = [], [], []
    for name, out, is_main in libs:
        if not is_main:
            continue
        manifests.append(os.path.join(out, "AndroidManifest.xml"))
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            dest = os.path.join(res_root, name)
            copy_res(name, os.path.join(out, "res"), dest)
            res_dirs.append(dest)
        if os.path.exists(os.path.join(out, "R.txt")):
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
            rtxts.append((pkg, os.path.join(out, "R.txt")))

    merged = os.path.join(target, "AndroidManifest.xml")
    with open(merged, "w", encoding="utf-8") as f:
        f.write(merge_manifest(os.path.join(base, "src", "main", "AndroidManifest.xml"), manifests))

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(target, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--min-sdk-version", "21",
           "-M", merged, "-J", gen, "-F", apk, "--output-text-symbols", symbols, "-I", FRAMEWORK,
           "--extra-packages", ":".join(EXTRA_PACKAGES)]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    subprocess.run(cmd, check=True)

    table = read_symbols(os.path.join(symbols, "R.txt"))
    lib_out = os.path.join(target, "library-r")
    shutil.rmtree(lib_out, ignore_errors=True)
    sources = [write_library_r(pkg, rtxt, table, lib_out) for pkg, rtxt in rtxts
               if pkg != APP_PACKAGE and pkg not in EXTRA_PACKAGES]
    subprocess.run(["javac", "-nowarn", "-d", classes] + sorted(set(sources)), check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={merged}\nandroid_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
