#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied.

For each AAR in --aars:
  - classes.jar and libs/*.jar are unzipped into --classes (target/classes), so kotlinc, javac and
    surefire see them with no classpath setting;
  - res/ is extracted into --res/<name>/res, with the rewrites aapt v1 needs (see fix_values/fix_other);
  - AndroidManifest.xml and R.txt go to --res/<name>/ (scripts/gen-library-r.py reads them).
For each AAR in --test-aars (test-only AARs such as androidx.test:monitor) only the classes are
unzipped, into --test-classes.

An AAR is unpacked again only when it is newer than its stamp (target/aar-stamps/<name>).
"""
import argparse
import glob
import io
import os
import re
import shutil
import sys
import zipfile

# --- aapt v1 rewrites -------------------------------------------------------------------------

ID_TAG = re.compile(r'<id(\s+name="[^"]*")\s*(/>|>\s*</id>)')
DIMEN_PERCENT = re.compile(r'<dimen(\s+name="[^"]*")\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
ATTR_TAG = re.compile(r'<attr\b[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')


def drop_android_format(tag):
    m = tag.group(0)
    return FORMAT.sub('', m) if 'name="android:' in m else m


def fix_values(text):
    # bare <id name="x"/>  ->  <item type="id" name="x"/>
    text = ID_TAG.sub(r'<item type="id"\1/>', text)
    # <dimen name="x">30%</dimen>  ->  <item name="x" type="dimen">30%</item> (a fraction value)
    text = DIMEN_PERCENT.sub(r'<item\1 type="dimen">\2</item>', text)
    # no format= on android: attrs inside declare-styleable
    text = STYLEABLE.sub(lambda m: ATTR_TAG.sub(drop_android_format, m.group(0)), text)
    return text


def fix_other(text):
    # "@id/x" -> "@+id/x" outside values/ (aapt v1 wants ids declared before use)
    return text.replace('"@id/', '"@+id/')


# --- unpacking ----------------------------------------------------------------------------------

def unzip_jar_bytes(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            if info.is_dir():
                continue
            name = info.filename
            if name.upper() in ("META-INF/MANIFEST.MF",) or name.upper().endswith((".SF", ".RSA", ".DSA")):
                continue
            if name == "module-info.class" or name.endswith("/module-info.class"):
                continue
            target = os.path.join(dest, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(jar.read(info))


def unpack_classes(aar, classes_dir):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unzip_jar_bytes(z.read(name), classes_dir)


def unpack_res(aar, out_dir):
    if os.path.isdir(out_dir):
        shutil.rmtree(out_dir)
    os.makedirs(out_dir)
    with zipfile.ZipFile(aar) as z:
        for info in z.infolist():
            name = info.filename
            if info.is_dir():
                continue
            if name in ("AndroidManifest.xml", "R.txt"):
                with open(os.path.join(out_dir, name), "wb") as out:
                    out.write(z.read(info))
                continue
            if not name.startswith("res/"):
                continue
            data = z.read(info)
            parts = name.split("/")
            if name.endswith(".xml") and len(parts) == 3:
                text = data.decode("utf-8")
                folder = parts[1]
                if folder == "values" or folder.startswith("values-"):
                    text = fix_values(text)
                else:
                    text = fix_other(text)
                data = text.encode("utf-8")
            target = os.path.join(out_dir, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as out:
                out.write(data)


def stale(aar, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar)


def touch(path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w"):
        pass


def aar_name(path):
    return os.path.basename(path)[:-len(".aar")]


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--aars", required=True)
    ap.add_argument("--classes", required=True)
    ap.add_argument("--res", required=True)
    ap.add_argument("--test-aars")
    ap.add_argument("--test-classes")
    a = ap.parse_args()

    stamps = os.path.join(os.path.dirname(os.path.abspath(a.res)), "aar-stamps")
    done = 0
    aars = sorted(glob.glob(os.path.join(a.aars, "*.aar")))
    names = {aar_name(p) for p in aars}
    for aar in aars:
        name = aar_name(aar)
        stamp = os.path.join(stamps, "main", name)
        if stale(aar, stamp):
            unpack_classes(aar, a.classes)
            unpack_res(aar, os.path.join(a.res, name))
            touch(stamp)
            done += 1
    # AARs no longer in the build lose their resources (their classes stay until mvn clean)
    if os.path.isdir(a.res):
        for old in os.listdir(a.res):
            if old not in names:
                shutil.rmtree(os.path.join(a.res, old))
                stamp = os.path.join(stamps, "main", old)
                if os.path.exists(stamp):
                    os.remove(stamp)
    if a.test_aars and os.path.isdir(a.test_aars):
        for aar in sorted(glob.glob(os.path.join(a.test_aars, "*.aar"))):
            stamp = os.path.join(stamps, "test", aar_name(aar))
            if stale(aar, stamp):
                unpack_classes(aar, a.test_classes)
                touch(stamp)
                done += 1
    print(f"[unpack-aars] {len(aars)} AARs, {done} unpacked now")


if __name__ == "__main__":
    sys.exit(main())
