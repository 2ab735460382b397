/*
 * Reports whether the device looks rooted by combining three file-system probes: a su binary in
 * common binary directories, write access for this process to system directories, and data
 * directories under /data/data for a fixed list of package names. Each probe returns at its first
 * hit, and isDeviceRooted short-circuits, so later probes run only when earlier ones find nothing.
 */
package com.np.designlayout.rootDetection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RootDetection {

    /**
     * Check for Superuser
     * Check for Dangerous Privileged Access
     * Check for Root Cloaking Applications
     */

    public static boolean isDeviceRooted() {
        // The first probe that returns true decides the result; a device showing none of these
        // traces reports false.
        return checkForRootBinaries() || checkForRWSystemPartitions() || checkRootMethod4();
    }

    private static boolean checkForRootBinaries() {
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            // Only existence of a file named su is tested, not whether it runs; for example, a
            // file at /system/xbin/su alone gives true.
            if ( new File( where + "su" ).exists() ) {return true;}
        }
        return false;
    }

    private static boolean checkForRWSystemPartitions() {
        String[] places = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
                "/vendor/bin", "/sbin", "/etc"};
        for (String where : places) {
            // Any one of these directories being writable by this process counts as a sign of
            // root.
            if ( new File( where ).canWrite() ) {return true;}
        }
        return false;
    }

    private static boolean checkRootMethod4() {
        // The list is rebuilt on every call, and a single installed entry is enough to return
        // true.
        List<String> rootApps = new ArrayList<>();
        rootApps.add("eu.chainfire.supersu");
        rootApps.add("com.topjohnwu.magisk");
        rootApps.add("com.kingroot.kinguser");
        rootApps.add("com.kingo.root");
        rootApps.add("com.oneclickroot");
        rootApps.add("com.alephzain.framaroot");
        rootApps.add("com.z4mod.z4root");
        rootApps.add("com.rootmaster");
        rootApps.add("com.geohot.towelroot");
        rootApps.add("com.baidu.easyroot");

        rootApps.add("com.speedsoftware.rootexplorer");
        rootApps.add("com.estrongs.android.pop");
        rootApps.add("pl.solidexplorer2");
        rootApps.add("com.ghisler.android.TotalCommander");
        rootApps.add("com.mixplorer");

        rootApps.add("de.robv.android.xposed.installer");
        rootApps.add("com.android.vending.billing.InAppBillingService.LOCK");
        rootApps.add("cc.madkite.freedom");
        rootApps.add("com.gameguardian");
        rootApps.add("org.cheatengine.cegui");
        rootApps.add("com.offsec.nethunter");
        rootApps.add("com.koushikdutta.rommanager");
        rootApps.add("com.keramidas.TitaniumBackup");

        rootApps.add("stericson.busybox");
        rootApps.add("eu.chainfire.cf3d");
        rootApps.add("com.devadvance.rootcloak");
        rootApps.add("re.frida.server");
        rootApps.add("com.saurik.substrate");

        for (String rootApp : rootApps) {
            if (isPackageInstalled(rootApp)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPackageInstalled(String packagename) {
        try {
            // Installation is inferred from the data directory path alone; any exception while
            // checking, such as a SecurityException, counts as not installed.
            return new File("/data/data/"+packagename).exists();
        } catch (Exception e) {
            return false;
        }
    }
}
