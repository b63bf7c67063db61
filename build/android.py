#!/usr/bin/env python3
"""Android steps that Maven has no plugin for, run in generate-sources:
unpack each AAR's classes onto the class path, link the app's and the AARs'
resources with Debian's aapt, write R for the app and for each AAR package,
and tell Robolectric where the linked resources are.

Usage: android.py <basedir> <build-dir> <main-aars-classpath-file> <test-aars-classpath-file>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, main_cp, test_cp = sys.argv[1:5]
work = os.path.join(target, 'android')
gen = os.path.join(target, 'generated-sources', 'r')
framework = '/usr/share/android-framework-res/framework-res.apk'


def aars(cp_file):
    if not os.path.exists(cp_file):
        return []
    return [p for p in open(cp_file).read().strip().split(os.pathsep) if p.endswith('.aar')]


def unpack_classes(aar, z, dest):
    os.makedirs(dest, exist_ok=True)
    for name in z.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            with zipfile.ZipFile(z.open(name)) as jar:
                for entry in jar.namelist():
                    if entry.startswith('META-INF/') or entry.endswith('/'):
                        continue
                    out = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(jar.read(entry))


def aapt1(res_dir):
    """Rewrite the aapt2-only syntax of a copied AAR res folder so aapt v1 reads it."""
    for root, _, files in os.walk(res_dir):
        for fn in files:
            if not fn.endswith('.xml'):
                continue
            path = os.path.join(root, fn)
            text = open(path, encoding='utf-8').read()
            orig = text
            folder = os.path.basename(root)
            if folder.startswith('values'):
                macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
                for k, v in macros.items():
                    text = text.replace('@macro/' + k, v)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

                def styleable(m):
                    seen = set()

                    def attr(a):
                        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                        if name in seen:
                            return ''
                        seen.add(name)
                        if name.startswith('android:'):
                            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
                        return a.group(0)
                    return re.sub(r'<attr\b[^>]*?/>', attr, m.group(0))
                text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', styleable, text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            if text != orig:
                open(path, 'w', encoding='utf-8').write(text)


def r_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, lib_txts, app_syms):
    kinds, seen = {}, set()
    for line in (l for t in lib_txts for l in open(t)):
        parts = line.split(' ', 3)
        if len(parts) != 4:
            continue
        typ, kind, name = parts[0], parts[1], parts[2]
        got = app_syms.get((kind, name))
        if got is None or (kind, name) in seen:
            continue
        seen.add((kind, name))
        kinds.setdefault(kind, []).append((got[0], name, got[1]))
    out = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(kinds):
        out.append('    public static final class %s {' % kind)
        for typ, name, value in kinds[kind]:
            if typ == 'int[]':
                out.append('        public static final int[] %s = %s;' % (name, value))
            else:
                out.append('        public static final int %s = %s;' % (name, value))
        out.append('    }')
    out.append('}')
    dest = os.path.join(gen, *package.split('.'))
    os.makedirs(dest, exist_ok=True)
    open(os.path.join(dest, 'R.java'), 'w').write('\n'.join(out) + '\n')


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    res_dirs, libs = [], []
    for i, aar in enumerate(aars(main_cp)):
        with zipfile.ZipFile(aar) as z:
            unpack_classes(aar, z, os.path.join(target, 'classes'))
            names = z.namelist()
            if any(n.startswith('res/') and not n.endswith('/') for n in names) and 'R.txt' in names:
                d = os.path.join(work, 'aar%02d' % i)
                for n in names:
                    if n.startswith('res/') and not n.endswith('/') or n in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(n, d)
                aapt1(os.path.join(d, 'res'))
                res_dirs.append(os.path.join(d, 'res'))
                package = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
                libs.append((package, os.path.join(d, 'R.txt')))
    for aar in aars(test_cp):
        if aar in aars(main_cp):
            continue
        with zipfile.ZipFile(aar) as z:
            unpack_classes(aar, z, os.path.join(target, 'test-classes'))

    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    java_out = os.path.join(work, 'java')
    os.makedirs(java_out)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    apk = os.path.join(work, 'resources.ap_')
    cmd += ['-J', java_out, '--output-text-symbols', work, '-F', apk]
    subprocess.run(cmd, check=True)

    # only R: aapt's own Manifest.java would shadow the checked-in one
    dest = os.path.join(gen, 'cn', 'gov', 'mivatra')
    os.makedirs(dest, exist_ok=True)
    shutil.copy(os.path.join(java_out, 'cn', 'gov', 'mivatra', 'R.java'), dest)
    app_syms = r_symbols(os.path.join(work, 'R.txt'))
    by_package = {}
    for package, txt in libs:
        by_package.setdefault(package, []).append(txt)
    for package, txts in by_package.items():
        if package != 'cn.gov.mivatra':
            write_r(package, txts, app_syms)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=cn.gov.mivatra\n')


main()
