/*
 * Sorts the device into one of four preview tiers from a snapshot of memory, CPU and SDK readings,
 * and maps each tier to timing and buffer values. getPreviewCapability takes a fresh snapshot
 * through getDeviceSnapshot on every call, then checks rules in order from strictest to loosest,
 * and the first rule that matches decides the tier. The tier is then passed to the static getters.
 * Weaker tiers get longer timeouts, delays, buffers and warmups, and DISABLED gets Long.MAX_VALUE.
 */
package com.galvalia.music.base.preview;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public abstract class PreviewCapabilityHelper {
    /**
     * Each system query sits in its own try block, so one failure keeps that value at 0 or false
     * and the others are still read. A missing ActivityManager leaves all four memory values at
     * their defaults.
     */
    public static DeviceSnapshot getDeviceSnapshot(Context context) {
        long totalMem = 0;
        int memoryClass = 0;
        int largeMemoryClass = 0;
        boolean lowRamDevice = false;

        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            try {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                totalMem = info.totalMem;
            } catch (Throwable ignored) {
            }

            try {
                memoryClass = activityManager.getMemoryClass();
            } catch (Throwable ignored) {
            }

            try {
                largeMemoryClass = activityManager.getLargeMemoryClass();
            } catch (Throwable ignored) {
            }

            try {
                lowRamDevice = activityManager.isLowRamDevice();
            } catch (Throwable ignored) {
            }
        }

        int cpuCores = 1;
        try {
            // The result is floored at 1 so the core count is never zero, whether the call returns
            // oddly or the catch keeps the default.
            cpuCores = Math.max(1, Runtime.getRuntime().availableProcessors());
        } catch (Throwable ignored) {
        }

        return new DeviceSnapshot(
                totalMem,
                memoryClass,
                largeMemoryClass,
                cpuCores,
                Build.VERSION.SDK_INT,
                lowRamDevice
        );
    }

    public static PreviewCapability getPreviewCapability(Context context) {
        // A reading of 0 means unknown. The DISABLED memory rules skip 0, but memoryClassMb 0
        // still satisfies "<= 192", so an unknown memory class ends in LOW.
        DeviceSnapshot snapshot = getDeviceSnapshot(context);

        if (snapshot.lowRamDevice) {
            return PreviewCapability.DISABLED;
        }

        if (snapshot.getTotalMemMb() > 0 && snapshot.getTotalMemMb() <= 2048) {
            return PreviewCapability.DISABLED;
        }

        if (snapshot.memoryClassMb > 0 && snapshot.memoryClassMb <= 128) {
            return PreviewCapability.DISABLED;
        }

        // Reached only when no DISABLED rule matched, so any one weak reading is enough for LOW.
        // For example, 8 cores on SDK 33 with memoryClassMb 256 still gives LOW if total memory is
        // 3000 MB.
        if ((snapshot.getTotalMemMb() > 0 && snapshot.getTotalMemMb() <= 3072)
                || snapshot.memoryClassMb <= 192
                || snapshot.cpuCores <= 4
                || snapshot.sdkInt <= 29) {
            return PreviewCapability.LOW;
        }

        // Example: 4096 MB total, memoryClassMb 256, 8 cores and SDK 33 pass every LOW test but
        // meet 4096 <= 6144, so the result is MEDIUM. HIGH needs more than 6144 MB or unknown
        // total, a class above 256 and more than 6 cores.
        if ((snapshot.getTotalMemMb() > 0 && snapshot.getTotalMemMb() <= 6144)
                || snapshot.memoryClassMb <= 256
                || snapshot.cpuCores <= 6) {
            return PreviewCapability.MEDIUM;
        }

        return PreviewCapability.HIGH;
    }

    public static long getTimeoutMs(PreviewCapability capability) {
        // A null capability makes the enum switch throw NullPointerException. The same holds for
        // the three getters below.
        switch (capability) {
            case HIGH:
                return 180;
            case MEDIUM:
                return 260;
            case LOW:
                return 400;
            case DISABLED:
            default:
                return Long.MAX_VALUE;
        }
    }

    public static long getRetryDelayMs(PreviewCapability capability) {
        switch (capability) {
            case HIGH:
                return 120;
            case MEDIUM:
                return 160;
            case LOW:
                return 220;
            case DISABLED:
            default:
                return Long.MAX_VALUE;
        }
    }

    public static long getMaxBufferMs(PreviewCapability capability) {
        switch (capability) {
            case HIGH:
                return 450;
            case MEDIUM:
                return 650;
            case LOW:
                return 900;
            case DISABLED:
            default:
                return Long.MAX_VALUE;
        }
    }

    public static long getWarmupMs(PreviewCapability capability) {
        switch (capability) {
            case HIGH:
                return 220;
            case MEDIUM:
                return 320;
            case LOW:
                return 450;
            case DISABLED:
            default:
                return Long.MAX_VALUE;
        }
    }

    public static boolean isEnabled(PreviewCapability capability) {
        return capability != PreviewCapability.DISABLED;
    }

    public static boolean isHighQuality(PreviewCapability capability) {
        // MEDIUM also counts as high quality here. Only LOW and DISABLED return false.
        return capability == PreviewCapability.HIGH || capability == PreviewCapability.MEDIUM;
    }

    public enum PreviewCapability {
        HIGH,
        MEDIUM,
        LOW,
        DISABLED
    }

    public static final class DeviceSnapshot {
        /**
         * Raw bytes from MemoryInfo.totalMem. Use getTotalMemMb for megabytes.
         */
        public final long totalMem;
        public final int memoryClassMb;
        /**
         * Stored and printed, but none of the tier rules read it.
         */
        public final int largeMemoryClassMb;
        public final int cpuCores;
        public final int sdkInt;
        public final boolean lowRamDevice;

        public DeviceSnapshot(long totalMem,
                              int memoryClassMb,
                              int largeMemoryClassMb,
                              int cpuCores,
                              int sdkInt,
                              boolean lowRamDevice) {
            this.totalMem = totalMem;
            this.memoryClassMb = memoryClassMb;
            this.largeMemoryClassMb = largeMemoryClassMb;
            this.cpuCores = cpuCores;
            this.sdkInt = sdkInt;
            this.lowRamDevice = lowRamDevice;
        }

        public long getTotalMemMb() {
            // Integer division rounds down. For example, 3,221,225,472 bytes gives 3072 MB, which
            // still falls in the LOW bound.
            return totalMem / (1024L * 1024L);
        }

        @Override
        public String toString() {
            return "DeviceSnapshot{" +
                    "totalMemMb=" + getTotalMemMb() +
                    ", memoryClassMb=" + memoryClassMb +
                    ", largeMemoryClassMb=" + largeMemoryClassMb +
                    ", cpuCores=" + cpuCores +
                    ", sdkInt=" + sdkInt +
                    ", isLowRamDevice=" + lowRamDevice +
                    '}';
        }
    }
}
