package cn.zenbedex.android.bugly.crash;

import cn.zenbedex.android.bugly.hash.StreamCloser;
import cn.zenbedex.android.shell.device.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class LogScanner {
    public static final String ENCODED_ONE = StringDecoder.decode("", "", "");

    public static final String ENCODED_TWO = StringDecoder.decode("", "", "");

    public static final String ENCODED_THREE = StringDecoder.decode("", "", "");

    public static final String ENCODED_FOUR = StringDecoder.decode("", "", "");

    public static boolean hasCrashMarker(File file) {
        String pattern = StringDecoder.decode("", "", "");
        String value = StringDecoder.decode("", "", "");
        if (scanForPattern(file, pattern, value)) {
            return true;
        }
        pattern = StringDecoder.decode("", "", "");
        value = StringDecoder.decode("", "", "");
        if (scanForPattern(file, pattern, value)) {
            return true;
        }
        return false;
    }

    // Looks for the first line containing the given text, then tests that line and
    // up to 30 following lines against the regular expression.
    public static boolean scanForPattern(File file, String pattern, String scanWord) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        boolean foundPattern = false;
        boolean foundScanWord = false;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            int lineCount = 0;
            String line;
            while ((line = br.readLine()) != null) {
                if (!foundScanWord && line.contains(pattern)) {
                    foundScanWord = true;
                }
                if (foundScanWord) {
                    try {
                        foundPattern = Pattern.compile(scanWord).matcher(line).find();
                    } catch (Throwable ignored) {

                    }
                    if (foundPattern) {
                        return true;
                    }
                    lineCount++;
                    if (lineCount > 30) {
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            return foundPattern;
        } finally {
            StreamCloser.close(fis);
            StreamCloser.close(isr);
            StreamCloser.close(br);
        }
        return foundPattern;
    }
}
