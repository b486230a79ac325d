#!/usr/bin/env python3
"""The build's generate-sources step (run by Maven through exec-maven-plugin).

1. Puts the classes of every AAR that Maven copied to target/aars (and target/aars-test) on the class
   paths: classes.jar and libs/*.jar are unpacked into target/classes (target/test-classes).
2. Merges the app's resources (src/main/res) with the AARs' resources for Debian's aapt v1: one
   definition per attr, aapt2-only syntax rewritten, and the support library's layouts that clash
   with androidx's renamed on the support side.
3. Runs aapt: R.java of com.quavavo.o2o with final ids, R.txt and target/resources.ap_, which
   Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
4. Writes the R class of every other package: each AAR's from its own R.txt, the project's extra
   packages (EXTRA_R below) as full copies, all with the app's ids.
5. Makes target/src: src/main/java less the files listed in build/excluded.txt, stubs/, and the R
   classes. Maven compiles that tree (Kotlin first, then Java).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.quavavo.o2o'
# R packages the project's code imports besides its own: each gets a full copy of the app's R.
EXTRA_R = ['com.selsavex.zxpt.user', 'com.selsavex.zixun', 'com.cyvirel.quick.ui', 'com.selsavex.core',
           'com.selsavex.common', 'com.selsavex.share', 'com.selsavex.imagepick', 'com.selsavex.ipcamera',
           'com.m7.imkfsdk', 'com.moor.imkf', 'com.joker.api', 'butterknife', 'io.agora.rtc']
# Packages whose ButterKnife code names R2 (the final copy of R that library modules bind with).
EXTRA_R2 = ['com.selsavex.share', 'com.selsavex.zxpt.user']
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def log(*a):
    print('[prepare]', *a, flush=True)


def unpack_aars(src_dir, classes_dir, skip=()):
    """Unzips each AAR once into target/aar/<name> and its jars into classes_dir."""
    out = []
    if not os.path.isdir(src_dir):
        return out
    for name in sorted(os.listdir(src_dir)):
        if not name.endswith('.aar') or name in skip:
            continue
        aar = os.path.join(src_dir, name)
        dest = os.path.join(T, 'aar', name[:-4])
        stamp = os.path.join(dest, '.unpacked')
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            open(stamp, 'w').close()
        cstamp = os.path.join(classes_dir, '.aar-' + name)
        if not os.path.exists(cstamp):
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            if m.endswith('.class') or (m.startswith('META-INF/') and m.endswith('.kotlin_module')):
                                z.extract(m, classes_dir)
            os.makedirs(classes_dir, exist_ok=True)
            open(cstamp, 'w').close()
        out.append(name)
    return out


def aar_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    return re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read()).group(1)


# ---------------------------------------------------------------- resources

def values_files(res):
    for d in sorted(os.listdir(res)):
        if d.startswith('values'):
            for f in sorted(os.listdir(os.path.join(res, d))):
                if f.endswith('.xml'):
                    yield os.path.join(res, d, f)


FORMAT_ORDER = ['reference', 'string', 'color', 'dimension', 'boolean', 'integer', 'float', 'fraction', 'enum', 'flags']


def collect_attrs(res_dirs):
    """One definition per attr name: the union of formats, and of enum or flag values."""
    defs = {}
    for res in res_dirs:
        for f in values_files(res):
            try:
                root = ET.parse(f).getroot()
            except ET.ParseError:
                continue
            attrs = list(root.findall('attr'))
            for ds in root.findall('declare-styleable'):
                attrs += ds.findall('attr')
            for a in attrs:
                name = a.get('name')
                if not name or name.startswith('android:'):
                    continue
                fmt = a.get('format')
                kids = [k for k in a if k.tag in ('enum', 'flag')]
                d = defs.setdefault(name, {'formats': set(), 'kind': None, 'values': []})
                if fmt:
                    d['formats'].update(x.strip() for x in fmt.split('|'))
                if kids:
                    kind = kids[0].tag
                    if d['kind'] is None:
                        d['kind'] = kind
                    if d['kind'] == kind:
                        have = {n for n, _ in d['values']}
                        for k in kids:
                            if k.get('name') not in have:
                                d['values'].append((k.get('name'), k.get('value')))
    return defs


def write_attrs(defs, path):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for name in sorted(defs):
        d = defs[name]
        fmts = [f for f in FORMAT_ORDER if f in d['formats'] and f not in ('enum', 'flags')]
        attr = '    <attr name="%s"%s' % (name, ' format="%s"' % '|'.join(fmts) if fmts else '')
        if d['values']:
            lines.append(attr + '>')
            for n, v in d['values']:
                lines.append('        <%s name="%s" value="%s"/>' % (d['kind'], n, v))
            lines.append('    </attr>')
        else:
            lines.append(attr + '/>')
    lines.append('</resources>')
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def fix_values(text):
    """Values for aapt v1: attrs become references to the one definition, <id> tags become items."""
    root = ET.fromstring(text)
    changed = False
    for a in list(root.findall('attr')):
        root.remove(a)
        changed = True
    for ds in root.findall('declare-styleable'):
        seen = set()
        for a in list(ds.findall('attr')):
            n = a.get('name')
            if n in seen:
                ds.remove(a)
                changed = True
                continue
            seen.add(n)
            if len(a.attrib) > 1 or len(a):
                for k in list(a):
                    a.remove(k)
                a.attrib.clear()
                a.set('name', n)
                changed = True
    for e in root.findall('id'):
        e.tag = 'item'
        e.set('type', 'id')
        e.text = None
        changed = True
    for tag in ('public', 'overlayable', 'eat-comment', 'macro'):
        for e in list(root.findall(tag)):
            root.remove(e)
            changed = True
    if not changed:
        return None
    return ET.tostring(root, encoding='unicode')


def copy_res(src, dest, renames=None):
    """Copies a res tree for aapt v1, applying fix_values and the @id/ and layout-rename rewrites."""
    ET.register_namespace('android', 'http://schemas.android.com/apk/res/android')
    ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    ET.register_namespace('aapt', 'http://schemas.android.com/aapt')
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd):
            continue
        dd = os.path.join(dest, d)
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            sp = os.path.join(sd, f)
            base, ext = os.path.splitext(f)
            out_name = f
            if renames and d.startswith('layout') and base in renames:
                out_name = renames[base] + ext
            dp = os.path.join(dd, out_name)
            if not f.endswith('.xml'):
                shutil.copyfile(sp, dp)
                continue
            text = open(sp, encoding='utf-8').read()
            # The app's public.xml pins the ids the code names by number; it is kept as written.
            if d.startswith('values') and not (src == APP_RES and f == 'public.xml'):
                try:
                    fixed = fix_values(text)
                except ET.ParseError as e:
                    sys.exit('bad values file %s: %s' % (sp, e))
                if fixed is not None:
                    text = fixed
            text = re.sub(r'@id/(?!android:)', '@+id/', text) if not d.startswith('values') else text
            if renames and STRING_RENAMES:
                names = '|'.join(map(re.escape, STRING_RENAMES))
                text = re.sub(r'(<string name=")(%s)(")' % names, lambda m: m.group(1) + STRING_RENAMES[m.group(2)] + m.group(3), text)
                text = re.sub(r'@string/(%s)\b' % names, lambda m: '@string/' + STRING_RENAMES[m.group(1)], text)
            if renames:
                text = re.sub(r'@layout/([A-Za-z0-9_]+)',
                              lambda m: '@layout/' + renames.get(m.group(1), m.group(1)), text)
            open(dp, 'w', encoding='utf-8').write(text)


def layout_names(res):
    out = {}
    if not os.path.isdir(res):
        return out
    for d in os.listdir(res):
        if d.startswith('layout'):
            for f in os.listdir(os.path.join(res, d)):
                out[(d, f)] = os.path.join(res, d, f)
    return out


STRING_RENAMES = {}


def strings_of(res):
    """{name: value} of the strings in res/values."""
    out = {}
    d = os.path.join(res, 'values')
    for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        if f.endswith('.xml'):
            for m in re.finditer(r'<string name="([^"]+)"[^>]*>([^<]*)</string>', open(os.path.join(d, f), encoding='utf-8').read()):
                out[m.group(1)] = m.group(2)
    return out


def build_resources(aar_names):
    merged = os.path.join(T, 'res')
    shutil.rmtree(merged, ignore_errors=True)
    aars = []
    for name in aar_names:
        d = os.path.join(T, 'aar', name[:-4])
        pkg = aar_package(d)
        if pkg:
            aars.append((name[:-4], d, pkg))
    support = [a for a in aars if a[2].startswith('android.support.') or a[2].startswith('android.arch.')]
    others = [a for a in aars if a not in support]
    # Layouts that androidx and the support library both ship, with other widget classes: the
    # support side's copy is renamed, with its references and its R fields.
    other_layouts = {}
    for _, d, _ in others:
        other_layouts.update(layout_names(os.path.join(d, 'res')))
    renames = {}
    for _, d, _ in support:
        for key, path in layout_names(os.path.join(d, 'res')).items():
            if key in other_layouts and open(path, 'rb').read() != open(other_layouts[key], 'rb').read():
                base = os.path.splitext(key[1])[0]
                renames[base] = base + '_support'
    # Strings both ship with other values (the behaviours' class names): the support side's are
    # renamed the same way, so that its layouts and R name its own classes.
    other_strings = {}
    for _, d, _ in others:
        other_strings.update(strings_of(os.path.join(d, 'res')))
    for _, d, _ in support:
        for name, value in strings_of(os.path.join(d, 'res')).items():
            if name in other_strings and other_strings[name] != value:
                STRING_RENAMES[name] = name + '_support'
    res_dirs = []
    app_res_dirs = [APP_RES] if os.path.isdir(APP_RES) else []
    all_src = app_res_dirs + [os.path.join(d, 'res') for _, d, _ in others + support
                              if os.path.isdir(os.path.join(d, 'res'))]
    defs = collect_attrs(all_src)
    attrs_dir = os.path.join(merged, '0-attrs')
    write_attrs(defs, os.path.join(attrs_dir, 'values', 'attrs.xml'))
    res_dirs.append(attrs_dir)
    for i, src in enumerate(app_res_dirs):
        dest = os.path.join(merged, '1-app')
        copy_res(src, dest)
        if os.path.isdir(dest):
            res_dirs.append(dest)
    for name, d, pkg in others + support:
        src = os.path.join(d, 'res')
        if not os.path.isdir(src):
            continue
        dest = os.path.join(merged, name)
        copy_res(src, dest, renames if (name, d, pkg) in support else None)
        if os.path.isdir(dest):
            res_dirs.append(dest)
    return res_dirs, aars, support, renames


def run_aapt(res_dirs):
    gen = os.path.join(T, 'gen-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', gen, '--output-text-symbols', T,
           '-F', os.path.join(T, 'resources.ap_')]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    for d in res_dirs:
        cmd += ['-S', d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    return gen


def read_rtxt(path):
    """[(type, kind, name, value)] of an R.txt."""
    out = []
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if not line:
            continue
        kind, rtype, rest = line.split(' ', 2)
        name, value = rest.split(' ', 1)
        out.append((rtype, kind, name, value))
    return out


def write_r(pkg, entries, app_values, dest, renames=None, cls='R'):
    """R class (or R2) of pkg: its entries with the app's values."""
    by_type = {}
    for rtype, kind, name, _ in entries:
        key = name
        if renames and rtype == 'layout' and name in renames:
            key = renames[name]
        if renames is not None and rtype == 'string' and name in STRING_RENAMES:
            key = STRING_RENAMES[name]
        if (rtype, key) not in app_values:
            continue
        by_type.setdefault(rtype, []).append((kind, name, app_values[(rtype, key)][1]))
    lines = ['package %s;' % pkg, '', 'public final class %s {' % cls]
    for rtype in sorted(by_type):
        lines.append('    public static final class %s {' % rtype)
        seen = set()
        for kind, name, value in by_type[rtype]:
            if name in seen:
                continue
            seen.add(name)
            lines.append('        public static final %s %s = %s;' % (kind, name, value))
        lines.append('    }')
    lines.append('}')
    path = os.path.join(dest, *pkg.split('.'), cls + '.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def r_classes(gen, aars, support, renames):
    app = read_rtxt(os.path.join(T, 'R.txt'))
    values = {}
    for rtype, kind, name, value in app:
        v = value.replace('{', 'new int[]{') if kind == 'int[]' else value
        values[(rtype, name)] = (kind, v)
    written = {APP_PACKAGE}
    for pkg in EXTRA_R:
        write_r(pkg, app, values, gen)
        written.add(pkg)
    for pkg in EXTRA_R2:
        write_r(pkg, app, values, gen, cls='R2')
    for name, d, pkg in aars:
        rt = os.path.join(d, 'R.txt')
        if pkg in written or not os.path.exists(rt):
            continue
        write_r(pkg, read_rtxt(rt), values, gen, renames if (name, d, pkg) in support else None)
        written.add(pkg)


# ---------------------------------------------------------------- sources

def source_tree(gen):
    src = os.path.join(T, 'src')
    shutil.rmtree(src, ignore_errors=True)
    excluded = set()
    lst = os.path.join(ROOT, 'build', 'excluded.txt')
    if os.path.exists(lst):
        excluded = {l.strip() for l in open(lst, encoding='utf-8') if l.strip() and not l.startswith('#')}
    roots = [(os.path.join(ROOT, 'src', 'main', 'java'), True), (os.path.join(ROOT, 'stubs'), False)]
    count = 0
    for base, filtered in roots:
        for d, _, names in os.walk(base):
            for n in names:
                if not n.endswith(('.java', '.kt')):
                    continue
                p = os.path.join(d, n)
                rel = os.path.relpath(p, ROOT)
                if filtered and rel in excluded:
                    continue
                dest = os.path.join(src, os.path.relpath(p, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(p, dest)
                count += 1
    for d, _, names in os.walk(gen):
        for n in names:
            p = os.path.join(d, n)
            dest = os.path.join(src, os.path.relpath(p, gen))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(p, dest)
    log('%d source files in the build, %d left out (build/excluded.txt)' % (count, len(excluded)))


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    main_aars = unpack_aars(os.path.join(T, 'aars'), os.path.join(T, 'classes'))
    unpack_aars(os.path.join(T, 'aars-test'), os.path.join(T, 'test-classes'), skip=set(main_aars))
    res_dirs, aars, support, renames = build_resources(main_aars)
    gen = run_aapt(res_dirs)
    r_classes(gen, aars, support, renames)
    source_tree(gen)
    test_config()


if __name__ == '__main__':
    main()
