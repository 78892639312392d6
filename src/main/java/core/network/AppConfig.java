package core.network;

public class AppConfig {

    /**
     * Current environment name
     */
    public static String env;

    /**
     * The JVM setting -Dtyxy.apiEnv (e.g. "debug" in tests, to reach the local server stand-in)
     * takes the place of the stored env.
     */
    public static void setEnv(String envStr) {
        env = System.getProperty("tyxy.apiEnv", envStr);
    }

    public static String getEnvName() {
        switch (env) {
            case "debug":
            case "videoGroup":
            case "mockVideo":
                return "test";
            case "production":
            case "release":
            case "check":
            case "adLog":
            default:
                return "production";
        }
    }

    public static String getUserHost() {
        switch (env) {
            case "debug":
            case "videoGroup":
            case "mockVideo":
                return "http://api.test.example/";
            case "production":
            case "release":
            case "check":
            case "adLog":
            default:
                return "https://user.prod.example/";
        }
    }

    public static String getApiHost() {
        switch (env) {
            case "debug":
            case "videoGroup":
            case "mockVideo":
                return "http://api.test.example/";
            case "production":
            case "release":
            case "check":
            case "adLog":
            default:
                return "https://api.prod.example/";
        }
    }

    public static String getGroupHost() {
        switch (env) {
            case "debug":
            case "videoGroup":
            case "mockVideo":
            case "production":
            case "release":
            case "adLog":
            case "check":
            default:
                return "http://group.prod.example/app";
        }
    }

    public static String getDataHost() {
        switch (env) {
            case "debug":
            case "videoGroup":
            case "mockVideo":
                return "http://data.example/data/v1?project=test";
            case "production":
            case "release":
            case "adLog":
            case "check":
            default:
                return "http://data.example/data/v1?project=mvp";
        }
    }

    public static boolean isAdLogEnv() {
        return env.equals("adLog");
    }

    public static boolean isMockVideoEnv() {
        return env.equals("mockVideo");
    }

    public static boolean isDebugEnv() {
        return env.equals("debug");
    }

    public static boolean isVideoGroupEnv() {
        return env.equals("videoGroup");
    }
}
