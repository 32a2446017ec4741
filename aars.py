#!/usr/bin/env python3
"""Build step that Maven runs in generate-sources: Maven resolves the AARs but puts none on a class
path. This unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes)
and makes R and target/resources.ap_ from the app's and the AARs' resources with Debian's aapt."""
import glob, os, re, subprocess, zipfile


def listed(name):
    with open("target/" + name) as f:
        return [path for path in f.read().strip().split(os.pathsep) if path]


main = listed("aar-main.txt")
test = [path for path in listed("aar-test.txt") if path not in main]
resources, packages = [], []
for aar in main + test:
    folder = "target/aar/" + os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    for jar in glob.glob(folder + "/classes.jar") + glob.glob(folder + "/libs/*.jar"):
        with zipfile.ZipFile(jar) as z:
            z.extractall("target/classes" if aar in main else "target/test-classes")
    if aar in main and os.path.isdir(folder + "/res"):
        # aapt v1 rejects the short <id name="x"/> that aapt2 writes.
        for xml in glob.glob(folder + "/res/values*/*.xml"):
            with open(xml) as f:
                text = f.read()
            with open(xml, "w") as f:
                f.write(text.replace("<id name=", '<item type="id" name='))
        resources += ["-S", folder + "/res"]
        with open(folder + "/AndroidManifest.xml") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

os.makedirs("target/generated-sources/r", exist_ok=True)
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", "src/main/res", *resources, "--extra-packages", ":".join(packages),
                "-J", "target/generated-sources/r", "-F", "target/resources.ap_"], check=True)
