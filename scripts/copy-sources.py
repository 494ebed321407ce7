#!/usr/bin/env python3
"""Copies SRC (src/main/java) to DEST (target/main-sources), leaving out the files named in LIST
(build-excluded.txt: one path per line, relative to SRC; '#' starts a comment).

The copy is kept in sync: unchanged files keep their time stamps (so the compilers see no change),
files that are no longer wanted (newly listed or deleted) are removed from DEST.

Usage: copy-sources.py SRC LIST DEST
"""
import os
import shutil
import sys


def read_list(path):
    excluded = set()
    if not os.path.exists(path):
        return excluded
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                excluded.add(os.path.normpath(line))
    return excluded


def main():
    src, list_file, dest = sys.argv[1:4]
    excluded = read_list(list_file)
    wanted = set()
    for root, _dirs, files in os.walk(src):
        for name in files:
            rel = os.path.normpath(os.path.relpath(os.path.join(root, name), src))
            if rel not in excluded:
                wanted.add(rel)
    missing = sorted(p for p in excluded if not os.path.exists(os.path.join(src, p)))
    for p in missing:
        print(f"[copy-sources] note: {list_file} names {p}, which is not in {src}")

    copied = 0
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dest, rel)
        st = os.stat(s)
        if os.path.exists(d):
            dt = os.stat(d)
            if dt.st_size == st.st_size and int(dt.st_mtime) == int(st.st_mtime):
                continue
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)
        copied += 1

    removed = 0
    if os.path.isdir(dest):
        for root, dirs, files in os.walk(dest, topdown=False):
            for name in files:
                rel = os.path.normpath(os.path.relpath(os.path.join(root, name), dest))
                if rel not in wanted:
                    os.remove(os.path.join(root, name))
                    removed += 1
            if root != dest and not os.listdir(root):
                os.rmdir(root)
    os.makedirs(dest, exist_ok=True)
    print(f"[copy-sources] {len(wanted)} files in the build, {len(excluded)} listed in "
          f"{os.path.basename(list_file)}; {copied} copied, {removed} removed")


if __name__ == "__main__":
    main()
