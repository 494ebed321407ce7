#!/usr/bin/env python3
"""Writes an R.java for each library package, like the Android build does.

Each AAR's R.txt names the resources its code reads (ids as they were when the AAR was built);
the values written are the final ones in the app's R.txt from aapt. The package comes from the
AAR's AndroidManifest.xml. AARs that share a package get one R with the union of their names.

Usage: gen-library-r.py FINAL_R_TXT OUT_DIR APP_MANIFEST AAR_DIR...
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

LINE = re.compile(r'^(int(?:\[\])?) (\w+) (\w+) (.*)$')


def read_r(path):
    """{(type, name): (java_type, value)} in file order."""
    entries = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = LINE.match(line.strip())
            if m:
                jtype, rtype, name, value = m.groups()
                entries[(rtype, name)] = (jtype, value.strip())
    return entries


def package_of(manifest):
    return ET.parse(manifest).getroot().get("package")


def main():
    final_path, out_dir, app_manifest = sys.argv[1:4]
    final = read_r(final_path)
    app_package = package_of(app_manifest)
    wanted = {}  # package -> {(type, name)}
    for aar in sys.argv[4:]:
        r_txt = os.path.join(aar, "R.txt")
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if not (os.path.exists(r_txt) and os.path.exists(manifest)):
            continue
        pkg = package_of(manifest)
        if not pkg or pkg == app_package:
            continue
        keys = read_r(r_txt).keys()
        if keys:
            wanted.setdefault(pkg, set()).update(keys)

    missing = 0
    for pkg, keys in sorted(wanted.items()):
        by_type = {}
        for rtype, name in sorted(keys):
            if (rtype, name) not in final:
                missing += 1
                continue
            by_type.setdefault(rtype, []).append((name, final[(rtype, name)]))
        lines = ["/* Written by scripts/gen-library-r.py from target/R.txt. Do not edit. */",
                 f"package {pkg};", "", "public final class R {", "    private R() {}"]
        for rtype in sorted(by_type):
            lines.append(f"    public static final class {rtype} {{")
            lines.append(f"        private {rtype}() {{}}")
            for name, (jtype, value) in by_type[rtype]:
                if jtype == "int[]":
                    value = value.strip()
                    if value.startswith("{"):
                        value = value[1:-1].strip()
                    lines.append(f"        public static int[] {name} = {{ {value} }};")
                else:
                    lines.append(f"        public static int {name} = {value};")
            lines.append("    }")
        lines.append("}")
        target = os.path.join(out_dir, *pkg.split("."), "R.java")
        os.makedirs(os.path.dirname(target), exist_ok=True)
        with open(target, "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")
    note = f", {missing} names not in the final R skipped" if missing else ""
    print(f"[gen-library-r] R classes for {len(wanted)} library packages{note}")


if __name__ == "__main__":
    main()
