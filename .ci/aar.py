# Unpacks AARs (classes into target/classes or test-classes), makes aapt 1 read their res, runs aapt.
import glob, os, re, shutil, subprocess, sys, zipfile
T = sys.argv[1]
X, res, pkgs = T + '/aar/x', [], []
shutil.rmtree(X, True)

def fix(r):
    for f in glob.glob(r + '/*/*.xml'):
        s = t = open(f, encoding='utf-8').read()
        if '/values' in f:
            t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m[0]), t)
        elif '/layout' in f:
            t = t.replace('="@id/', '="@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)

for a in sorted(glob.glob(T + '/aar/main/*.aar') + glob.glob(T + '/aar/test/*.aar')):
    n, test = os.path.basename(a)[:-4], '/test/' in a
    if test and os.path.exists(T + '/aar/main/' + n + '.aar'):
        continue
    d, out = X + '/' + n, T + ('/test-classes' if test else '/classes')
    zipfile.ZipFile(a).extractall(d)
    for j in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
        if os.path.exists(j):
            z = zipfile.ZipFile(j)
            z.extractall(out, [m for m in z.namelist() if 'module-info' not in m and not m.endswith('.MF')])
    if not test and os.path.isdir(d + '/res'):
        fix(d + '/res')
        res += ['-S', d + '/res']
        if os.path.exists(d + '/R.txt') and os.path.getsize(d + '/R.txt'):
            pkgs.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read())[1])
shutil.copytree('src/main/res', X + '/app-res')
fix(X + '/app-res')
os.makedirs(T + '/generated-sources/r', exist_ok=True)
sys.exit(subprocess.call(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--min-sdk-version', '21',
    '--target-sdk-version', '35', '-M', 'src/main/AndroidManifest.xml', '-I',
    '/usr/share/android-framework-res/framework-res.apk', '-S', X + '/app-res'] + res +
    ['--extra-packages', ':'.join(pkgs), '-J', T + '/generated-sources/r', '-F', T + '/resources.ap_'] +
    (['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else [])))
