package com.welvano.flud;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program under Robolectric (see the README's run command): the manifest's launcher activity, with an
 * optional intent, for a while; then prints the texts on screen and writes a screenshot.
 *
 * <pre>
 * Run [--action ACTION] [--data URI] [--extra KEY=VALUE]... [--seconds N] [--screenshot FILE]
 * </pre>
 * The options go to RunScreen, the Robolectric run, as system properties.
 */
public final class Run {
    private Run() {
    }

    public static void main(String[] args) {
        StringBuilder extras = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            String option = args[i];
            if (i + 1 >= args.length) {
                usage(option);
            }
            String value = args[++i];
            switch (option) {
                case "--action":
                    System.setProperty("run.action", value);
                    break;
                case "--data":
                    System.setProperty("run.data", value);
                    break;
                case "--extra":
                    extras.append(value).append('\n');
                    break;
                case "--seconds":
                    System.setProperty("run.seconds", value);
                    break;
                case "--screenshot":
                    System.setProperty("run.screenshot", value);
                    break;
                default:
                    usage(option);
            }
        }
        System.setProperty("run.extras", extras.toString());
        Result result = new JUnitCore().run(RunScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void usage(String option) {
        System.err.println("unknown or incomplete option " + option
                + "; usage: Run [--action ACTION] [--data URI] [--extra KEY=VALUE]... [--seconds N] [--screenshot FILE]");
        System.exit(2);
    }
}
