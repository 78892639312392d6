package stats;

import app.toolkit.AppLog;

/**
 * Events of the ad-server requests (tag id, stage, event, time, detail), written to the log while the
 * server keeps diagnosis on (adSdkInfo.diagnosis).
 */
public final class StatsReporter {
    /**
     * On until the server turns diagnosis off. Volatile, so a change made on another thread is
     * seen here.
     */
    private static volatile boolean diagnosisEnabled = true;

    private StatsReporter() {
    }

    public static void setDiagnosisEnabled(boolean enabled) {
        diagnosisEnabled = enabled;
    }

    public static void report(String tagId, String stage, String event, long time, String detail) {
        if (diagnosisEnabled) {
            AppLog.infoTagged("StatsReporter", tagId, stage, event, time, detail);
        }
    }
}
