package com.prisanex.moharam.foratdev;

/**
 * The main module. It holds no activity: it runs the process globals of the modules once per
 * process.
 */
public class main {
    static boolean processGlobalsRun = false;

    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            l1._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
