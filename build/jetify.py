#!/usr/bin/env python3
"""Rewrites support-library names to AndroidX in the class files and resource XML of AARs built on
the old support library (Material Dialogs 0.9, MaterialProgressBar). Usage: jetify.py DIR...
Class files: UTF8 entries of the constant pool; XML: view class names."""
import os, re, struct, sys

RULES = [
    (r"android[/.]support[/.]annotation[/.]", "androidx{s}annotation{s}"),
    (r"android[/.]support[/.]v4[/.]content[/.]res[/.]", "androidx{s}core{s}content{s}res{s}"),
    (r"android[/.]support[/.]v4[/.]content[/.]", "androidx{s}core{s}content{s}"),
    (r"android[/.]support[/.]v4[/.]graphics[/.]drawable[/.]", "androidx{s}core{s}graphics{s}drawable{s}"),
    (r"android[/.]support[/.]v4[/.]graphics[/.]", "androidx{s}core{s}graphics{s}"),
    (r"android[/.]support[/.]v4[/.]view[/.]animation[/.]", "androidx{s}core{s}view{s}animation{s}"),
    (r"android[/.]support[/.]v4[/.]view[/.]", "androidx{s}core{s}view{s}"),
    (r"android[/.]support[/.]v4[/.]util[/.]", "androidx{s}collection{s}"),
    (r"android[/.]support[/.]v7[/.]widget[/.](?=(RecyclerView|GridLayoutManager|LinearLayoutManager)\b)",
     "androidx{s}recyclerview{s}widget{s}"),
    (r"android[/.]support[/.]v7[/.]widget[/.]", "androidx{s}appcompat{s}widget{s}"),
]


def jetify_text(text):
    for pattern, repl in RULES:
        text = re.sub(pattern, lambda m: repl.format(s=m.group(0)[7]), text)
    return text


def jetify_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = jetify_text(data[pos + 3:pos + 3 + n].decode("utf-8", "surrogatepass"))
            b = s.encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(b)) + b)
            pos += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                    17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out)


for root_dir in sys.argv[1:]:
    for root, _, files in os.walk(root_dir):
        for f in files:
            p = os.path.join(root, f)
            if f.endswith(".class"):
                with open(p, "rb") as fh:
                    data = fh.read()
                with open(p, "wb") as fh:
                    fh.write(jetify_class(data))
            elif f.endswith(".xml"):
                with open(p, encoding="utf-8") as fh:
                    text = fh.read()
                with open(p, "w", encoding="utf-8") as fh:
                    fh.write(jetify_text(text))
